/*
 * One withdrawal row as read from the reply, with all five fields kept as text and exposed through
 * getters only.
 */
package com.dratevo.car.entity;

/**
 * A withdrawal record: an item of user/get_withdraw_list.
 */
public class WithdrawListEntity {
    private String title;
    private String contents;
    private String amount;
    private String create_time;
    /**
     * status_text is display text from the reply; no numeric status field is kept to map it from.
     */
    private String status_text;

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getStatus_text() {
        return status_text;
    }
}
