/*
 * Response holder whose data is a plain string; the constructor fills the inherited reason, result
 * and code.
 */
package org.zennolor.e.shop.mvp.model.entity;

/**
 * data 为字符串的返回（CallbackDeserializer 生成）
 */
public class CallbackBean extends Return {
    private String data;

    public CallbackBean(String reason, String result, String data, int code) {
        setReason(reason);
        setResult(result);
        setCode(code);
        this.data = data;
    }
}
