/*
 * A Serializable Return subclass holding one Serializable DataBean of user fields, with plain
 * accessors and a toString that prints six of them. rzbz is the one field with a declared start
 * value; every other int reads as 0 until it is set.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;

/**
 * 用户实体类
 */

public class UserBean extends Return  implements Serializable {
    /**
     * Serialized along with the outer object because DataBean implements Serializable; state
     * inherited from Return is written only if Return is Serializable too.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    /**
     * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
     * removing or retyping a field makes earlier serialized copies fail to load.
     */
    public static class DataBean  implements Serializable{
        private String sjh;
        private String token;
        private String yhnc;
        private int ckbh;
        /**
         * 用户编码*
         */
        private int yhbm;
        /**
         * yhxz, ckbh and the other int fields without an initialiser read as 0 until set, the same
         * as an explicit 0.
         */
        private int yhxz;
        private String yz;
        /**
         * 推荐人编码*
         */
        private int tjrbm;
        /**
         * 认证标志 ，默认是-1*
         */
        private int rzbz =-1;
        /**
         * 用户头像*
         */
        private String yhtx;
        private String ssmm;
        /**
         * VIP仓库编号*
         */
        private int vipckbh;
        public int getYhbm()
        {
            return yhbm;
        }

        public void setYhbm(int yhbm)
        {
            this.yhbm = yhbm;
        }

        public int getCkbh()
        {
            return ckbh;
        }

        public void setCkbh(int ckbh)
        {
            this.ckbh = ckbh;
        }

        public String getSjh()
        {
            return sjh;
        }

        public void setSjh(String sjh)
        {
            this.sjh = sjh;
        }

        public String getToken()
        {
            return token;
        }

        public void setToken(String token)
        {
            this.token = token;
        }

        public String getYhnc()
        {
            return yhnc;
        }

        public void setYhnc(String yhnc)
        {
            this.yhnc = yhnc;
        }

        public int getYhxz()
        {
            return yhxz;
        }

        public void setYhxz(int yhxz)
        {
            this.yhxz = yhxz;
        }

        /**
         * Builds the text from the getters by string concatenation, so a null String shows as
         * null; yz, tjrbm, rzbz, yhtx, ssmm and vipckbh are left out.
         */
        @Override public String toString()
        {
            return "Sjh:" + getSjh() + ", token:" + getToken() + ", yhnc:" + getYhnc() +
                    ", ckbh:" + getCkbh()+", yhbm"+getYhbm()+", yhxz"+getYhxz();
        }

        public String getYz() {
            return yz;
        }

        public void setYz(String yz) {
            this.yz = yz;
        }

        public int getTjrbm() {
            return tjrbm;
        }

        public void setTjrbm(int tjrbm) {
            this.tjrbm = tjrbm;
        }

        public int getRzbz() {
            return rzbz;
        }

        public void setRzbz(int rzbz) {
            this.rzbz = rzbz;
        }

        public String getYhtx() {
            return yhtx;
        }

        public void setYhtx(String yhtx) {
            this.yhtx = yhtx;
        }

        public String getSsmm() {
            return ssmm;
        }

        public void setSsmm(String ssmm) {
            this.ssmm = ssmm;
        }

        public int getVipckbh() {
            return vipckbh;
        }

        public void setVipckbh(int vipckbh) {
            this.vipckbh = vipckbh;
        }
    }
}
