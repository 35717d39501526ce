/*
 * Holds a full_name and a tips string together with a list of ItemListBean rows. Values are stored
 * exactly as given, and any field that was never set reads as null.
 */
package com.dratevo.car.entity;

import java.util.List;

public class ServiceHistoryInfoEntity {

    private String full_name;
    private String tips;

    /**
     * This list is null until setItem_list is called. The setter keeps the caller's list rather
     * than a copy, so the caller and this entity share one list from then on.
     */
    private List<ItemListBean> item_list;

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * This row class has the same eight String fields as the row type nested in
     * ServiceCarPriceInfoEntity, but it is a separate class. A row of one type cannot go into the
     * other's list without copying each field across.
     */
    public static class ItemListBean {
        private String full_name;
        private String kilometers;
        private String plate_first_date;
        private String max_price;
        private String end_time;
        private String new_car_price;
        private String plate_province_name;
        private String plate_city_name;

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
