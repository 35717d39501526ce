/*
 * Holds a header of four strings (subscribe_id, title, sub_title, car_num) plus a list of
 * CarListBean rows, each describing one car with eleven strings. The header and the rows are set
 * separately, and every value is stored as given with no parsing or checking.
 */
package com.dratevo.car.entity;

import java.util.List;

public class SubscribeEntity {

    private String subscribe_id;
    private String title;
    private String sub_title;
    /**
     * car_num is text and is not kept in step with car_list. A list of three rows can sit beside a
     * car_num of "5" or null, so use car_list.size() when the actual number of rows matters.
     */
    private String car_num;

    /**
     * car_list is null until it is set. setCar_list stores the given list itself, so rows the
     * caller adds to that list later also appear here.
     */
    private List<CarListBean> car_list;

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public void setSubscribe_id(String subscribe_id) {
        this.subscribe_id = subscribe_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getCar_num() {
        return car_num;
    }

    public void setCar_num(String car_num) {
        this.car_num = car_num;
    }

    public List<CarListBean> getCar_list() {
        return car_list;
    }

    public void setCar_list(List<CarListBean> car_list) {
        this.car_list = car_list;
    }

    /**
     * Each row carries its own auction_car_id, auction_car_no and auction_session_id. Nothing
     * checks that these are non-null or unique across rows, so duplicate rows are kept as given.
     */
    public static class CarListBean {
        private String auction_car_id;
        private String pic_url;
        private String car_name;
        private String plate_first_date;
        private String kilometers;
        private String plate;
        private String auction_place_city_name;
        /**
         * min_price is text, so sort rows only after parsing it. In plain string order "950" comes
         * after "1200", because the first characters are compared first.
         */
        private String min_price;
        private String car_tips;
        private String auction_car_no;
        private String auction_session_id;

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
}
