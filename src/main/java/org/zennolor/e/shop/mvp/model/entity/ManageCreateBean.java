/*
 * Holds a response whose data carries three String values, ckbh, yhmm and sjh, each null until
 * set, and it does nothing beyond storing and returning them.
 */
package org.zennolor.e.shop.mvp.model.entity;

public class ManageCreateBean extends Return{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Not Serializable, and a separate type from the other nested DataBean classes of the same
     * simple name, so code outside must name it as ManageCreateBean.DataBean.
     */
    public static class DataBean {

        private String ckbh;
        private String yhmm;
        private String sjh;

        public String getCkbh() {
            return ckbh;
        }

        public void setCkbh(String ckbh) {
            this.ckbh = ckbh;
        }

        public String getYhmm() {
            return yhmm;
        }

        public void setYhmm(String yhmm) {
            this.yhmm = yhmm;
        }

        public String getSjh() {
            return sjh;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }
    }
}
