/*
 * Login subscriber that always shows the progress dialog and claims codes 60001 and 60002 in the
 * special hook, passing the raw JSON to replace and passSet. Those two codes skip the reason toast
 * and codeError. Any other code falls through to the parent's handling.
 */
package org.zennolor.e.shop.base.callback;

import android.content.Context;

/**
 * 登录：需要短信验证 → replace；需要设置密码 → passSet
 */
public abstract class MyPostLoginSubscriber<T> extends MyPostOrSubscriber<T> {
    /**
     * 需要短信验证
     */
    static final int CODE_REPLACE = 60001;
    /**
     * 需要设置密码
     */
    static final int CODE_PASS_SET = 60002;

    public MyPostLoginSubscriber(Context context) {
        super(context, true);
    }

    @Override
    boolean special(int code, String json) {
        if (code == CODE_REPLACE) {
            replace(json);
            return true;
        }
        if (code == CODE_PASS_SET) {
            passSet(json);
            return true;
        }
        return false;
    }

    public abstract void replace(String json);

    public abstract void passSet(String json);
}
