/*
 * Builds Novate HTTP clients against Api.baseUrl with connect, write and read timeouts of 30 and
 * logging on. The second overload also sends a versioned Accept header.
 */
package org.zennolor.e.shop.utils;

import android.content.Context;

import com.tamic.novate.Novate;

import java.util.HashMap;
import java.util.Map;

import org.zennolor.e.shop.app.Api;

public class HTTPUtils {

    public static Novate getNovate(Context context) {
        return new Novate.Builder(context)
                .connectTimeout(30)
                .writeTimeout(30)
                .readTimeout(30)
                .baseUrl(Api.baseUrl)
                .addLog(true)
                .build();
    }

    public static Novate getNovate(Context context, String apiVersion) {
        Map<String, Object> headers = new HashMap<>();
        // For example, Api.isInner() true with apiVersion "v1" gives
        // "application/vnd.myapp.v1+json", and false gives "application/vnd.cpegapp.v1+json".
        headers.put("Accept", "application/vnd." + (Api.isInner() ? "myapp" : "cpegapp") + "." + apiVersion + "+json");

        return new Novate.Builder(context)
                .connectTimeout(30)
                .writeTimeout(30)
                .readTimeout(30)
                .baseUrl(Api.baseUrl)
                .addHeader(headers)
                .addLog(true)
                .build();
    }
}
