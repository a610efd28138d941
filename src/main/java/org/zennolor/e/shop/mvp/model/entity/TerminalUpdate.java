/*
 * Carries a DataBean of five Strings inside a Return subclass, read and written only through plain
 * accessors whose names keep the underscores of the fields. It has the same shape as UpdataInfo,
 * with terminal in place of merchant in every name.
 */
package org.zennolor.e.shop.mvp.model.entity;

/**
 * 升级使用的对象
 */

public class TerminalUpdate extends Return{

    /**
     * Null until setData is called, so callers must check it before reading the nested values.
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
         * All five values are Strings, even version_code and force_update, so comparing codes or
         * testing the flag means parsing text, and null means the value was never set.
         */
        private String android_terminal_version_name;
        private String android_terminal_version_code;
        private String android_terminal_force_update;
        private String android_terminal_update_info;
        private String android_terminal_apk_url;

        public String getAndroid_terminal_version_name() {
            return android_terminal_version_name;
        }

        public void setAndroid_terminal_version_name(String android_terminal_version_name) {
            this.android_terminal_version_name = android_terminal_version_name;
        }

        public String getAndroid_terminal_version_code() {
            return android_terminal_version_code;
        }

        public void setAndroid_terminal_version_code(String android_terminal_version_code) {
            this.android_terminal_version_code = android_terminal_version_code;
        }

        public String getAndroid_terminal_force_update() {
            return android_terminal_force_update;
        }

        public void setAndroid_terminal_force_update(String android_terminal_force_update) {
            this.android_terminal_force_update = android_terminal_force_update;
        }

        public String getAndroid_terminal_update_info() {
            return android_terminal_update_info;
        }

        public void setAndroid_terminal_update_info(String android_terminal_update_info) {
            this.android_terminal_update_info = android_terminal_update_info;
        }

        public String getAndroid_terminal_apk_url() {
            return android_terminal_apk_url;
        }

        public void setAndroid_terminal_apk_url(String android_terminal_apk_url) {
            this.android_terminal_apk_url = android_terminal_apk_url;
        }
    }
}
