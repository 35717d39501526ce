/*
 * Gson model of a plate template. Gson fills each field from the JSON key with exactly the same
 * name, so renaming a field stops it from being filled. Keys missing from the reply leave their
 * fields null. There are getters only.
 */
package com.dratevo.car.entity;

/**
 * One AI plate template: an item of services/get_template_list and the data of
 * services/get_template_data.
 */
public class AddAiPlateListEntity {
    private String template_id;
    private String title;
    private String pic_url;
    private String bg_color;
    private String bg_text;
    private String font_color;
    private String font_text;

    public String getTemplate_id() {
        return template_id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getBg_color() {
        return bg_color;
    }

    public String getBg_text() {
        return bg_text;
    }

    public String getFont_color() {
        return font_color;
    }

    public String getFont_text() {
        return font_text;
    }
}
