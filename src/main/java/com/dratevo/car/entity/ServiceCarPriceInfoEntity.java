/*
 * Holds a car description of twelve String fields, seven of them named as prices, together with a
 * list of ItemListBean rows that each carry a smaller set of car details. Nothing is computed or
 * validated: setters store values as given, getters hand them back, and fields that were never set
 * read as null. The outer fields and the rows are filled independently, so a row's values need not
 * agree with the outer ones.
 */
package com.dratevo.car.entity;

import java.util.List;

public class ServiceCarPriceInfoEntity {

    private String full_name;
    private String plate_first_date;
    private String new_car_price;
    private String kilometers;
    /**
     * The six general_, good_ and excellent_ purchasing and sales prices are set one by one.
     * Nothing here keeps a purchasing price at or below its matching sales price or orders the
     * three tiers, so "5.2" and "4.8" are stored as given in either order.
     */
    private String general_purchasing_price;
    private String city_name;
    private String general_sales_price;
    private String good_purchasing_price;
    private String good_sales_price;
    private String excellent_purchasing_price;
    private String excellent_sales_price;
    private String brand_pic;
    /**
     * item_list starts null, not empty. A for-each loop over getItem_list() on an instance whose
     * list was never set throws NullPointerException, so check for null before iterating.
     */
    private List<ItemListBean> item_list;

    public String getBrand_pic() {
        return brand_pic;
    }

    public void setBrand_pic(String brand_pic) {
        this.brand_pic = brand_pic;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getNew_car_price() {
        return new_car_price;
    }

    public void setNew_car_price(String new_car_price) {
        this.new_car_price = new_car_price;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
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

    public String getGeneral_purchasing_price() {
        return general_purchasing_price;
    }

    public void setGeneral_purchasing_price(String general_purchasing_price) {
        this.general_purchasing_price = general_purchasing_price;
    }

    public String getGeneral_sales_price() {
        return general_sales_price;
    }

    public void setGeneral_sales_price(String general_sales_price) {
        this.general_sales_price = general_sales_price;
    }

    public String getGood_purchasing_price() {
        return good_purchasing_price;
    }

    public void setGood_purchasing_price(String good_purchasing_price) {
        this.good_purchasing_price = good_purchasing_price;
    }

    public String getGood_sales_price() {
        return good_sales_price;
    }

    public void setGood_sales_price(String good_sales_price) {
        this.good_sales_price = good_sales_price;
    }

    public String getExcellent_purchasing_price() {
        return excellent_purchasing_price;
    }

    public void setExcellent_purchasing_price(String excellent_purchasing_price) {
        this.excellent_purchasing_price = excellent_purchasing_price;
    }

    public String getExcellent_sales_price() {
        return excellent_sales_price;
    }

    public void setExcellent_sales_price(String excellent_sales_price) {
        this.excellent_sales_price = excellent_sales_price;
    }

    /**
     * Returns the stored list itself, so adding or removing rows through it changes this entity's
     * contents.
     */
    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    /**
     * Keeps the caller's list reference rather than copying it, so later edits the caller makes to
     * that list show through getItem_list.
     */
    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * Each row has its own full_name, kilometers, plate_first_date and new_car_price, separate
     * from the outer fields with the same names; setting one never changes the other.
     */
    public static class ItemListBean {
        private String full_name;
        private String kilometers;
        private String plate_first_date;
        /**
         * max_price, end_time and plate_province_name exist only on rows, not on the outer entity.
         */
        private String max_price;
        private String plate_province_name;
        private String plate_city_name;
        private String end_time;
        private String new_car_price;

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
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

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public String getNew_car_price() {
            return new_car_price;
        }

        public void setNew_car_price(String new_car_price) {
            this.new_car_price = new_car_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getPlate_province_name() {
            return plate_province_name;
        }

        public void setPlate_province_name(String plate_province_name) {
            this.plate_province_name = plate_province_name;
        }

        public String getPlate_city_name() {
            return plate_city_name;
        }

        public void setPlate_city_name(String plate_city_name) {
            this.plate_city_name = plate_city_name;
        }
    }
}
