/*
 * Carries one coupon row as read-only text fields, plus a boolean that only the app changes; no
 * field is checked or converted, so callers get each value exactly as it was stored.
 */
package com.dratevo.car.entity;

/**
 * A coupon of the user: an item of coupon/get_list. select is a local flag for the coupon picker.
 */
public class CouponEntity {
    private String coupon_id;
    private String coupon_no;
    private String title;
    private String coupon_type;
    private String discount_type;
    /**
     * amount is text, not a number; code that adds or compares it must parse it first and handle
     * null or non-numeric values.
     */
    private String amount;
    private String use_type;
    private String status;
    private String start_time;
    private String end_time;
    private String remarks;
    /**
     * Starts false on every new instance, so a freshly loaded list has nothing picked.
     */
    private boolean select;

    public String getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_no() {
        return coupon_no;
    }

    public String getTitle() {
        return title;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public String getAmount() {
        return amount;
    }

    public String getUse_type() {
        return use_type;
    }

    public String getStatus() {
        return status;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this item; keeping a single pick across the list is left to the caller.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
