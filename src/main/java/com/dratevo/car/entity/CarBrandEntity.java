/*
 * Gson model of the brand reply, in two parts: a flat list of hot brands, and brands grouped under
 * a first letter. A hot brand and a grouped brand carry the same three fields but are separate
 * classes, HotListBean and BrandListBean. Code that handles both needs separate paths, or must
 * copy values across, since neither class is a subtype of the other. A missing list stays null.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * The car brands of basic/get_brand_list: the hot brands and the brands grouped by first letter.
 */
public class CarBrandEntity {
    private List<HotListBean> hot_list;
    private List<DatalistBean> datalist;

    public List<HotListBean> getHot_list() {
        return hot_list;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One hot brand.
     */
    public static class HotListBean {
        private String brand_id;
        private String brand_name;
        private String brand_logo_pic_url;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getBrand_logo_pic_url() {
            return brand_logo_pic_url;
        }
    }

    /**
     * The brands under one first letter.
     */
    public static class DatalistBean {
        /**
         * The group's heading letter, as text; this class does not check it or sort by it.
         */
        private String first_char;
        private List<BrandListBean> brand_list;

        public String getFirst_char() {
            return first_char;
        }

        public List<BrandListBean> getBrand_list() {
            return brand_list;
        }

        /**
         * One brand.
         */
        public static class BrandListBean {
            /**
             * The same keys as HotListBean, so one reply object can be read into either class.
             */
            private String brand_id;
            private String brand_name;
            private String brand_logo_pic_url;

            public String getBrand_id() {
                return brand_id;
            }

            public String getBrand_name() {
                return brand_name;
            }

            public String getBrand_logo_pic_url() {
                return brand_logo_pic_url;
            }
        }
    }
}
