/*
 * Holds one message as text fields with getters; is_read is the only field that can be changed in
 * place.
 */
package com.dratevo.car.entity;

/**
 * One message: an item of message/get_list.
 */
public class MessageListEntity {
    private String message_id;
    private String message_type;
    private String title;
    private String contents;
    private String create_time;
    /**
     * is_read is text, so read checks must compare strings, not booleans.
     */
    private String is_read;
    private String auction_car_id;

    public String getMessage_id() {
        return message_id;
    }

    public String getMessage_type() {
        return message_type;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getIs_read() {
        return is_read;
    }

    /**
     * Changes only this local object; the server's read state is not touched here.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    /**
     * A car id kept as unparsed text; it may be null.
     */
    public String getAuction_car_id() {
        return auction_car_id;
    }
}
