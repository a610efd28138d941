/*
 * Fragment base that turns three visibility signals (the user-visible hint, the hidden state and
 * view creation) into one visible flag through changeVisible. Each real change calls
 * onFragmentVisibleChange. The first change to visible also calls onFragmentFirstVisible, once per
 * instance. Signals that arrive before the view exists are ignored and then re-evaluated in
 * onViewCreated.
 */
package org.zennolor.e.shop.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 懒加载的Fragment：可见时才加载
 */
public abstract class BaseFrag extends Fragment {
    protected final String TAG = getClass().getSimpleName();
    protected Activity baseActivity;
    /**
     * 视图已创建
     */
    protected boolean isInit;
    /**
     * Never reset, so onFragmentFirstVisible fires once even if the view is destroyed and
     * recreated.
     */
    private boolean isFirstVisible = true;
    private boolean isVisible;
    private long lastClickTime = -1000;

    protected abstract int getViewId();

    public abstract void initData(Bundle savedInstanceState);

    public abstract void setData(Object data);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps the host as an Activity; the cast requires the attaching context to be one.
        baseActivity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getViewId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isInit = true;
        // The fragment counts as visible only if the hint is true and it is not hidden; hints
        // received before this point were dropped by changeVisible.
        changeVisible(getUserVisibleHint() && !isHidden());
    }

    @Override
    public void onDestroyView() {
        isInit = false;
        // Resetting isVisible lets a recreated view report visible again through onViewCreated.
        isVisible = false;
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisible(isVisibleToUser);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisible(!hidden);
    }

    private void changeVisible(boolean visible) {
        // Skips calls made before the view exists and repeats of the current state, so callbacks
        // fire only on real transitions.
        if (!isInit || visible == isVisible) {
            return;
        }
        isVisible = visible;
        if (visible && isFirstVisible) {
            isFirstVisible = false;
            onFragmentFirstVisible();
        }
        onFragmentVisibleChange(visible);
    }

    /**
     * 第一次可见时调用
     */
    protected void onFragmentFirstVisible() {
    }

    /**
     * 可见状态改变时调用
     */
    protected void onFragmentVisibleChange(boolean isVisible) {
    }

    /**
     * @return true 不是快速重复点击
     */
    public boolean fastClick() {
        long now = SystemClock.uptimeMillis();
        // Same one-second throttle as BaseActivity, tracked separately for each fragment instance.
        if (now - lastClickTime < 1000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
