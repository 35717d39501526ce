package com.dratevo.car.entity;

import java.util.List;

/**
 * The data of user/get_recharge_info: the company bank account and the preset recharge amounts.
 */
public class RechargeInfoEntity {
    private String bank_no;
    private String company_name;
    private String bank_name;
    private List<AmountLilstBean> amount_lilst;

    public String getBank_no() {
        return bank_no;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getBank_name() {
        return bank_name;
    }

    public List<AmountLilstBean> getAmount_lilst() {
        return amount_lilst;
    }

    /**
     * One preset amount. select is a local flag for the picked amount.
     */
    public static class AmountLilstBean {
        private String amount;
        private boolean select;

        public String getAmount() {
            return amount;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
