/*
 * Holds one message category summary; num is the only numeric field and the only one with a
 * setter.
 */
package com.dratevo.car.entity;

/**
 * One message category of the message centre: an item of message/get_index.
 */
public class MessageCenterEntity {
    private String message_type;
    private String title;
    private String contents;
    private String pic_url;
    /**
     * An int, so a missing value reads as 0 rather than null.
     */
    private int num;
    private String create_time;

    public String getMessage_type() {
        return message_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getPic_url() {
        return pic_url;
    }

    public int getNum() {
        return num;
    }

    /**
     * Overwrites the count on this object only; nothing here sends it back to the server.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getCreate_time() {
        return create_time;
    }
}
