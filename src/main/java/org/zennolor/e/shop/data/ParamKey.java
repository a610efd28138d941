package org.zennolor.e.shop.data;

/**
 * 固定参数
 */
public class ParamKey {
    /**
     * 微信开放平台 AppID
     */
    public static final String APP_ID = "wx0000000000000000";
    /**
     * 金额默认值
     */
    public static final String numberDef = "0.00";

    /**
     * 平台：android
     */
    public static String getPlatform() {
        return "android";
    }

    /**
     * 银联支付环境："00" 正式，"01" 测试
     */
    public static String getServerMode() {
        // Always returns "00", the production mode.
        return "00";
    }

    /**
     * 设备类型：1 手机，2 平板
     */
    public static int getDeviceType() {
        // Always reports a phone.
        return 1;
    }
}
