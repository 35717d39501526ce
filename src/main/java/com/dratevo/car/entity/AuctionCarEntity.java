/*
 * Carries one auction car's listing data as plain fields with getter and setter pairs and no
 * logic. Most values are held as strings, including the flags is_self, is_follow and is_show_price
 * and the status code auction_status. Callers therefore compare them with string equality against
 * values like "0" and "1". auciton_time_status, auction_type and count_down are numeric. timeFlag
 * is the only field given an initial value (false), and every other field keeps its Java default
 * until its setter is called.
 */
package com.dratevo.car.entity;

import java.util.List;

public class AuctionCarEntity {


    /**
     * Its getter and setter share the auciton spelling, and any code or key matching this field
     * must use that same spelling.
     */
    private int auciton_time_status;
    private String auction_time_status_text;
    /**
     * Kept as the text "0" or "1", not a boolean, so a check needs string comparison.
     */
    private String is_self;  //0.不是我的拍卖 1我的拍卖

    /**
     * A long, unlike the other time values here, which are strings, and the class neither states
     * nor checks its unit.
     */
    private long count_down;
    private String show_tips;
    private String show_time;

    /**
     * Starts false for each new instance, and only setTimeFlag changes it.
     */
    private boolean timeFlag = false;

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    /**
     * This accessor pair sits before its field, which Java allows since fields can be declared
     * further down.
     */
    public String getNext_show_time() {
        return next_show_time;
    }

    public void setNext_show_time(String next_show_time) {
        this.next_show_time = next_show_time;
    }

    private String next_show_time;

    private String auction_car_id;
    private String auction_car_no;
    /**
     * Shares its name with the auction_session_id held by the session entities.
     */
    private String auction_session_id; //专场id
    private String pic_url;
    private String car_name;
    private String plate_first_date;
    private String kilometers;//公里
    private String plate;
    private String auction_place_city_name;//城市
    private String min_price;//起拍价
    private String car_tips;   //车辆标签
    /**
     * Kept separately from car_tips, and nothing here builds one from the other, so both must be
     * set if both are read.
     */
    private List<String> car_tips_list;
    private String start_time;
    private String end_time;
    private String delay_seconds;
    private String super_auction_time;
    /**
     * The codes are text, so compare with equals rather than ==.
     */
    private String auction_status;   //0.未启拍  1.拍卖中  2.流拍 3.竞拍中 4流拍 5.已下架 6禁止拍
    private String is_car_zhijian;
    private String is_inspection;
    private String is_follow;

    /**
     * Held as the text "1" or "0", not a boolean.
     */
    private String is_show_price; //是否展示市场价  1展示 0.不展示
    /**
     * Spelled tpis, and the getter and setter follow that spelling. Both this field and show_price
     * are labelled market price.
     */
    private String price_tpis;//市场价
    private String show_price;//市场价

    /**
     * An int here, while AuctionInfoEntity and BiddingListEntity hold auction_type as a string.
     */
    private int auction_type;
    private String simple_plate;//车牌字母简称： 沪A 或 京B



    public String getShow_tips() {
        return show_tips;
    }

    public void setShow_tips(String show_tips) {
        this.show_tips = show_tips;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getAuction_car_id() {
        return auction_car_id;
    }

    public void setAuction_car_id(String auction_car_id) {
        this.auction_car_id = auction_car_id;
    }

    public String getAuction_car_no() {
        return auction_car_no;
    }

    public void setAuction_car_no(String auction_car_no) {
        this.auction_car_no = auction_car_no;
    }

    public String getAuction_session_id() {
        return auction_session_id;
    }

    public void setAuction_session_id(String auction_session_id) {
        this.auction_session_id = auction_session_id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getPlate_first_date() {
        return plate_first_date;
    }

    public void setPlate_first_date(String plate_first_date) {
        this.plate_first_date = plate_first_date;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getAuction_place_city_name() {
        return auction_place_city_name;
    }

    public void setAuction_place_city_name(String auction_place_city_name) {
        this.auction_place_city_name = auction_place_city_name;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getCar_tips() {
        return car_tips;
    }

    public void setCar_tips(String car_tips) {
        this.car_tips = car_tips;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getDelay_seconds() {
        return delay_seconds;
    }

    public void setDelay_seconds(String delay_seconds) {
        this.delay_seconds = delay_seconds;
    }

    public String getSuper_auction_time() {
        return super_auction_time;
    }

    public void setSuper_auction_time(String super_auction_time) {
        this.super_auction_time = super_auction_time;
    }

    public int getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
    }

    public String getAuction_status() {
        return auction_status;
    }

    public void setAuction_status(String auction_status) {
        this.auction_status = auction_status;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getIs_car_zhijian() {
        return is_car_zhijian;
    }

    public void setIs_car_zhijian(String is_car_zhijian) {
        this.is_car_zhijian = is_car_zhijian;
    }

    public String getIs_inspection() {
        return is_inspection;
    }

    public void setIs_inspection(String is_inspection) {
        this.is_inspection = is_inspection;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getSimple_plate() {
        return simple_plate;
    }

    public void setSimple_plate(String simple_plate) {
        this.simple_plate = simple_plate;
    }


    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<String> getCar_tips_list() {
        return car_tips_list;
    }

    public void setCar_tips_list(List<String> car_tips_list) {
        this.car_tips_list = car_tips_list;
    }

    public String getIs_show_price() {
        return is_show_price;
    }

    public void setIs_show_price(String is_show_price) {
        this.is_show_price = is_show_price;
    }

    public String getPrice_tpis() {
        return price_tpis;
    }

    public void setPrice_tpis(String price_tpis) {
        this.price_tpis = price_tpis;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public int getAuciton_time_status() {
        return auciton_time_status;
    }

    public void setAuciton_time_status(int auciton_time_status) {
        this.auciton_time_status = auciton_time_status;
    }

    public String getAuction_time_status_text() {
        return auction_time_status_text;
    }

    public void setAuction_time_status_text(String auction_time_status_text) {
        this.auction_time_status_text = auction_time_status_text;
    }

    public long getCount_down() {
        return count_down;
    }

    /**
     * Stores any long, including negative, with no check.
     */
    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }
}
