/*
 * Response holder for a login that needs SMS verification, not a Throwable despite its name; data
 * carries sjh.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

/**
 * 登录需要短信验证时的返回
 */
public class LoginException extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Unlike most beans here it has setters, so it can also be built in code.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String sjh;

        public String getSjh() {
            return sjh;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }
    }
}
