/*
 * Stand-in for ShareSDK's one-key share panel cn.sharesdk.onekeyshare.OnekeyShare (ShareSDK is not
 * served by any registry here). No share service is here: the content set is not kept, show() shares
 * nothing and the callback, if one is set, hears onCancel.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;

import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener callback;

    public void disableSSOWhenAuthorize() {
    }

    public void setTitle(String title) {
    }

    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setImageUrl(String imageUrl) {
    }

    public void setUrl(String url) {
    }

    public void setComment(String comment) {
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        if (callback != null) {
            // Passes a null platform, unlike ShareSDK, which names the platform.
            callback.onCancel(null, ACTION_SHARE);
        }
    }
}
