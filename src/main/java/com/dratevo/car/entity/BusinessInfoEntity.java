/*
 * Gson model of one business authentication record, filled by reflection from keys named exactly
 * like the fields and read through getters only. Every field is a String, so values such as
 * status, create_time or the picture fields come through as the reply's text; a JSON number is
 * read into a String too. Any key the reply leaves out stays null, so callers must check status
 * and reject_reason before using them.
 */
package com.dratevo.car.entity;

/**
 * A business authentication: the data of business/get_data and an item of business/get_list.
 */
public class BusinessInfoEntity {
    private String business_auth_id;
    private String business_name;
    private String uscc_code;
    private String business_term;
    private String legal_person_name;
    private String legal_person_code;
    private String business_license;
    private String business_place;
    private String depute_pic;
    private String idcard_pic1;
    private String idcard_pic2;
    private String idcard_hand;
    /**
     * Compare it as text, because it is not parsed into a number here.
     */
    private String status;
    private String reject_reason;
    private String create_time;

    public String getBusiness_auth_id() {
        return business_auth_id;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getUscc_code() {
        return uscc_code;
    }

    public String getBusiness_term() {
        return business_term;
    }

    public String getLegal_person_name() {
        return legal_person_name;
    }

    public String getLegal_person_code() {
        return legal_person_code;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public String getBusiness_place() {
        return business_place;
    }

    public String getDepute_pic() {
        return depute_pic;
    }

    public String getIdcard_pic1() {
        return idcard_pic1;
    }

    public String getIdcard_pic2() {
        return idcard_pic2;
    }

    public String getIdcard_hand() {
        return idcard_hand;
    }

    public String getStatus() {
        return status;
    }

    public String getReject_reason() {
        return reject_reason;
    }

    public String getCreate_time() {
        return create_time;
    }
}
