/*
 * Groups two independent lists from one reply: banners in datalist and quick buttons in item_list.
 * Each entry is a nested static bean with getters, and only banners carry a writable select flag.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * The data of home/get_banner_list: the banner images and the quick buttons of the home page.
 */
public class HomeButtonEntity {
    /**
     * Either list is null if nothing set it, so callers should iterate only after a null check.
     */
    private List<DatalistBean> datalist;
    private List<ItemListBean> item_list;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public List<ItemListBean> getItem_list() {
        return item_list;
    }

    /**
     * One banner. select is a local flag for the banner indicator.
     */
    public static class DatalistBean {
        private String pic_url;
        /**
         * link_type, event_id and link_url are kept as unchecked text; nothing here ties one to
         * the others.
         */
        private String link_type;
        private String event_id;
        private String link_url;
        /**
         * Defaults to false; setting it on one banner leaves the rest unchanged, so the indicator
         * code must clear the previous one.
         */
        private boolean select;

        public String getPic_url() {
            return pic_url;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getEvent_id() {
            return event_id;
        }

        public String getLink_url() {
            return link_url;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * One quick button.
     */
    public static class ItemListBean {
        private String link_type;
        private String title;
        private String pic_url;

        public String getLink_type() {
            return link_type;
        }

        public String getTitle() {
            return title;
        }

        public String getPic_url() {
            return pic_url;
        }
    }
}
