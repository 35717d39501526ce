/*
 * Holds one institution row as text fields with getters, plus a select flag that is changed only
 * through setSelect.
 */
package com.dratevo.car.entity;

/**
 * A directly run institution: an item of auction/get_self_institution_list.
 * select is a local flag for the institution picker.
 */
public class DirectSalesEntity {
    private String institution_id;
    private String institution_name;
    private String pic_url;
    private String sub_title;
    private String address;
    /**
     * start_time and end_time stay as the raw text received; any comparison or formatting needs
     * parsing first, and either may be null.
     */
    private String start_time;
    private String end_time;
    /**
     * Defaults to false; setSelect touches only this object, so clearing the other picks is up to
     * the caller.
     */
    private boolean select;

    public String getInstitution_id() {
        return institution_id;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
