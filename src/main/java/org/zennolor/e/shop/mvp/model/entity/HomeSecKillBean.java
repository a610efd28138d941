/*
 * Holds a payload that describes a single activity, reached through data and then
 * seckill_activity, with that activity's goods list nested inside. Unlike HomeBean, none of these
 * classes implements Serializable, so instances cannot pass through Java serialization as they
 * stand. Accessors only store and return fields, and the time strings and the two boolean flags
 * are filled independently, with none derived from another.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * Its data field stays null until setData runs, and getData returns it unchanged.
 */
public class HomeSecKillBean extends Return {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Wraps exactly one activity object rather than a list, and a null seckill_activity means no
     * activity was supplied.
     */
    public static class DataBean {

        private SeckillActivityBean seckill_activity;

        public SeckillActivityBean getSeckill_activity() {
            return seckill_activity;
        }

        public void setSeckill_activity(SeckillActivityBean seckill_activity) {
            this.seckill_activity = seckill_activity;
        }

        /**
         * start_time, end_time and current_time are Strings, so comparing them as times needs
         * parsing. is_start and is_end are stored as given and can disagree with those strings,
         * since no code here computes them.
         */
        public static class SeckillActivityBean {

            private int hdbm;
            private String hdmc;
            private String hdtp;
            private String hdlogo;
            private int hdlx;
            private String start_time;
            private String end_time;
            /**
             * Under JavaBeans naming, the getters isIs_start and isIs_end give properties named
             * is_start and is_end, so renaming either getter changes that property name for any
             * tool that introspects it.
             */
            private boolean is_start;
            private boolean is_end;
            private String current_time;
            /**
             * Null when unset. The reference is returned as stored, so caller edits to the list
             * change this activity's goods.
             */
            private List<GoodsBean> goods;

            public int getHdbm() {
                return hdbm;
            }

            public void setHdbm(int hdbm) {
                this.hdbm = hdbm;
            }

            public String getHdmc() {
                return hdmc;
            }

            public void setHdmc(String hdmc) {
                this.hdmc = hdmc;
            }

            public String getHdtp() {
                return hdtp;
            }

            public void setHdtp(String hdtp) {
                this.hdtp = hdtp;
            }

            public String getHdlogo() {
                return hdlogo;
            }

            public void setHdlogo(String hdlogo) {
                this.hdlogo = hdlogo;
            }

            public int getHdlx() {
                return hdlx;
            }

            public void setHdlx(int hdlx) {
                this.hdlx = hdlx;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public boolean isIs_start() {
                return is_start;
            }

            public void setIs_start(boolean is_start) {
                this.is_start = is_start;
            }

            public boolean isIs_end() {
                return is_end;
            }

            public void setIs_end(boolean is_end) {
                this.is_end = is_end;
            }

            public String getCurrent_time() {
                return current_time;
            }

            public void setCurrent_time(String current_time) {
                this.current_time = current_time;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * A different type from HomeBean's ActivityListBean.GoodsBean even though most field
             * names match. An object of one cannot be assigned to the other, and copying between
             * them needs field-by-field work, including the hdbm type change.
             */
            public static class GoodsBean {

                private int spbm;
                private int spctsl;
                private int hygmbz;
                private int jxbz;
                private int gysbm;
                private int spflbm;
                private int ppbm;

                /**
                 * hdbm is a String here while the enclosing activity's hdbm is an int, so matching
                 * an item to its activity needs a conversion. For example, Integer.parseInt("7")
                 * == 7 holds, and parseInt throws on null or non-numeric text.
                 */
                private String hdbm;
                private String hdlogo;
                private String hdms;
                private String spmc;
                private String spbt;
                private String spxsqysm;
                private String spjj;

                private String yspjj;
                private String spzstp;
                /**
                 * Unset ints such as these read as 0, so a 0 cannot distinguish a missing value
                 * from an explicit zero.
                 */
                private int yxxsdj;
                private int yjf;
                private int xjf;
                private int hdlx;

                private int hdspyssl;
                private int hdspzsl;
                private String ylsj;
                private String xlsj;
                private int yhygmbz;
                private int xhygmbz;

                public int getSpbm() {
                    return spbm;
                }

                public void setSpbm(int spbm) {
                    this.spbm = spbm;
                }

                public int getHdspzsl() {
                    return hdspzsl;
                }

                public void setHdspzsl(int hdspzsl) {
                    this.hdspzsl = hdspzsl;
                }

                public int getHdspyssl() {
                    return hdspyssl;
                }

                public void setHdspyssl(int hdspyssl) {
                    this.hdspyssl = hdspyssl;
                }

                public int getSpctsl() {
                    return spctsl;
                }

                public void setSpctsl(int spctsl) {
                    this.spctsl = spctsl;
                }

                public String getYlsj() {
                    return ylsj;
                }

                public void setYlsj(String ylsj) {
                    this.ylsj = ylsj;
                }

                public String getXlsj() {
                    return xlsj;
                }

                public void setXlsj(String xlsj) {
                    this.xlsj = xlsj;
                }

                public int getYhygmbz() {
                    return yhygmbz;
                }

                public void setYhygmbz(int yhygmbz) {
                    this.yhygmbz = yhygmbz;
                }

                public int getXhygmbz() {
                    return xhygmbz;
                }

                public void setXhygmbz(int xhygmbz) {
                    this.xhygmbz = xhygmbz;
                }

                public int getYjf() {
                    return yjf;
                }

                public void setYjf(int yjf) {
                    this.yjf = yjf;
                }

                public int getXjf() {
                    return xjf;
                }

                public void setXjf(int xjf) {
                    this.xjf = xjf;
                }

                public String getYspjj() {
                    return yspjj;
                }

                public void setYspjj(String yspjj) {
                    this.yspjj = yspjj;
                }

                public String getSpjj() {
                    return spjj;
                }

                public void setSpjj(String spjj) {
                    this.spjj = spjj;
                }

                public int getGysbm() {
                    return gysbm;
                }

                public void setGysbm(int gysbm) {
                    this.gysbm = gysbm;
                }

                public int getSpflbm() {
                    return spflbm;
                }

                public void setSpflbm(int spflbm) {
                    this.spflbm = spflbm;
                }

                public int getPpbm() {
                    return ppbm;
                }

                public void setPpbm(int ppbm) {
                    this.ppbm = ppbm;
                }

                public String getHdbm() {
                    return hdbm;
                }

                public void setHdbm(String hdbm) {
                    this.hdbm = hdbm;
                }

                public String getHdlogo() {
                    return hdlogo;
                }

                public void setHdlogo(String hdlogo) {
                    this.hdlogo = hdlogo;
                }

                public String getHdms() {
                    return hdms;
                }

                public void setHdms(String hdms) {
                    this.hdms = hdms;
                }

                public String getSpmc() {
                    return spmc;
                }

                public void setSpmc(String spmc) {
                    this.spmc = spmc;
                }

                public String getSpbt() {
                    return spbt;
                }

                public void setSpbt(String spbt) {
                    this.spbt = spbt;
                }

                public int getJxbz() {
                    return jxbz;
                }

                public void setJxbz(int jxbz) {
                    this.jxbz = jxbz;
                }

                public String getSpzstp() {
                    return spzstp;
                }

                public void setSpzstp(String spzstp) {
                    this.spzstp = spzstp;
                }

                public String getSpxsqysm() {
                    return spxsqysm;
                }

                public void setSpxsqysm(String spxsqysm) {
                    this.spxsqysm = spxsqysm;
                }

                public int getHygmbz() {
                    return hygmbz;
                }

                public void setHygmbz(int hygmbz) {
                    this.hygmbz = hygmbz;
                }

                public int getYxxsdj() {
                    return yxxsdj;
                }

                public void setYxxsdj(int yxxsdj) {
                    this.yxxsdj = yxxsdj;
                }

                public int getHdlx() {
                    return hdlx;
                }

                public void setHdlx(int hdlx) {
                    this.hdlx = hdlx;
                }
            }
        }
    }
}
