/*
 * Gson model of the city reply, shaped like CarBrandEntity: a flat list of hot cities plus cities
 * grouped by first letter. HotListBean and CityListBean have the same two fields but are unrelated
 * classes, so code that handles both needs separate paths. Any key missing from the reply leaves
 * its field null.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * The cities of location/get_city_list: the hot cities and the cities grouped by first letter.
 */
public class CityEntity {
    private List<HotListBean> hot_list;
    private List<DatalistBean> datalist;

    public List<HotListBean> getHot_list() {
        return hot_list;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One hot city.
     */
    public static class HotListBean {
        private String city_id;
        private String name;

        public String getCity_id() {
            return city_id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The cities under one first letter.
     */
    public static class DatalistBean {
        /**
         * Heading text of the group, read as sent; no ordering is enforced here.
         */
        private String first_char;
        private List<CityListBean> city_list;

        public String getFirst_char() {
            return first_char;
        }

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        /**
         * One city.
         */
        public static class CityListBean {
            private String city_id;
            private String name;

            public String getCity_id() {
                return city_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
