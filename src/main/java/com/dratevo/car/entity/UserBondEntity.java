/*
 * Holds one deposit record as six text fields with getters only.
 */
package com.dratevo.car.entity;

/**
 * A deposit record: an item of userBond/get_serial_list. types_text names the kind of record.
 */
public class UserBondEntity {
    private String amount;
    private String create_time;
    private String order_no;
    private String remarks;
    /**
     * types and types_text are stored separately; nothing here maps one to the other or checks
     * that they agree.
     */
    private String types;
    private String types_text;

    public String getAmount() {
        return amount;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getOrder_no() {
        return order_no;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getTypes() {
        return types;
    }

    public String getTypes_text() {
        return types_text;
    }
}
