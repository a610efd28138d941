/*
 * Holds a tree three typed levels deep: data is a list of DataBean nodes, each with a list of
 * ChildBeanX nodes, each with a list of ChildBean nodes whose own child list is untyped. All three
 * levels declare the same nine fields (spflbm, flmc, fltp, flpxz, fjflbm, xzsj, gxsj, zt and
 * spsxbm), so code that handles one level carries over to the next with only the type changed. No
 * node computes anything; order, nesting and values are whatever was set.
 */
package org.zennolor.e.shop.mvp.model.entity;

import java.util.List;

/**
 * Adds a list of nodes to what Return declares. Unlike the sibling beans, data is a List rather
 * than a single object.
 */
public class GoodsClassifyBean extends Return{


    /**
     * Null until setData runs. An empty list and a null list are distinct states, and callers must
     * handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Top level of the tree. Its int fields read 0 when unset, so a node with no spflbm, flpxz,
     * fjflbm or zt set is indistinguishable from one set to 0.
     */
    public static class DataBean {

        private int spflbm;
        private String flmc;
        /**
         * fltp, xzsj, gxsj and spsxbm are plain Strings, with no parsing or checking here.
         */
        private String fltp;
        private int flpxz;
        private int fjflbm;
        private String xzsj;
        private String gxsj;
        private int zt;
        private String spsxbm;
        /**
         * Holds the second level. getChild returns this same list, so edits through it change the
         * tree in place.
         */
        private List<ChildBeanX> child;

        public int getSpflbm() {
            return spflbm;
        }

        public void setSpflbm(int spflbm) {
            this.spflbm = spflbm;
        }

        public String getFlmc() {
            return flmc;
        }

        public void setFlmc(String flmc) {
            this.flmc = flmc;
        }

        public String getFltp() {
            return fltp;
        }

        public void setFltp(String fltp) {
            this.fltp = fltp;
        }

        /**
         * Stored only; no list in this tree is sorted by flpxz here, so child order is the order
         * of the list passed to setChild.
         */
        public int getFlpxz() {
            return flpxz;
        }

        public void setFlpxz(int flpxz) {
            this.flpxz = flpxz;
        }

        public int getFjflbm() {
            return fjflbm;
        }

        public void setFjflbm(int fjflbm) {
            this.fjflbm = fjflbm;
        }

        public String getXzsj() {
            return xzsj;
        }

        public void setXzsj(String xzsj) {
            this.xzsj = xzsj;
        }

        public String getGxsj() {
            return gxsj;
        }

        public void setGxsj(String gxsj) {
            this.gxsj = gxsj;
        }

        public int getZt() {
            return zt;
        }

        public void setZt(int zt) {
            this.zt = zt;
        }

        public String getSpsxbm() {
            return spsxbm;
        }

        public void setSpsxbm(String spsxbm) {
            this.spsxbm = spsxbm;
        }

        public List<ChildBeanX> getChild() {
            return child;
        }

        public void setChild(List<ChildBeanX> child) {
            this.child = child;
        }

        /**
         * Second level, a field-for-field copy of DataBean whose child list holds ChildBean. The
         * levels share no base class, so any field added to one level must be added to the others
         * by hand.
         */
        public static class ChildBeanX {

            private int spflbm;
            private String flmc;
            private String fltp;
            private int flpxz;
            private int fjflbm;
            private String xzsj;
            private String gxsj;
            private int zt;
            private String spsxbm;
            /**
             * Third level of the tree; null until setChild runs.
             */
            private List<ChildBean> child;

            public int getSpflbm() {
                return spflbm;
            }

            public void setSpflbm(int spflbm) {
                this.spflbm = spflbm;
            }

            public String getFlmc() {
                return flmc;
            }

            public void setFlmc(String flmc) {
                this.flmc = flmc;
            }

            public String getFltp() {
                return fltp;
            }

            public void setFltp(String fltp) {
                this.fltp = fltp;
            }

            public int getFlpxz() {
                return flpxz;
            }

            public void setFlpxz(int flpxz) {
                this.flpxz = flpxz;
            }

            public int getFjflbm() {
                return fjflbm;
            }

            public void setFjflbm(int fjflbm) {
                this.fjflbm = fjflbm;
            }

            public String getXzsj() {
                return xzsj;
            }

            public void setXzsj(String xzsj) {
                this.xzsj = xzsj;
            }

            public String getGxsj() {
                return gxsj;
            }

            public void setGxsj(String gxsj) {
                this.gxsj = gxsj;
            }

            public int getZt() {
                return zt;
            }

            public void setZt(int zt) {
                this.zt = zt;
            }

            public String getSpsxbm() {
                return spsxbm;
            }

            public void setSpsxbm(String spsxbm) {
                this.spsxbm = spsxbm;
            }

            public List<ChildBean> getChild() {
                return child;
            }

            public void setChild(List<ChildBean> child) {
                this.child = child;
            }

            /**
             * Third and deepest typed level, with the same nine fields as the levels above.
             */
            public static class ChildBean {

                private int spflbm;
                private String flmc;
                private String fltp;
                private int flpxz;
                private int fjflbm;
                private String xzsj;
                private String gxsj;
                private int zt;
                private String spsxbm;
                /**
                 * The element type is unknown, so callers can read items only as Object and cannot
                 * add anything but null. Walking the tree past this level needs casts.
                 */
                private List<?> child;

                public int getSpflbm() {
                    return spflbm;
                }

                public void setSpflbm(int spflbm) {
                    this.spflbm = spflbm;
                }

                public String getFlmc() {
                    return flmc;
                }

                public void setFlmc(String flmc) {
                    this.flmc = flmc;
                }

                public String getFltp() {
                    return fltp;
                }

                public void setFltp(String fltp) {
                    this.fltp = fltp;
                }

                public int getFlpxz() {
                    return flpxz;
                }

                public void setFlpxz(int flpxz) {
                    this.flpxz = flpxz;
                }

                public int getFjflbm() {
                    return fjflbm;
                }

                public void setFjflbm(int fjflbm) {
                    this.fjflbm = fjflbm;
                }

                public String getXzsj() {
                    return xzsj;
                }

                public void setXzsj(String xzsj) {
                    this.xzsj = xzsj;
                }

                public String getGxsj() {
                    return gxsj;
                }

                public void setGxsj(String gxsj) {
                    this.gxsj = gxsj;
                }

                public int getZt() {
                    return zt;
                }

                public void setZt(int zt) {
                    this.zt = zt;
                }

                public String getSpsxbm() {
                    return spsxbm;
                }

                public void setSpsxbm(String spsxbm) {
                    this.spsxbm = spsxbm;
                }

                /**
                 * Returns the stored wildcard list as is; reading past this level yields Object
                 * values.
                 */
                public List<?> getChild() {
                    return child;
                }

                public void setChild(List<?> child) {
                    this.child = child;
                }
            }
        }
    }
}
