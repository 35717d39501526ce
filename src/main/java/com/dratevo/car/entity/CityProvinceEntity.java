package com.dratevo.car.entity;

import java.util.List;

/**
 * One province and its cities: an item of location/get_province_list.
 */
public class CityProvinceEntity {
    private String name;
    private List<CityListBean> city_list;

    public String getName() {
        return name;
    }

    public List<CityListBean> getCity_list() {
        return city_list;
    }

    /**
     * One city of the province.
     */
    public static class CityListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
