/*
 * Holds one recharge record as five text fields with getters only.
 */
package com.dratevo.car.entity;

/**
 * A recharge record: an item of user/get_recharge_order_list.
 */
public class RechargeOrderEntity {
    private String amount;
    private String pay_time;
    private String remark;
    /**
     * status and amount are text; compare status as a string and parse amount before any
     * arithmetic.
     */
    private String status;
    private String trade_source_text;

    public String getAmount() {
        return amount;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatus() {
        return status;
    }

    public String getTrade_source_text() {
        return trade_source_text;
    }
}
