/*
 * Mutable holder for home-screen items built locally; the outer class has no members and only
 * scopes DataBean.
 */
package org.zennolor.e.shop.mvp.model.entity;

/**
 * 首页热销（本地数据）
 */
public class HomeGrab {

    public static class DataBean {
        private String name;
        /**
         * Prices are kept as strings, not numbers.
         */
        private String price;
        private String discountPrice;
        /**
         * Unlike the other three fields, img has a getter but no setter in this class.
         */
        private String img;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public String getImg() {
            return img;
        }
    }
}
