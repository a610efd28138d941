/*
 * Holds the server base URL, the H5 URL built from it, and a debug-network check that delegates to
 * Tracer. WebUrl is built once at class load, so a later change to baseUrl does not reach it.
 */
package org.zennolor.e.shop.app;

import org.zennolor.e.shop.utils.Tracer;

/**
 * 接口地址
 */
public class Api {
    /**
     * 服务器地址，默认指向本机
     */
    public static String baseUrl = "http://127.0.0.1:18080/";
    /**
     * H5页面地址
     */
    public static String WebUrl = baseUrl + "h5/";

    public static boolean isInner() {
        return Tracer.isUseDebugNet();
    }
}
