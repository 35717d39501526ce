/*
 * Holds two bank lists: a flat list of hot banks, and a list of letter groups that each hold their
 * own bank list. Hot and grouped entries are separate types with the same two fields.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * The banks of basic/get_bank_list: the hot banks and the banks grouped by first letter.
 */
public class SelectBankEntity {
    private List<HotListBean> hot_list;
    /**
     * Groups keep whatever order they arrive in; nothing here sorts them or checks first_char.
     */
    private List<DatalistBean> datalist;

    public List<HotListBean> getHot_list() {
        return hot_list;
    }

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    /**
     * One hot bank.
     */
    public static class HotListBean {
        private String bank_id;
        private String bank_name;

        public String getBank_id() {
            return bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }
    }

    /**
     * The banks under one first letter.
     */
    public static class DatalistBean {
        /**
         * first_char is a String, not a char, so it may hold more than one character or be null.
         */
        private String first_char;
        /**
         * The list for one group may be null or empty, so check it before iterating.
         */
        private List<BankListBean> bank_list;

        public String getFirst_char() {
            return first_char;
        }

        public List<BankListBean> getBank_list() {
            return bank_list;
        }

        /**
         * One bank.
         */
        public static class BankListBean {
            private String bank_id;
            private String bank_name;

            public String getBank_id() {
                return bank_id;
            }

            public String getBank_name() {
                return bank_name;
            }
        }
    }
}
