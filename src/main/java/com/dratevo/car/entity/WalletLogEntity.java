/*
 * One balance log row as read from the reply, with all five fields kept as text and exposed
 * through getters only.
 */
package com.dratevo.car.entity;

/**
 * A balance record: an item of user/get_balance_log_list. types "1" is income.
 */
public class WalletLogEntity {
    private String title;
    private String contents;
    private String amount;
    private String trade_time;
    /**
     * This class gives no meaning to any types value other than "1"; it is compared as text.
     */
    private String types;

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getAmount() {
        return amount;
    }

    public String getTrade_time() {
        return trade_time;
    }

    public String getTypes() {
        return types;
    }
}
