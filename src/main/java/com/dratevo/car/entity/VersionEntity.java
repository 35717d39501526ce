package com.dratevo.car.entity;

/**
 * The latest app version (version/get_data): its code, name, download link, notice and whether the
 * update is forced.
 */
public class VersionEntity {
    private String ver_code;
    private String app_name;
    private String link_url;
    private String notice;
    private String is_must;

    public String getVer_code() {
        return ver_code;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getLink_url() {
        return link_url;
    }

    public String getNotice() {
        return notice;
    }

    public String getIs_must() {
        return is_must;
    }
}
