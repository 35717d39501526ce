/*
 * Holds a car_name, model_id and guide_price with a list of rows, each row pairing one
 * model_config_item_name with its model_config_item_value.
 */
package com.dratevo.car.entity;

import java.util.List;

public class ServiceModelInfoEntity {

    private String car_name;
    private String model_id;
    private String guide_price;

    private List<ItemListBean> item_list;

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getGuide_price() {
        return guide_price;
    }

    public void setGuide_price(String guide_price) {
        this.guide_price = guide_price;
    }

    public String getModel_id() {
        return model_id;
    }

    public void setModel_id(String model_id) {
        this.model_id = model_id;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    public void setItem_list(List<ItemListBean> item_list) {
        this.item_list = item_list;
    }

    /**
     * Name and value are two independent strings. Nothing prevents duplicate names in the list, so
     * a lookup by name has to choose which match wins, and a value that was never set reads as
     * null.
     */
    public static class ItemListBean {
        private String model_config_item_name;
        private String model_config_item_value;

        public String getModel_config_item_name() {
            return model_config_item_name;
        }

        public void setModel_config_item_name(String model_config_item_name) {
            this.model_config_item_name = model_config_item_name;
        }

        public String getModel_config_item_value() {
            return model_config_item_value;
        }

        public void setModel_config_item_value(String model_config_item_value) {
            this.model_config_item_value = model_config_item_value;
        }
    }
}
