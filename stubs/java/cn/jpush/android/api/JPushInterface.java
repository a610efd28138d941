/*
 * Stand-in for JPush's cn.jpush.android.api.JPushInterface (the JPush Android SDK is not served by any
 * registry here): the push service is not here, so these calls do nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
    }
}
