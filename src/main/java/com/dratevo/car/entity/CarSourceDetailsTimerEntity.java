/*
 * Carries a small subset of a car's auction state: current price, countdown, display price and
 * label, this car's id and the next car's id. Five of its fields share names and types with
 * CarSourceDetailsEntity, so values can be copied across one by one without conversion;
 * next_car_id is an int while auction_car_id is a String. Unlike that entity it does not implement
 * Serializable.
 */
package com.dratevo.car.entity;

public class CarSourceDetailsTimerEntity {
    private int now_price;
    private long count_down;
    private String auction_car_id;
    private int next_car_id;
    private String show_price;
    private String price_label;

    public int getNow_price() {
        return now_price;
    }

    public void setNow_price(int now_price) {
        this.now_price = now_price;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public String getAuction_car_id() {
        return auction_car_id;
    }

    public void setAuction_car_id(String auction_car_id) {
        this.auction_car_id = auction_car_id;
    }

    public int getNext_car_id() {
        return next_car_id;
    }

    public void setNext_car_id(int next_car_id) {
        this.next_car_id = next_car_id;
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
}
