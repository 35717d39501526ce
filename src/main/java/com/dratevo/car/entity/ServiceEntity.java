package com.dratevo.car.entity;

import java.util.List;

/**
 * A local page of service buttons (at most six). select marks the current page for the indicator.
 */
public class ServiceEntity {
    private List<ListBean> list;
    private boolean select;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * One service button: id is the server's link_type, sub_title the icon URL.
     */
    public static class ListBean {
        private String id;
        private String title;
        private String sub_title;
        private int res_id;

        public ListBean(String id, String title, String sub_title, int res_id) {
            this.id = id;
            this.title = title;
            this.sub_title = sub_title;
            this.res_id = res_id;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSub_title() {
            return sub_title;
        }
    }
}
