/*
 * Draws a header band over the list's top edge, showing the title of the group that owns the first
 * visible position. It finds that group by scanning the section list from the start up to that
 * position and counting header entries. The group's index is stored in a static shared value,
 * which setCurrentTag can also overwrite. When the next header's view enters the band's height,
 * the band shifts up by the overlap.
 */
package org.zennolor.e.shop.weidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import org.zennolor.e.shop.mvp.model.section.SortSection;

import java.util.List;

/**
 * 分类右侧列表的悬浮标题：列表顶部始终显示第一个可见条目所属分组的标题，
 * 下一个分组的标题到达顶部时把它推上去。
 * 分组的标记（tag）是分组在列表中的序号。
 */
public class ItemHeaderDecoration extends RecyclerView.ItemDecoration {

    /**
     * Static, so one value is shared by every instance and every list. It is rewritten on each
     * draw that finds a header.
     */
    private static String currentTag = "0";
    private final List<SortSection> sections;
    private final float headerHeight;
    private final float textLeft;
    private final Paint bgPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** @param sections 适配器的数据（同一个List，数据变化后照样生效） */
    public ItemHeaderDecoration(Context context, List<SortSection> sections) {
        this.sections = sections;
        headerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        textLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics()));
        textPaint.setColor(0xFF333333);
        bgPaint.setColor(0xFFF5F5F5);
    }

    /** 当前悬浮的分组 */
    public static void setCurrentTag(String tag) {
        currentTag = tag;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) return;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Other layout managers fall back to the adapter position of the first child.
        int first = manager instanceof LinearLayoutManager ? ((LinearLayoutManager) manager).findFirstVisibleItemPosition()
                : parent.getChildAdapterPosition(parent.getChildAt(0));
        // Nothing is drawn while the position is unknown (-1) or lies past the end of sections.
        if (first < 0 || first >= sections.size()) return;
        // 第一个可见条目所属的分组标题及其序号
        String title = null;
        int tag = -1;
        // Linear scan from position 0 on every frame: the last header seen wins, and the first
        // group counts as 0. Example: headers at 0 and 4 with first = 6 give tag 1 and the second
        // header's title.
        for (int i = 0; i <= first; i++) {
            if (sections.get(i).isHeader) {
                title = sections.get(i).header;
                tag++;
            }
        }
        // With no header at or before first, nothing is drawn and currentTag keeps its old value.
        if (title == null) return;
        currentTag = String.valueOf(tag);
        // 下一个分组的标题到达顶部时向上推
        float top = 0;
        // Only the first header after first matters, and the loop stops there whether or not its
        // view is laid out.
        for (int i = first + 1; i < sections.size(); i++) {
            if (sections.get(i).isHeader) {
                View next = manager.findViewByPosition(i);
                if (next != null && next.getTop() < headerHeight) {
                    // Example: a 40 px band with the next header's top at 25 gives top -15,
                    // pushing the band up by the overlap.
                    top = Math.min(0, next.getTop() - headerHeight);
                }
                break;
            }
        }
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, bgPaint);
        // The baseline centers the text vertically inside the band at its shifted position.
        float baseline = top + headerHeight / 2 - (textPaint.descent() + textPaint.ascent()) / 2;
        c.drawText(title, parent.getPaddingLeft() + textLeft, baseline, textPaint);
    }
}
