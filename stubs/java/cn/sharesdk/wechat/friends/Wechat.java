/*
 * Stand-in for ShareSDK's WeChat platform cn.sharesdk.wechat.friends.Wechat (ShareSDK is not served by
 * any registry here). See Platform: nothing is signed in or shared.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }
}
