/*
 * Gson model of a two-level list: each item is a year group holding its car models. Missing keys
 * leave fields null, so check model_list before iterating it.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * One model year and its car models: an item of basic/get_model_list.
 */
public class CarModelEntity {
    private String year_coty_name;
    private List<ModelListBean> model_list;

    public String getYear_coty_name() {
        return year_coty_name;
    }

    public List<ModelListBean> getModel_list() {
        return model_list;
    }

    /**
     * One car model.
     */
    public static class ModelListBean {
        /**
         * Of the three fields, only model_id is a key; model_name and full_name are display text.
         */
        private String model_id;
        private String model_name;
        private String full_name;

        public String getModel_id() {
            return model_id;
        }

        public String getModel_name() {
            return model_name;
        }

        public String getFull_name() {
            return full_name;
        }
    }
}
