package com.dratevo.car.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A notice: an item of home/get_notice_list. The JSON key "abstract" is a Java keyword, so the
 * field is abstractX.
 */
public class HomeNoticeEntity {
    private String title;
    @SerializedName("abstract")
    private String abstractX;
    private String create_time;
    private String link_type;
    private String link_url;

    public String getTitle() {
        return title;
    }

    public String getAbstractX() {
        return abstractX;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getLink_type() {
        return link_type;
    }

    public String getLink_url() {
        return link_url;
    }
}
