/*
 * Base activity that registers itself with AppManager and lets the subclass supply a layout id
 * from initView, setting it only when it is non-zero. It then binds ButterKnife views and only
 * afterwards calls initData, so initData can use the bound views. onDestroy unregisters before the
 * platform teardown, and fastClick throttles taps to one per second.
 */
package org.zennolor.e.shop.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.zennolor.e.shop.app.AppManager;

public abstract class BaseActivity extends AppCompatActivity {
    protected final String TAG = getClass().getSimpleName();
    protected Activity baseActivity;
    protected Context baseContext;
    /**
     * Starts at -1000 so the first call always passes, since any uptime minus -1000 is at least
     * 1000.
     */
    private long lastClickTime = -1000;

    /**
     * @return 布局id，0 表示没有布局
     */
    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseActivity = this;
        baseContext = this;
        AppManager.addActivity(this);
        int layout = initView(savedInstanceState);
        if (layout != 0) {
            setContentView(layout);
        }
        // Binding follows setContentView so the views exist; with layout 0 no content is set here.
        ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        AppManager.removeActivity(this);
        super.onDestroy();
    }

    /**
     * @return true 不是快速重复点击
     */
    public boolean fastClick() {
        long now = SystemClock.uptimeMillis();
        // A rejected tap does not move lastClickTime. Taps at 5000 and 5600 give true then false,
        // and a tap at 6000 is true again because 6000-5000 is 1000.
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
