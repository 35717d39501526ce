/*
 * One membership plan as read from the reply, with every field kept as text and exposed through
 * getters only.
 */
package com.dratevo.car.entity;

/**
 * A membership plan: an item of vip/get_list.
 */
public class VipEntity {
    private String vip_template_id;
    private String vip_name;
    /**
     * amount and free_count stay strings, so callers that need numbers must parse them.
     */
    private String amount;
    private String free_count;

    public String getVip_template_id() {
        return vip_template_id;
    }

    public String getVip_name() {
        return vip_name;
    }

    public String getAmount() {
        return amount;
    }

    public String getFree_count() {
        return free_count;
    }
}
