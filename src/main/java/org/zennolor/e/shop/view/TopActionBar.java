/*
 * A title bar inflated from a layout, with a back icon, a title, and a menu area that holds an
 * icon and text. Setting menu text, a menu icon or a menu listener makes the menu area visible.
 * Clicks on the menu area go to the menu listener; clicks on the back icon go to the back
 * listener, or, when none is set, finish the Activity that hosts the view.
 */
package org.zennolor.e.shop.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.zennolor.e.shop.R;

/**
 * 标题栏：返回图标、标题、菜单图标和菜单文字（菜单默认隐藏）
 */
public class TopActionBar extends RelativeLayout implements View.OnClickListener {

    private final TextView tvTitle;
    private final View linMenu;
    private final ImageView ivMenu;
    private final TextView tvMenu;
    private MenuClickListener menuClickListener;
    private BackClickListener backClickListener;

    public TopActionBar(Context context) {
        this(context, null);
    }

    public TopActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_top_action_bar, this);
        // Falls back to a red background only when none came from the XML attributes.
        if (getBackground() == null) {
            setBackgroundColor(0xFFE83B3B);
        }
        tvTitle = findViewById(R.id.tvTitle);
        linMenu = findViewById(R.id.linMenu);
        ivMenu = findViewById(R.id.ivMenu);
        tvMenu = findViewById(R.id.tvMenu);
        findViewById(R.id.ivBack).setOnClickListener(this);
        linMenu.setOnClickListener(this);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setMenuTitle(String title) {
        tvMenu.setText(title);
        tvMenu.setVisibility(VISIBLE);
        linMenu.setVisibility(VISIBLE);
    }

    public void hideMenuIcon() {
        // Hides only the icon; the menu area and its text stay visible.
        ivMenu.setVisibility(GONE);
    }

    public void setMenuIcon(int resId) {
        ivMenu.setImageResource(resId);
        ivMenu.setVisibility(VISIBLE);
        linMenu.setVisibility(VISIBLE);
    }

    public void setMenu(int resId, MenuClickListener listener) {
        setMenuIcon(resId);
        setMenuClickListener(listener);
    }

    public void setMenuClickListener(MenuClickListener listener) {
        menuClickListener = listener;
        // Shows the menu area even when no icon or text has been set.
        linMenu.setVisibility(VISIBLE);
    }

    public void setBackClickListener(BackClickListener listener) {
        backClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The only other view using this listener is the back icon.
        if (v == linMenu) {
            if (menuClickListener != null) {
                menuClickListener.menuClick();
            }
        } else if (backClickListener != null) {
            backClickListener.backClick();
        } else {
            // 没有设置返回监听时关闭所在的Activity
            Context context = getContext();
            // getContext() may be a wrapper such as a ContextThemeWrapper; unwrapping base
            // contexts finds the Activity. If none is found, the click does nothing.
            while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    public interface MenuClickListener {
        void menuClick();
    }

    public interface BackClickListener {
        void backClick();
    }
}
