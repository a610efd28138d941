/*
 * Response whose data may take any shape, so data is held as a plain Object that callers must cast
 * or convert themselves.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

/**
 * data 不定的返回
 */
public class ResultBean extends Return implements Serializable {
    private Object data;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
