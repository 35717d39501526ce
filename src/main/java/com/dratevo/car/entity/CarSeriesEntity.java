package com.dratevo.car.entity;

import java.util.List;

/**
 * One manufacturer and its car series: an item of basic/get_series_list.
 */
public class CarSeriesEntity {
    private String manufactory_name;
    private List<SeriesListBean> series_list;

    public String getManufactory_name() {
        return manufactory_name;
    }

    public List<SeriesListBean> getSeries_list() {
        return series_list;
    }

    /**
     * One car series. select is a local flag for multi-pick lists.
     */
    public static class SeriesListBean {
        private String series_id;
        private String series_name;
        private boolean select;

        public String getSeries_id() {
            return series_id;
        }

        public String getSeries_name() {
            return series_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
