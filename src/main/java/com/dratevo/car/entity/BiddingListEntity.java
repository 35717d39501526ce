/*
 * Holds one session entry of a bidding list: session identity and timing as strings, a car count
 * and car list, and tags in both text and list form. CarListBean is the element type of car_list
 * and carries only a picture URL. The class keeps no link between its paired fields: car_num is
 * not derived from car_list, and tag_arr_list is not split from tag_arr. Whoever fills this object
 * must keep each pair consistent.
 */
package com.dratevo.car.entity;

import java.util.List;

public class BiddingListEntity {

    private String auction_session_id;
    private String session_pic_url;
    private String session_name;
    private String auction_type;
    private String start_time;
    private String end_time;
    private String is_self;
    private String auction_type_text;
    /**
     * An int, while show_car_num is a string, and neither is computed from the size of car_list.
     */
    private int car_num;
    /**
     * Null until setCar_list is called, and the getter returns the stored list itself, not a copy.
     */
    private List<CarListBean> car_list;
    private String show_car_num;
    private String show_tips;
    private String show_time;

    /**
     * Per the example in its comment the text is comma separated. This class never splits it, so
     * tag_arr_list must be set separately.
     */
    private String tag_arr;//tag标签"奥迪,4S店车,可分期",
    private List<String> tag_arr_list;

    public String getAuction_session_id() {
        return auction_session_id;
    }

    public void setAuction_session_id(String auction_session_id) {
        this.auction_session_id = auction_session_id;
    }

    public String getSession_pic_url() {
        return session_pic_url;
    }

    public void setSession_pic_url(String session_pic_url) {
        this.session_pic_url = session_pic_url;
    }

    public String getSession_name() {
        return session_name;
    }

    public void setSession_name(String session_name) {
        this.session_name = session_name;
    }

    public String getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(String auction_type) {
        this.auction_type = auction_type;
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

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getAuction_type_text() {
        return auction_type_text;
    }

    public void setAuction_type_text(String auction_type_text) {
        this.auction_type_text = auction_type_text;
    }

    public List<CarListBean> getCar_list() {
        return car_list;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show through getCar_list.
     */
    public void setCar_list(List<CarListBean> car_list) {
        this.car_list = car_list;
    }

    public int getCar_num() {
        return car_num;
    }

    public void setCar_num(int car_num) {
        this.car_num = car_num;
    }

    public String getShow_car_num() {
        return show_car_num;
    }

    public void setShow_car_num(String show_car_num) {
        this.show_car_num = show_car_num;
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

    public String getTag_arr() {
        return tag_arr;
    }

    public void setTag_arr(String tag_arr) {
        this.tag_arr = tag_arr;
    }

    public List<String> getTag_arr_list() {
        return tag_arr_list;
    }

    /**
     * Stored as given, with no check that it matches the pieces of tag_arr.
     */
    public void setTag_arr_list(List<String> tag_arr_list) {
        this.tag_arr_list = tag_arr_list;
    }

    /**
     * Static nested, so instances need no enclosing BiddingListEntity, and it holds only pic_url.
     */
    public static class CarListBean {

        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }
    }
}
