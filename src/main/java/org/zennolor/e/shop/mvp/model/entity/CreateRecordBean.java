/*
 * Response holder for the account-opening record list. data gives last_page for paging and one
 * pagingdata entry per record. Each class implements Serializable so the bean can be
 * Java-serialized whole.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 开户记录 api/createPersonnelRecord
 */
public class CreateRecordBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private int last_page;
        private List<PagingdataBean> pagingdata;

        public int getLast_page() {
            return last_page;
        }

        public List<PagingdataBean> getPagingdata() {
            return pagingdata;
        }

        public static class PagingdataBean implements Serializable {
            private int shxxid;//审核信息编码
            /**
             * A missing zt reads as 0, which is none of the listed states.
             */
            private int zt;//1待审核 2通过 3拒绝 4审核终止
            private String cjyhmc;//创建的用户名称
            /**
             * A string reference, so it stays null unless a value is assigned.
             */
            private String jjyy;//拒绝原因

            public int getShxxid() {
                return shxxid;
            }

            public int getZt() {
                return zt;
            }

            public String getCjyhmc() {
                return cjyhmc;
            }

            public String getJjyy() {
                return jjyy;
            }
        }
    }
}
