/*
 * Holds one report column header's name as a single mutable string.
 */
package org.zennolor.e.shop.mvp.model.entity.report;

/**
 * 报表的一项指标，显示在首行
 */
public class RowBean {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
