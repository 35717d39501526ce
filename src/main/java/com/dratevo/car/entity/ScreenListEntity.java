/*
 * Holds three filter option lists that share one item bean of id and name, so code that handles
 * one list handles the others.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * The filter options of auction/get_search_info: car types, car levels and fuel types.
 */
public class ScreenListEntity {
    /**
     * No SerializedName is used, so the field names double as reply keys; renaming a field would
     * leave it null after parsing.
     */
    private List<ItemBean> car_type_list;
    private List<ItemBean> car_level_list;
    private List<ItemBean> fuuel_type_list;

    public List<ItemBean> getCar_type_list() {
        return car_type_list;
    }

    public List<ItemBean> getCar_level_list() {
        return car_level_list;
    }

    public List<ItemBean> getFuuel_type_list() {
        return fuuel_type_list;
    }

    /**
     * One filter option.
     */
    public static class ItemBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
