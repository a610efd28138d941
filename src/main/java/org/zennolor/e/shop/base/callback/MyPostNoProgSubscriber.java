/*
 * Subscriber without a progress dialog that claims code 40001 in the special hook and hands the
 * raw JSON to loginError, skipping the parent's reason toast and codeError.
 */
package org.zennolor.e.shop.base.callback;

import android.content.Context;

/**
 * 不显示进度；token 失效 → loginError
 */
public abstract class MyPostNoProgSubscriber<T> extends MyPostOrSubscriber<T> {
    /**
     * token 失效
     */
    static final int CODE_TOKEN_INVALID = 40001;

    public MyPostNoProgSubscriber(Context context) {
        super(context, false);
    }

    @Override
    boolean special(int code, String json) {
        if (code == CODE_TOKEN_INVALID) {
            loginError(json);
            return true;
        }
        return false;
    }

    public abstract void loginError(String json);
}
