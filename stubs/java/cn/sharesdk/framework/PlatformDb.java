/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.PlatformDb (ShareSDK is not served by any registry
 * here): the signed-in account of a platform. Nobody signs in here, so there is no user.
 */
package cn.sharesdk.framework;

public class PlatformDb {

    public String getUserId() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String getUserName() {
        return null;
    }
}
