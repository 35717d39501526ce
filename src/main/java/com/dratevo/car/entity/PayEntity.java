package com.dratevo.car.entity;

/**
 * A payment order: the Alipay order string, or the WeChat Pay request fields. is_pay "1" means
 * the order is already paid and no payment SDK is needed.
 */
public class PayEntity {
    private String ali_sign;
    private String app_id;
    private String partner;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    private String is_pay;

    public String getAli_sign() {
        return ali_sign;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getPartner() {
        return partner;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getIs_pay() {
        return is_pay;
    }
}
