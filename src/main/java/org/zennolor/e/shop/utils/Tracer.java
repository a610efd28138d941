/*
 * Gates Android logging behind fixed flags. isDebug returns false, so every log method here does
 * nothing. isRelease returns true, so getDebugText returns an empty string. Editing those return
 * values is the only switch, since there is no runtime setting.
 */
package org.zennolor.e.shop.utils;

import android.text.TextUtils;
import android.util.Log;

/**跟踪类**/
public class Tracer {
    public static boolean isUseDebugNet(){
        return false;
    }
    /**
     * App 版本发布类型
     */
    public static boolean isRelease(){
        return true;
    }

    /**
     * Outside a release build, this builds a label from an optional debug marker plus one of two
     * network markers, chosen by isUseDebugNet.
     */
    public static String getDebugText(){
        String debugText = "";
        if(!Tracer.isRelease()) {
            StringBuilder sb = new StringBuilder();
            if(isDebug()){
                sb.append("DEBUG");
            }
            if(isUseDebugNet()){
                sb.append("[内]");
            }else{
                sb.append("[外]");
            }
            debugText = sb.toString();
        }
        return debugText;
    }

    public static boolean isDebug(){
        return false;
    }

    public static void i(String tag, String msg) {
        if (isDebug()) {
            Log.i(tag, msg);
        }
    }

    /**
     * Also skips empty tags or messages. Long messages are emitted as several entries of at most
     * 3072 characters each, followed by whatever remains, because logcat truncates very long
     * single entries.
     */
    public static void e(String tag, String msg) {
        if (!isDebug() ||  TextUtils.isEmpty(tag) || TextUtils.isEmpty(msg)) {
            return;
        }
        int max_str_length = 3072;
        while (msg.length() > max_str_length) {
            String log = msg.substring(0, max_str_length);
            msg = msg.replace(log, "");
            Log.e(tag, log);
        }
        Log.e(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug() ) {
            Log.d(tag, msg);
        }
    }

    public static void v(String tag, String msg) {
        if (isDebug()) {
            Log.v(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (isDebug()) {
            Log.w(tag, msg);
        }
    }
}
