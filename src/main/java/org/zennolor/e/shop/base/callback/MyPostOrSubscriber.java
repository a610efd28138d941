/*
 * Novate subscriber that reads the raw response body as text, parses the JSON envelope and sends
 * the full text to one of four callbacks based on code and data. When isShow is set, onStart
 * creates and shows a ProgressHUD and onCompleted dismisses it. Subclasses can claim non-200 codes
 * through special before the generic reason toast and codeError run.
 */
package org.zennolor.e.shop.base.callback;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tamic.novate.BaseSubscriber;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.zennolor.e.shop.R;
import org.zennolor.e.shop.utils.ToastUtils;
import org.zennolor.e.shop.view.ProgressHUD;

/**
 * 判断返回的 code：200 有数据 → onNext；200 没有数据 → dataNull；其它 code → codeError；没有 code → noCode
 */
public abstract class MyPostOrSubscriber<T> extends BaseSubscriber<T> {
    private final Context context;
    private final boolean isShow;
    private ProgressHUD progress;

    public MyPostOrSubscriber(Context context, boolean isShow) {
        super(context);
        this.context = context;
        this.isShow = isShow;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isShow) {
            progress = new ProgressHUD(context);
            progress.show();
        }
    }

    @Override
    public void onCompleted() {
        super.onCompleted();
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void onNext(T t) {
        String json;
        try {
            // Assumes T is a ResponseBody. string() consumes the body, so it is read once and that
            // text is reused for every callback.
            json = ((ResponseBody) t).string();
        } catch (IOException e) {
            onError(e);
            return;
        }
        JsonObject body;
        try {
            JsonElement element = JsonParser.parseString(json);
            // Unparseable text, or a top-level array or plain value, becomes an empty object,
            // which then lands in noCode.
            body = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        if (!body.has("code") || !body.get("code").isJsonPrimitive()) {
            noCode();
            return;
        }
        // A string code such as "200" also works, since Gson's getAsInt parses string primitives.
        int code = body.get("code").getAsInt();
        if (code == 200) {
            // For example, data that is null, missing, [], {} or "" goes to dataNull, while data 0
            // or [1] goes to onNext. onNext receives the whole response text, not just data.
            if (isEmpty(body.get("data"))) {
                dataNull(json);
            } else {
                onNext(json);
            }
        } else if (!special(code, json)) {
            if (body.has("reason") && body.get("reason").isJsonPrimitive()) {
                ToastUtils.showShortToast(body.get("reason").getAsString());
            }
            codeError(json);
        }
    }

    /**
     * 子类处理自己的 code
     *
     * @return true 已处理
     */
    boolean special(int code, String json) {
        return false;
    }

    private static boolean isEmpty(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return true;
        }
        if (data.isJsonArray()) {
            return data.getAsJsonArray().size() == 0;
        }
        if (data.isJsonObject()) {
            return data.getAsJsonObject().size() == 0;
        }
        // The remaining case is a primitive judged by its text, so false or 0 count as non-empty.
        return data.getAsString().isEmpty();
    }

    public abstract void onNext(String json);

    public abstract void noCode();

    public abstract void codeError(String json);

    public abstract void dataNull(String json);

    /**
     * 网络或服务器异常
     */
    @Override
    public void onError(com.tamic.novate.Throwable e) {
        ToastUtils.showShortToast(context.getString(R.string.net_user_error));
    }
}
