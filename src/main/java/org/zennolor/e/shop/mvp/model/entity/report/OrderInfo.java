/*
 * Holds the text of one report cell as a single string with a getter and a setter.
 */
package org.zennolor.e.shop.mvp.model.entity.report;

/**
 * 报表的一格数值
 */
public class OrderInfo {
    private String guestName;

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }
}
