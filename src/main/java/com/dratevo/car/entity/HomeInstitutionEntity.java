package com.dratevo.car.entity;

/**
 * An institution shown on the home page: an item of home/get_institution_list.
 */
public class HomeInstitutionEntity {
    private String institution_id;
    private String institution_name;
    private String pic_url;
    private String car_num;

    public String getInstitution_id() {
        return institution_id;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getCar_num() {
        return car_num;
    }
}
