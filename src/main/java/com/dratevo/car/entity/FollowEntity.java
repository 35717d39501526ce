/*
 * Holds one followed car's summary as plain getter/setter pairs: identifiers, picture, name, plate
 * and mileage text, city, and several price fields. Every field is a String, so numbers such as
 * kilometers or prices must be parsed before arithmetic, and unset fields read as null. It carries
 * every HistoryEntity field under the same names plus my_price, is_comparison and simple_plate,
 * but the two share no supertype, so code handling both must map each class separately. It does
 * not implement Serializable.
 */
package com.dratevo.car.entity;

/**
 * Description: 我的关注实体类
 */

public class FollowEntity {

    private String auction_car_id;

    /**
     * my_price and is_comparison have no counterpart in HistoryEntity; nothing here relates
     * my_price to min_price or show_price, and each is set on its own.
     */
    private String my_price;
    private String is_comparison;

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
     * is_show_price is stored apart from show_price and does not gate it; getShow_price returns
     * the stored value whatever the flag holds, so any hiding happens in the caller.
     */
    private String is_show_price;
    private String simple_plate;//简牌
    /**
     * The accessors follow this field's spelling, getPrice_tpis and setPrice_tpis, as in
     * HistoryEntity; renaming the field means renaming the pair in both classes to keep them
     * parallel.
     */
    private String price_tpis;
    private String show_price;

    public String getMy_price() {
        return my_price;
    }

    public void setMy_price(String my_price) {
        this.my_price = my_price;
    }

    public String getIs_comparison() {
        return is_comparison;
    }

    public void setIs_comparison(String is_comparison) {
        this.is_comparison = is_comparison;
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

    public String getSimple_plate() {
        return simple_plate;
    }

    public void setSimple_plate(String simple_plate) {
        this.simple_plate = simple_plate;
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
}
