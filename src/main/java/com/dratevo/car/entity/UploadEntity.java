package com.dratevo.car.entity;

/**
 * The data of files/upload: the URL of the uploaded file.
 */
public class UploadEntity {
    private String pic_url;

    public String getPic_url() {
        return pic_url;
    }
}
