/*
 * Callback contract for passing a caught Throwable, with its Android Context, to outside error
 * handling; EMPTY is a do-nothing default.
 */
package org.zennolor.e.shop.rxerrorhandler;

import android.content.Context;

/**
 * ================================================
 * 对于异常的统一处理给外部一个实现本接口的机会
 * ================================================
 */
public interface ResponseErrorListener {

    void handleResponseError(Context context, Throwable t);

    ResponseErrorListener EMPTY = new ResponseErrorListener() {
        @Override
        public void handleResponseError(Context context, Throwable t) {
        }
    };
}
