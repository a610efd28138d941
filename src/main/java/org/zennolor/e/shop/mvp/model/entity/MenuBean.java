/*
 * Wraps a single mutable name string in a nested holder class; the outer class itself holds no
 * state.
 */
package org.zennolor.e.shop.mvp.model.entity;

/**
 * 首页菜单（本地数据）
 */
public class MenuBean {

    public static class DataBean {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
