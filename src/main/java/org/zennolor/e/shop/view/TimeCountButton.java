/*
 * Drives a TextView through a CountDownTimer. start() disables the view and switches to the
 * countdown colors, each tick writes the remaining seconds plus suffix, and onFinish restores the
 * normal text, clickability and colors. Colors change only after setStatusColor has been called,
 * which hasColor records; before that the view keeps its own colors.
 */
package org.zennolor.e.shop.view;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码按钮的倒计时：倒计时中不可点击并显示剩余秒数，结束后恢复
 */
public class TimeCountButton {

    private final TextView view;
    private final CountDownTimer timer;
    private String normalText = "";
    private String suffix = "";
    private int normalTextColor, normalBgColor, countTextColor, countBgColor;
    private boolean hasColor;

    public TimeCountButton(TextView view, long millisInFuture, long interval) {
        this.view = view;
        timer = new CountDownTimer(millisInFuture, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up to whole seconds, so 2500 ms left shows "3s" and 1 ms shows "1s";
                // onFinish replaces the text before it could read 0s.
                TimeCountButton.this.view.setText((millisUntilFinished + 999) / 1000 + "s" + suffix);
            }

            @Override
            public void onFinish() {
                showNormal();
            }
        };
    }

    /**
     * @param normalText 正常状态的文字
     * @param suffix     倒计时秒数后面的文字
     */
    public void setText(String normalText, String suffix) {
        this.normalText = normalText;
        this.suffix = suffix;
        view.setText(normalText);
    }

    /** 文字色、背景色：正常状态，倒计时状态 */
    public void setStatusColor(int normalTextColor, int normalBgColor, int countTextColor, int countBgColor) {
        this.normalTextColor = normalTextColor;
        this.normalBgColor = normalBgColor;
        this.countTextColor = countTextColor;
        this.countBgColor = countBgColor;
        hasColor = true;
        setColor(normalTextColor, normalBgColor);
    }

    public void start() {
        // The view stays disabled and non-clickable until onFinish calls showNormal.
        view.setEnabled(false);
        view.setClickable(false);
        if (hasColor) setColor(countTextColor, countBgColor);
        timer.start();
    }

    private void showNormal() {
        view.setText(normalText);
        view.setEnabled(true);
        view.setClickable(true);
        if (hasColor) setColor(normalTextColor, normalBgColor);
    }

    private void setColor(int textColor, int bgColor) {
        view.setTextColor(textColor);
        view.setBackgroundColor(bgColor);
    }
}
