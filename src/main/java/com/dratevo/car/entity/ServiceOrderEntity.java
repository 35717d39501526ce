/*
 * Holds one service order with its vehicle details and amounts as text fields, except coupon_id,
 * which is an int; there are no setters.
 */
package com.dratevo.car.entity;

/**
 * A service order: an item of services/get_list. coupon_id is 0 when no coupon was used.
 */
public class ServiceOrderEntity {
    private String order_no;
    private String status;
    /**
     * amount and coupon_amount are text; parse both before any arithmetic and handle null.
     */
    private String amount;
    /**
     * As an int, a missing value also reads as 0, so 0 cannot tell "no coupon" apart from "field
     * absent". Check getCoupon_id() != 0 before showing coupon_amount.
     */
    private int coupon_id;
    private String coupon_amount;
    private String vin;
    private String brand_pic;
    private String series_name;
    /**
     * new_car_price, kilometers and plate_first_date are raw text; parse them before sorting or
     * formatting.
     */
    private String new_car_price;
    private String create_time;
    private String city_name;
    private String kilometers;
    private String plate_first_date;
    private String model_id;
    private String link_url;

    public String getOrder_no() {
        return order_no;
    }

    public String getStatus() {
        return status;
    }

    public String getAmount() {
        return amount;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getVin() {
        return vin;
    }

    public String getBrand_pic() {
        return brand_pic;
    }

    public String getSeries_name() {
        return series_name;
    }

    public String getNew_car_price() {
        return new_car_price;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getKilometers() {
        return kilometers;
    }

    public String getPlate_first_date() {
        return plate_first_date;
    }

    public String getModel_id() {
        return model_id;
    }

    public String getLink_url() {
        return link_url;
    }
}
