package com.dratevo.car.service;

/**
 * The extras of a push message: rtype says what to open, url and url1 carry its targets.
 */
public class jPushEntity {
    private String rtype;
    private String url;
    private String url1;

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl1() {
        return url1;
    }

    public void setUrl1(String url1) {
        this.url1 = url1;
    }
}
