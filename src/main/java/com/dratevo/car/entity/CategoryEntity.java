package com.dratevo.car.entity;

import java.util.List;

/**
 * A general item: a local tab, label, picture or option made with one of the constructors, and also
 * small server replies read through Gson (home/get_location, home/get_keyword_list items).
 */
public class CategoryEntity {
    private String id;
    private String title;
    private String sub_title;
    private String sub_id;
    private String url;
    /**
     * A resource id (the selected tab icon) or, for bid increments, the amount itself.
     */
    private int res_id;
    private int res_id2;
    private List<HomeRecommendEntity.NewCarListBean> carListBeans;
    private boolean select;
    private String lat;
    private String province_name;
    private String city_name;
    private String keyword_name;

    public CategoryEntity() {
    }

    /**
     * A tab or option with an id, a title and a second text (a sub title or a value).
     */
    public CategoryEntity(String id, String title, String sub_title) {
        this.id = id;
        this.title = title;
        this.sub_title = sub_title;
    }

    /**
     * An option carrying one number, e.g. a bid increment.
     */
    public CategoryEntity(String id, String title, int res_id) {
        this.id = id;
        this.title = title;
        this.res_id = res_id;
    }

    /**
     * A tab with two icons: res_id when selected, res_id2 otherwise.
     */
    public CategoryEntity(String id, String title, int res_id, int res_id2) {
        this.id = id;
        this.title = title;
        this.res_id = res_id;
        this.res_id2 = res_id2;
    }

    /**
     * A picture with its URL and a name.
     */
    public CategoryEntity(String url, String title, String id, String sub_title) {
        this.url = url;
        this.title = title;
        this.id = id;
        this.sub_title = sub_title;
    }

    /**
     * A group of recommended cars.
     */
    public CategoryEntity(String id, String title, String sub_title,
                          List<HomeRecommendEntity.NewCarListBean> carListBeans) {
        this.id = id;
        this.title = title;
        this.sub_title = sub_title;
        this.carListBeans = carListBeans;
    }

    /**
     * A selectable pair of ids and names, e.g. a brand and its series.
     */
    public CategoryEntity(boolean select, String id, String title, String sub_id, String sub_title) {
        this.select = select;
        this.id = id;
        this.title = title;
        this.sub_id = sub_id;
        this.sub_title = sub_title;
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

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public String getSub_id() {
        return sub_id;
    }

    public String getUrl() {
        return url;
    }

    public int getRes_id() {
        return res_id;
    }

    public int getRes_id2() {
        return res_id2;
    }

    public List<HomeRecommendEntity.NewCarListBean> getCarListBeans() {
        return carListBeans;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getLat() {
        return lat;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getKeyword_name() {
        return keyword_name;
    }
}
