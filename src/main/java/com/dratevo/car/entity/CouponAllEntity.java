/*
 * Holds one coupon template's settings and display text as plain getter/setter pairs, with no
 * validation or derived values. Only valid_days is numeric; amounts, ids, status, flags and times
 * are Strings, so arithmetic, date handling and flag checks need parsing or equals comparisons by
 * the caller. The class does not implement Serializable, so standard Java serialization of it
 * would throw NotSerializableException.
 */
package com.dratevo.car.entity;

public class CouponAllEntity {

    private String coupon_template_id;
    private String title;
    private String coupon_type;
    private String discount_type;
    private String use_type;
    /**
     * The amount is text, so "10" and "10.00" are different values to equals, and summing coupons
     * needs a parse first.
     */
    private String amount;
    /**
     * A bare int that defaults to 0; nothing here turns it into an expiry date or keeps it in step
     * with validity_text.
     */
    private int valid_days;
    private String remarks;
    private String auction_id;
    /**
     * A single String, not a collection, so any splitting into separate entries falls to the
     * caller.
     */
    private String institution_arr;
    private String status;
    private String update_time;
    private String create_time;
    /**
     * A String flag; an instance whose setter was never called returns null here, not a negative
     * value.
     */
    private String is_get;

    /**
     * These two display texts are stored apart from coupon_type and valid_days; setting either
     * source field does not refresh them.
     */
    private String coupon_type_text;
    private String validity_text;

    public String getCoupon_type_text() {
        return coupon_type_text;
    }

    public void setCoupon_type_text(String coupon_type_text) {
        this.coupon_type_text = coupon_type_text;
    }

    public String getValidity_text() {
        return validity_text;
    }

    public void setValidity_text(String validity_text) {
        this.validity_text = validity_text;
    }

    public String getCoupon_template_id() {
        return coupon_template_id;
    }

    public void setCoupon_template_id(String coupon_template_id) {
        this.coupon_template_id = coupon_template_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getDiscount_type() {
        return discount_type;
    }

    public void setDiscount_type(String discount_type) {
        this.discount_type = discount_type;
    }

    public String getUse_type() {
        return use_type;
    }

    public void setUse_type(String use_type) {
        this.use_type = use_type;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getValid_days() {
        return valid_days;
    }

    public void setValid_days(int valid_days) {
        this.valid_days = valid_days;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAuction_id() {
        return auction_id;
    }

    public void setAuction_id(String auction_id) {
        this.auction_id = auction_id;
    }

    public String getInstitution_arr() {
        return institution_arr;
    }

    public void setInstitution_arr(String institution_arr) {
        this.institution_arr = institution_arr;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getIs_get() {
        return is_get;
    }

    public void setIs_get(String is_get) {
        this.is_get = is_get;
    }
}
