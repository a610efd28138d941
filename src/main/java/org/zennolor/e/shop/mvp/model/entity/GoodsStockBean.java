/*
 * Response holder whose data carries one stock code for the chosen attribute combination.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

/**
 * 选定属性后的库存编码 api/check-goods-attr
 */
public class GoodsStockBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        /**
         * Reads 0 when absent, since it is a primitive int.
         */
        private int spkcbm;

        public int getSpkcbm() {
            return spkcbm;
        }
    }
}
