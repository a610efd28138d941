/*
 * Holds a member record as a response object: MemberBean adds one DataBean payload to what it
 * inherits from Return, and DataBean carries plain fields that are read and written through
 * getters and setters with no checks. Both classes implement Serializable without declaring
 * serialVersionUID, so the JVM derives one from the class shape. Any added, removed or retyped
 * field then makes earlier serialized copies unreadable.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

public class MemberBean extends Return implements Serializable {

    /**
     * Null until setData is called, so a chain such as getData().getToken() needs a null check on
     * the first step.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created and serialized without a MemberBean instance;
     * unset int fields read as 0 and unset strings as null.
     */
    public static class DataBean implements Serializable {
        private int yhbm;
        private String sjh;
        private String token;
        private String yhnc;
        private int yhxz;
        private String yhjb;
        private int yfhsl;
        /**
         * Starts at -1 instead of the int default 0, so a DataBean whose setRzbz is never called
         * reports -1, which keeps an unset value distinct from an explicit 0.
         */
        private int rzbz = -1;
        private int ckbh; //仓库编号
        private String zsxm;//真实姓名

        public int getUnpaid() {
            return unpaid;
        }

        public void setUnpaid(int unpaid) {
            this.unpaid = unpaid;
        }

        /**
         * Declared after its own accessors; field order in the class body has no effect on
         * behaviour.
         */
        private int unpaid;
        private int zydbz;

        public int getZydbz() {
            return zydbz;
        }

        public void setZydbz(int zydbz) {
            this.zydbz = zydbz;
        }

        public int getYhbm() {
            return yhbm;
        }

        public void setYhbm(int yhbm) {
            this.yhbm = yhbm;
        }

        public int getCkbh() {
            return ckbh;
        }

        public void setCkbh(int ckbh) {
            this.ckbh = ckbh;
        }

        public String getSjh() {
            return sjh;
        }

        public void setSjh(String sjh) {
            this.sjh = sjh;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getYhnc() {
            return yhnc;
        }

        public void setYhnc(String yhnc) {
            this.yhnc = yhnc;
        }

        public int getYhxz() {
            return yhxz;
        }

        public void setYhxz(int yhxz) {
            this.yhxz = yhxz;
        }

        public String getYhjb() {
            return yhjb;
        }

        public void setYhjb(String yhjb) {
            this.yhjb = yhjb;
        }

        public int getYfhsl() {
            return yfhsl;
        }

        public void setYfhsl(int yfhsl) {
            this.yfhsl = yfhsl;
        }

        public int getRzbz() {
            return rzbz;
        }

        public void setRzbz(int rzbz) {
            this.rzbz = rzbz;
        }

        public String getZsxm() {
            return zsxm;
        }

        public void setZsxm(String zsxm) {
            this.zsxm = zsxm;
        }


        /**
         * Like ckbh and the other int fields, reads 0 when never set, the same as an explicit 0.
         */
        private int vipckbh;


        public int getVipckbh() {
            return vipckbh;
        }

        public void setVipckbh(int vipckbh) {
            this.vipckbh = vipckbh;
        }


    }
}
