/*
 * Holds one browsing-history car summary as plain getter/setter pairs with no checks or
 * conversion. All fields are Strings, including kilometers, min_price and show_price, so
 * comparisons and arithmetic need a parse first and unset fields read as null. Its fields are the
 * FollowEntity fields minus my_price, is_comparison and simple_plate, with the same names and
 * types, yet the classes share no supertype, so a list of one cannot be used as a list of the
 * other. It does not implement Serializable.
 */
package com.dratevo.car.entity;

/**
 * Description: 浏览历史实体类
 */

public class HistoryEntity {

    /**
     * auction_car_id, auction_car_no and auction_session_id are separate Strings; nothing here
     * ties the number or session to the id, so each must be set.
     */
    private String auction_car_id;
    private String auction_car_no;
    private String auction_session_id;
    private String pic_url;
    private String car_name;
    private String plate_first_date;//车牌归属日期
    private String kilometers;//表公里数
    private String plate;//车牌
    private String auction_place_city_name;//所在市
    private String min_price;
    private String car_tips;//车辆信息牌
    /**
     * As in FollowEntity, is_show_price is a separate String and does not control what
     * getShow_price returns.
     */
    private String is_show_price;
    private String price_tpis;
    private String show_price;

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
}
