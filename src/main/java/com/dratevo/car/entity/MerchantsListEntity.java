/*
 * Holds one merchant with its counts and a nested list of car pictures, where each picture is a
 * bean holding only pic_url.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * A merchant institution with some of its cars: an item of home/get_institution_all_list.
 */
public class MerchantsListEntity {
    private String institution_id;
    private String institution_name;
    private String pic_url;
    /**
     * session_num and car_num are counts kept as text; parse them before any arithmetic.
     */
    private String session_num;
    private String car_num;
    /**
     * May be null or empty; callers must check it before indexing into it.
     */
    private List<CarListBean> car_list;

    public String getInstitution_id() {
        return institution_id;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSession_num() {
        return session_num;
    }

    public String getCar_num() {
        return car_num;
    }

    public List<CarListBean> getCar_list() {
        return car_list;
    }

    /**
     * One car picture of the merchant.
     */
    public static class CarListBean {
        private String pic_url;

        public String getPic_url() {
            return pic_url;
        }
    }
}
