/*
 * Response holder for the administrative area list, where each item is an AddrBean with a
 * selection flag added.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * 行政区域列表 api/obtainAdministrativeAreaInfo，区域同 CreatePeopleInfo.DataBean.AddrBean（dqdm、dqmc）
 */
public class AddressBean extends Return {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean extends CreatePeopleInfo.DataBean.AddrBean {
        /**
         * Starts false and is changed only through setSelect.
         */
        private boolean select;//本地选中状态

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
