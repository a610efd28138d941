/*
 * Wraps one DataBean in a response that extends Return and exposes it through getData and setData.
 * DataBean holds six amounts: one typed as Number and five as Strings, each with a plain getter
 * and setter. Neither class implements Serializable and nothing is validated.
 */
package org.zennolor.e.shop.mvp.model.entity;

public class AccountBean extends Return {

    /**
     * Null until set, so check it before reading any amount.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Typed as Number, unlike the five String siblings, so the getter returns whichever
         * numeric subtype was stored and callers convert it themselves; it is null when never set.
         */
        private Number ktxje;
        private String txzje;
        private String ytxje;
        private String dqrje;
        private String byje;
        private String ljzje;

        public Number getKtxje() {
            return ktxje;
        }

        public void setKtxje(Number ktxje) {
            this.ktxje = ktxje;
        }

        public String getTxzje() {
            return txzje;
        }

        public void setTxzje(String txzje) {
            this.txzje = txzje;
        }

        public String getYtxje() {
            return ytxje;
        }

        public void setYtxje(String ytxje) {
            this.ytxje = ytxje;
        }

        public String getDqrje() {
            return dqrje;
        }

        public void setDqrje(String dqrje) {
            this.dqrje = dqrje;
        }

        public String getByje() {
            return byje;
        }

        public void setByje(String byje) {
            this.byje = byje;
        }

        public String getLjzje() {
            return ljzje;
        }

        public void setLjzje(String ljzje) {
            this.ljzje = ljzje;
        }
    }
}
