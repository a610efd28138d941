/*
 * Wraps a search_hot list in a response object: SearchHot holds one DataBean, DataBean holds the
 * list, and each SearchHotBean pairs the strings ssnr and sssj with an xyjls int. Nothing is
 * sorted, filtered or validated here, so entries keep whatever order the list had when it was set.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class SearchHot extends Return {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Returned by reference and null until set, so callers receive the live list and must
         * check for null before iterating.
         */
        private List<SearchHotBean> search_hot;

        public List<SearchHotBean> getSearch_hot() {
            return search_hot;
        }

        public void setSearch_hot(List<SearchHotBean> search_hot) {
            this.search_hot = search_hot;
        }

        public static class SearchHotBean {
            private String ssnr;
            /**
             * An int that reads 0 when unset, while sssj stays a String that callers must parse
             * themselves if they need it as a time.
             */
            private int xyjls;
            private String sssj;

            public String getSsnr() {
                return ssnr;
            }

            public void setSsnr(String ssnr) {
                this.ssnr = ssnr;
            }

            public int getXyjls() {
                return xyjls;
            }

            public void setXyjls(int xyjls) {
                this.xyjls = xyjls;
            }

            public String getSssj() {
                return sssj;
            }

            public void setSssj(String sssj) {
                this.sssj = sssj;
            }
        }
    }
}
