/*
 * Holds one subscription in three forms. Brand and city picks are bean lists, price, mileage and
 * age are min/max ranges that share one bean, and emission, fuel and level picks are plain string
 * lists. The class only stores them; it does not check that ranges are ordered or that lists are
 * free of duplicates.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * One car subscription with its filters: the data of subscribe/get_data.
 */
public class SubscribeDetailsEntity {
    private String subscribe_id;
    private String title;
    private String sub_title;
    private List<BrandListBean> brand_list;
    private List<CityListBean> city_list;
    /**
     * price_list, mileage_list and age_list each hold one RangeBean, not a list, and each is null
     * if unset.
     */
    private RangeBean price_list;
    private RangeBean mileage_list;
    private RangeBean age_list;
    /**
     * These are plain strings with no id/name pair, so they are compared by value.
     */
    private List<String> emission_list;
    private List<String> fuel_list;
    private List<String> level_list;

    public String getSubscribe_id() {
        return subscribe_id;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public List<BrandListBean> getBrand_list() {
        return brand_list;
    }

    public List<CityListBean> getCity_list() {
        return city_list;
    }

    public RangeBean getPrice_list() {
        return price_list;
    }

    public RangeBean getMileage_list() {
        return mileage_list;
    }

    public RangeBean getAge_list() {
        return age_list;
    }

    public List<String> getEmission_list() {
        return emission_list;
    }

    public List<String> getFuel_list() {
        return fuel_list;
    }

    public List<String> getLevel_list() {
        return level_list;
    }

    /**
     * One subscribed brand and series.
     */
    public static class BrandListBean {
        private String brand_id;
        private String brand_name;
        /**
         * series_id and series_name sit beside brand_id in one bean, so each entry names one brand
         * together with one series.
         */
        private String series_id;
        private String series_name;

        public String getBrand_id() {
            return brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public String getSeries_id() {
            return series_id;
        }

        public String getSeries_name() {
            return series_name;
        }
    }

    /**
     * One subscribed city.
     */
    public static class CityListBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A min/max range.
     */
    public static class RangeBean {
        /**
         * The ints default to 0, so an absent bound reads as 0 and can't be told apart from a real
         * 0. Nothing checks min <= max; for example, min 10 and max 5 is kept as is.
         */
        private int min;
        private int max;

        public int getMin() {
            return min;
        }

        public int getMax() {
            return max;
        }
    }
}
