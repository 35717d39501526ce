/*
 * Holds one membership purchase as five text fields with getters and no setters.
 */
package com.dratevo.car.entity;

/**
 * A membership purchase: an item of vip/get_vip_order_list.
 */
public class MemberBuyListEntity {
    private String vip_name;
    private String amount;
    private String pay_time;
    private String end_time;
    /**
     * is_valid is text, not a boolean, so callers must compare it as a string.
     */
    private String is_valid;

    public String getVip_name() {
        return vip_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getIs_valid() {
        return is_valid;
    }
}
