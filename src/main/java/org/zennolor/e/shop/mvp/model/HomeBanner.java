/*
 * Holds a response that extends Return and carries a list of DataBean entries, each made of seven
 * String fields with plain getters and setters. Both the outer class and DataBean implement
 * Serializable, so an instance and its entries can go through Java serialization as long as the
 * list implementation is serializable too. No accessor validates or copies anything: each setter
 * stores what it is given, null included.
 */
package org.zennolor.e.shop.mvp.model;

import java.io.Serializable;
import java.util.List;

import org.zennolor.e.shop.mvp.model.entity.Return;

public class HomeBanner extends Return implements Serializable{


    /**
     * Null until setData is called; getData returns this same list object, so changes made through
     * it change the bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer HomeBanner; it must stay Serializable
     * for the outer list to serialize.
     */
    public static class DataBean implements Serializable {
        private String bbfl;
        private String gglx;//广告类型
        private String spbm;//商品编码
        private String spflbm;//商品分类编码
        private String ggmc;//广告名称
        private String gglj;//广告链接
        private String ggtp;//广告图片

        public String getBbfl() {
            return bbfl;
        }

        public void setBbfl(String bbfl) {
            this.bbfl = bbfl;
        }

        public String getGglx() {
            return gglx;
        }

        public void setGglx(String gglx) {
            this.gglx = gglx;
        }

        public String getSpbm() {
            return spbm;
        }

        public void setSpbm(String spbm) {
            this.spbm = spbm;
        }

        public String getSpflbm() {
            return spflbm;
        }

        public void setSpflbm(String spflbm) {
            this.spflbm = spflbm;
        }

        public String getGgmc() {
            return ggmc;
        }

        public void setGgmc(String ggmc) {
            this.ggmc = ggmc;
        }

        public String getGglj() {
            return gglj;
        }

        public void setGglj(String gglj) {
            this.gglj = gglj;
        }

        public String getGgtp() {
            return ggtp;
        }

        public void setGgtp(String ggtp) {
            this.ggtp = ggtp;
        }
    }
}
