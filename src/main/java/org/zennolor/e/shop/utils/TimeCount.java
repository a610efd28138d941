/*
 * Drives an Android countdown that writes the remaining time into a supplied TextView on each
 * tick. When time runs out, it writes a fixed end message and then notifies the listener. The
 * countdown is started through the inherited start(), and onTick hands each remaining-millisecond
 * value to showTime, which splits it into units.
 */
package org.zennolor.e.shop.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import org.zennolor.e.shop.mvp.di.component.TimeCountListener;

public class TimeCount extends CountDownTimer {

   /**
    * Written on every tick and again on finish, so it must be non-null before start() is called.
    */
   private TextView tvTimeCount;
   /**
    * Called only once, from onFinish, after the end text has been set, so it must be non-null.
    */
   private TimeCountListener listener;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public TimeCount(long millisInFuture, long countDownInterval,TextView tvTimeCount,TimeCountListener listener) {
        super(millisInFuture, countDownInterval);
        this.tvTimeCount = tvTimeCount;
        this.listener = listener;
    }

    @Override
    public void onFinish() {
        tvTimeCount.setText("活动结束");
        listener.update();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        showTime(millisUntilFinished);
    }

    /**
     * Splits the value by subtracting the larger units first: 90061000 ms gives 1 day, 1 hour, 1
     * minute and 1 second. Leading units that are zero are left out, but once a larger unit is
     * shown, smaller units that are zero still appear.
     */
    public void showTime(long millisUntilFinished) {

        long day  = millisUntilFinished/1000/60/60/24;
        long hour  = (millisUntilFinished-day*24*60*60*1000)/1000/60/60;
        long min =  (millisUntilFinished-day*24*60*60*1000-hour*60*60*1000)/1000/60;
        long s = (millisUntilFinished-day*24*60*60*1000-hour*60*60*1000-min*60*1000)/1000;

        if(day>0){
            tvTimeCount.setText("剩余"+day+"天"+hour+"时"+min+"分"+s+"秒");
        }else if(hour>0){
            tvTimeCount.setText("剩余"+hour+"时"+min+"分"+s+"秒");
        }else if(min>0){
            tvTimeCount.setText("剩余"+min+"分"+s+"秒");
        }else{
            tvTimeCount.setText("剩余"+s+"秒");
        }


    }



    /**
     * Minutes are not wrapped at 60, so 125000 ms gives "02:05" and 3600000 ms gives "60:00".
     * Leftover milliseconds below one second are dropped.
     */
    public String formatTime(long millisecond) {
        int minute = (int) (millisecond / 1000 / 60);
        int second = (int) (millisecond / 1000 % 60);
        String minuteStr;
        String secondStr;
        if (minute < 10) {
            minuteStr = "0" + minute;
        } else {
            minuteStr = minute + "";
        }
        if (second < 10) {
            secondStr = "0" + second;
        } else {
            secondStr = second + "";
        }
        return minuteStr + ":" + secondStr;
    }
}
