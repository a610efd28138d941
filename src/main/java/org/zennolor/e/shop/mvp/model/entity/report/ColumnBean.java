/*
 * Holds an id and a display name for one report row header, with both values set through setters.
 */
package org.zennolor.e.shop.mvp.model.entity.report;

/**
 * 报表的一行（人员），显示在首列
 */
public class ColumnBean {
    private String roomId;
    private String roomName;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }
}
