/*
 * Models the logistics lookup response as a waybill number, a carrier name and a list of tracking
 * entries, each pairing a status text with a time string.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 物流信息 api/viewLogistics
 */
public class OrderLogistBean extends Return implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String number;//运单号
        private String wlgsmc;//物流公司名称
        /**
         * Entries keep the order the response lists them in; nothing here sorts them by time.
         */
        private List<ListBean> list;

        public String getNumber() {
            return number;
        }

        public String getWlgsmc() {
            return wlgsmc;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {
            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
