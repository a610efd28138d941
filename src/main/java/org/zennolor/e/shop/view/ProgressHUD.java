/*
 * A dialog whose only content is a ProgressBar, with no title and a transparent window background,
 * so only the spinner shows; touches outside the dialog do not dismiss it.
 */
package org.zennolor.e.shop.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载中的进度框
 */
public class ProgressHUD extends Dialog {
    private final ProgressBar progressBar;

    public ProgressHUD(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressBar = new ProgressBar(context);
        setContentView(progressBar);
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 设置进度框大小（dp）
     */
    public void setSize(int width, int height) {
        ViewGroup.LayoutParams params = progressBar.getLayoutParams();
        // Sizes arrive in dp and are converted here; dp() truncates, so 41 dp at density 2.625
        // gives 107 px.
        params.width = dp(width);
        params.height = dp(height);
        progressBar.setLayoutParams(params);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }
}
