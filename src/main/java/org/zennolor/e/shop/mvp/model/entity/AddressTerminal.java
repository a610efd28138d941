/*
 * Response holder for the user's area list; each AreaBean reuses the AddrBean area fields and adds
 * dqjb.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * 用户所在区域 api/getUserArea，区域同 CreatePeopleInfo.DataBean.AddrBean 再加级别
 */
public class AddressTerminal extends Return {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AreaBean> area;

        public List<AreaBean> getArea() {
            return area;
        }

        public static class AreaBean extends CreatePeopleInfo.DataBean.AddrBean {
            /**
             * A plain string, so matching its values must use equals with the exact text.
             */
            private String dqjb;//province、city、district、street

            public String getDqjb() {
                return dqjb;
            }
        }
    }
}
