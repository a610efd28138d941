/*
 * Base response that carries code, reason and result through plain getters and setters, while
 * subclasses add their own typed data field beside these.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

/**
 * 接口返回的公共部分，data 由子类各自声明
 */
public class Return implements Serializable {
    /**
     * Because it is a primitive, a response without a code reads as 0 rather than null.
     */
    private int code;
    private String reason;
    private String result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
