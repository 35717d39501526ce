/*
 * Holds one page of frozen deposit records with a paging bean and two totals. The totals are ints
 * stored as received, not counted from datalist.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * The data of userBond/get_log_list: a page of frozen deposit records and the counts of frozen and
 * refunded records.
 */
public class UserBondDongjieEntity {
    private List<DatalistBean> datalist;
    private PageBean page;
    /**
     * These are ints, so an absent count reads as 0.
     */
    private int freeze_count;
    private int refund_count;

    public List<DatalistBean> getDatalist() {
        return datalist;
    }

    public PageBean getPage() {
        return page;
    }

    public int getFreeze_count() {
        return freeze_count;
    }

    public int getRefund_count() {
        return refund_count;
    }

    /**
     * One frozen deposit record.
     */
    public static class DatalistBean {
        private String title;
        private String contents;
        private String amount;
        private String auction_car_no;
        /**
         * amount, dec_amount and return_amount are text; parse them before any arithmetic and
         * expect null where a value is absent.
         */
        private String dec_amount;
        private String freeze_time;
        private String reason;
        private String return_amount;
        /**
         * return_time is kept as text like freeze_time; parse it before any date comparison.
         */
        private String return_time;

        public String getTitle() {
            return title;
        }

        public String getContents() {
            return contents;
        }

        public String getAmount() {
            return amount;
        }

        public String getAuction_car_no() {
            return auction_car_no;
        }

        public String getDec_amount() {
            return dec_amount;
        }

        public String getFreeze_time() {
            return freeze_time;
        }

        public String getReason() {
            return reason;
        }

        public String getReturn_amount() {
            return return_amount;
        }

        public String getReturn_time() {
            return return_time;
        }
    }

    /**
     * The paging of the records.
     */
    public static class PageBean {
        /**
         * An int, so it reads as 0 when unset.
         */
        private int tp;

        public int getTp() {
            return tp;
        }
    }
}
