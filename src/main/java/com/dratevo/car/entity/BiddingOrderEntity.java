/*
 * Holds one auction order as a bidding list shows it: the car's identity and description, where
 * and when it is auctioned, its price figures, the current user's bid state, and display state
 * such as a countdown and status text. Every method reads or writes exactly one field, with no
 * validation or conversion. Most values, including prices, status codes and times, are kept as the
 * text they were set with. Only auction_type, auciton_time_status, count_down, timeFlag and
 * car_tips_list have other types.
 */
package com.dratevo.car.entity;

import java.util.List;

public class BiddingOrderEntity {
    private String auction_order_id;//": 452,
    private String auction_car_id;//": 2,
    private String auction_car_no;//": "C000002",
    private String auction_session_id;//": 2,
    private String pic_url;
    private String car_name;//": "哈弗(Haval)H6AT 四驱(4WD)2018款运动版红标 1.5L两驱",
    private String plate_first_date;//": 201601,
    private String kilometers;//": "5.6万公里",
    private String plate;
    private String auction_place_city_name;// : "北京",
    /**
     * Prices are Strings, and the same holds for max_price and my_bid_price, so parse them before
     * comparing. As text, "900000" sorts after "1800000" because '9' comes after '1', which is the
     * reverse of their numeric order.
     */
    private String min_price;//": 1800000,
    private String car_tips;//": "微排升级/2手人车/赠送年检/非过户车",
    private String is_self;//": "0",
    private String is_car_zhijian;//": 1,
    /**
     * Held as a String, so checks must compare with text codes such as "3" rather than the int 3.
     * A null value means the status was never set.
     */
    private String auction_status;//活动交易状态：1=待开始 2=进行中（该状态前端不展现，都等同于1）3=成交 4=流拍 5=卖家未提供发票 6=卖家未提供车辆产权证明7=卖家未提供三包凭证8=卖家未同意承担过户费用9=卖家未同意承担APP服务费10=已出局
    private String start_time;
    private String end_time;
    /**
     * Seconds are held as text here, while count_down is a long, so any arithmetic that combines
     * the two must parse this one first.
     */
    private String delay_seconds;
    private String max_user_id;
    private String max_price;//": 1900000,
    private String my_bid_price;//": 2000000,
    /**
     * Stored apart from max_user_id, max_price and my_bid_price. This class never recomputes it
     * when those change, so updating a price leaves this flag as it was.
     */
    private String is_max;//": 0,
    private String is_inspection;//": 0
    /**
     * Unlike the other codes this one is an int, so an unset value reads as 0 rather than null.
     */
    private int auction_type; //认证车类型
    private String simple_plate;
    /**
     * Kept apart from car_tips, and nothing in this class splits that text into this list. The
     * setter stores the caller's list reference as given, so later changes to that list show
     * through the getter.
     */
    private List<String> car_tips_list;

    private String is_follow;//是否关注（0：否 1：是）

    public boolean isTimeFlag() {
        return timeFlag;
    }

    public void setTimeFlag(boolean timeFlag) {
        this.timeFlag = timeFlag;
    }

    /**
     * Starts false for every new instance and changes only through setTimeFlag. Its reader uses
     * the boolean is-prefix form, isTimeFlag.
     */
    private boolean timeFlag = false;//定时器错乱需要一个确认标识。


    public String getNext_show_time() {
        return next_show_time;
    }

    public void setNext_show_time(String next_show_time) {
        this.next_show_time = next_show_time;
    }

    private String next_show_time;


    public String getAuction_order_id() {
        return auction_order_id;
    }

    public void setAuction_order_id(String auction_order_id) {
        this.auction_order_id = auction_order_id;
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

    private String super_auction_time;//":"",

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

    public String getMax_user_id() {
        return max_user_id;
    }

    public void setMax_user_id(String max_user_id) {
        this.max_user_id = max_user_id;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getMy_bid_price() {
        return my_bid_price;
    }

    public void setMy_bid_price(String my_bid_price) {
        this.my_bid_price = my_bid_price;
    }

    public String getIs_max() {
        return is_max;
    }

    public void setIs_max(String is_max) {
        this.is_max = is_max;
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

    /**
     * 俩个差价
     */
    private String price_tpis;          //卖家加价 %分

    /**
     * Neither accessor chooses between min_price and show_price; the caller makes that choice from
     * this flag. An unset flag is null, which matches neither "0" nor "1".
     */
    private String is_show_price;//是否显示最低价，0：显示 1：不显示
    private String show_price;//显示最低价，is_show_price=1时，展示show_price的价格。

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

    /**
     * 当前拍卖时间状态：1 等待时间开始 2 距离竞拍全场结束时间 3 竞拍结束
     */
    private int auciton_time_status;

    /**
     * Returns 0 until set. That is outside the documented range of 1 to 3, so a fresh instance
     * matches none of the three time states.
     */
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

    /**
     * 拍卖时间状态描述
     */
    private String auction_time_status_text;

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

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

    /**
     * Defaults to 0, so an unset countdown reads the same as one that has already run out.
     */
    private long count_down;//竞拍剩余时间  秒
    private String show_tips;//描述以及时间  时间到了后访问接口更新
    private String show_time;//显示时间
}
