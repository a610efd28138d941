/*
 * Holds a DataBean with a list of LeafletListBean items, each an int dzdybm plus dzdymc and dzdytp
 * Strings. It also holds a page object whose type comes from GoodsListBean rather than being
 * declared here.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

public class ElectBean extends Return {


    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<LeafletListBean> leaflet_list;

        /**
         * This class declares only a getter for page. Its type is GoodsListBean.DataBean.PageBean,
         * not the PageBean nested in GoodsActivityBean, so the two are not interchangeable.
         */
        private GoodsListBean.DataBean.PageBean page;

        public GoodsListBean.DataBean.PageBean getPage() {
            return page;
        }

        public List<LeafletListBean> getLeaflet_list() {
            return leaflet_list;
        }

        public void setLeaflet_list(List<LeafletListBean> leaflet_list) {
            this.leaflet_list = leaflet_list;
        }

        public static class LeafletListBean {

            private int dzdybm;
            private String dzdymc;
            private String dzdytp;

            public int getDzdybm() {
                return dzdybm;
            }

            public void setDzdybm(int dzdybm) {
                this.dzdybm = dzdybm;
            }

            public String getDzdymc() {
                return dzdymc;
            }

            public void setDzdymc(String dzdymc) {
                this.dzdymc = dzdymc;
            }

            public String getDzdytp() {
                return dzdytp;
            }

            public void setDzdytp(String dzdytp) {
                this.dzdytp = dzdytp;
            }
        }
    }
}
