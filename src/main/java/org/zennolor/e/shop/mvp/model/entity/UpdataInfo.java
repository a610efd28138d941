/*
 * Mirrors TerminalUpdate field for field, with merchant in each name instead of terminal: a Return
 * subclass holding one DataBean of five Strings, with no logic beyond plain getters and setters.
 */
package org.zennolor.e.shop.mvp.model.entity;

public class UpdataInfo extends Return {

    /**
     * Null until setData is called; getData hands back the same object, not a copy.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every value is text, so version_code needs parsing before any numeric comparison, and
         * force_update is whatever string was stored; neither is checked or converted here.
         */
        private String android_merchant_version_name;
        private String android_merchant_version_code;
        private String android_merchant_force_update;
        private String android_merchant_update_info;
        private String android_merchant_apk_url;

        public String getAndroid_merchant_version_name() {
            return android_merchant_version_name;
        }

        public void setAndroid_merchant_version_name(String android_merchant_version_name) {
            this.android_merchant_version_name = android_merchant_version_name;
        }

        public String getAndroid_merchant_version_code() {
            return android_merchant_version_code;
        }

        public void setAndroid_merchant_version_code(String android_merchant_version_code) {
            this.android_merchant_version_code = android_merchant_version_code;
        }

        public String getAndroid_merchant_force_update() {
            return android_merchant_force_update;
        }

        public void setAndroid_merchant_force_update(String android_merchant_force_update) {
            this.android_merchant_force_update = android_merchant_force_update;
        }

        public String getAndroid_merchant_update_info() {
            return android_merchant_update_info;
        }

        public void setAndroid_merchant_update_info(String android_merchant_update_info) {
            this.android_merchant_update_info = android_merchant_update_info;
        }

        /**
         * Returns the stored String unchanged; nothing here checks that it is a well-formed URL.
         */
        public String getAndroid_merchant_apk_url() {
            return android_merchant_apk_url;
        }

        public void setAndroid_merchant_apk_url(String android_merchant_apk_url) {
            this.android_merchant_apk_url = android_merchant_apk_url;
        }
    }
}
