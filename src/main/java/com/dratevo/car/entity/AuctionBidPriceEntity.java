/*
 * Holds one bid-price record as plain fields behind getter and setter pairs, with no logic or
 * validation. The amounts auction_amount, total_amount, commission and show_price are strings.
 * bid_price is a float, and now_price, ap_bid_price_num and bid_price_count are ints, so callers
 * must parse the strings before doing arithmetic with the numeric fields.
 */
package com.dratevo.car.entity;

public class AuctionBidPriceEntity {

    private String id;
    /**
     * The only fractional numeric field, so callers combining it with the string amounts need to
     * parse those first.
     */
    private float bid_price;
    private String auction_amount;
    private String total_amount;
    private String commission;
    private String show_price;
    private String price_label;
    private int ap_bid_price_num;
    private String price_tips;
    private String bid_price_text;//竞价金额加价文字
    private String total_amount_text;//合计加价文字
    /**
     * An int, unlike bid_price, so any fractional part of a current price cannot be kept here.
     */
    private int now_price;//当前价格
    /**
     * Starts at 0 for every new instance. The class never increments, resets or bounds it, so the
     * caller counting button taps owns that logic.
     */
    private int bid_price_count=0;//加价按钮点击加的次数

    public int getNow_price() {
        return now_price;
    }

    public void setNow_price(int now_price) {
        this.now_price = now_price;
    }

    public int getBid_price_count() {
        return bid_price_count;
    }

    /**
     * Accepts any int, including negatives, with no check.
     */
    public void setBid_price_count(int bid_price_count) {
        this.bid_price_count = bid_price_count;
    }

    public String getBid_price_text() {
        return bid_price_text;
    }

    public void setBid_price_text(String bid_price_text) {
        this.bid_price_text = bid_price_text;
    }

    public String getTotal_amount_text() {
        return total_amount_text;
    }

    public void setTotal_amount_text(String total_amount_text) {
        this.total_amount_text = total_amount_text;
    }

    public String getPrice_tips() {
        return price_tips;
    }

    public void setPrice_tips(String price_tips) {
        this.price_tips = price_tips;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getPrice_label() {
        return price_label;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public float getBid_price() {
        return bid_price;
    }

    public void setBid_price(float bid_price) {
        this.bid_price = bid_price;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAuction_amount() {
        return auction_amount;
    }

    public void setAuction_amount(String auction_amount) {
        this.auction_amount = auction_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public int getAp_bid_price_num() {
        return ap_bid_price_num;
    }

    public void setAp_bid_price_num(int ap_bid_price_num) {
        this.ap_bid_price_num = ap_bid_price_num;
    }
}
