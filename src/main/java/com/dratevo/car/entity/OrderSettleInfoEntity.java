/*
 * Holds one settlement: a nested auction session bean, a nested car bean, and the money, time and
 * personal fields as text. The amounts are stored already computed; the class does no sum or
 * cross-check between them.
 */
package com.dratevo.car.entity;

/**
 * The settlement of a won car: the data of order/get_order_settle_info.
 */
public class OrderSettleInfoEntity {
    /**
     * A nested object that is null if absent, so callers must check it before reading the session
     * fields.
     */
    private AuctionBean auction;
    /**
     * Like auction, this can be null; check it before reading the car fields.
     */
    private CarBean car;
    /**
     * Every amount here is text. To combine them, parse each one and treat null or non-numeric
     * text as a failure, because nothing here guarantees that the fields add up.
     */
    private String auction_amount;
    private String commission;
    private String deal_price;
    private String deal_time;
    private String total_amount;
    private String balance;
    private String coupon_amount;
    private String pay_amount;
    private String total_order_amount;
    /**
     * realname, phone and id_no are personal data held as plain text; keep them out of logs.
     */
    private String realname;
    private String phone;
    private String id_no;

    public AuctionBean getAuction() {
        return auction;
    }

    public CarBean getCar() {
        return car;
    }

    public String getAuction_amount() {
        return auction_amount;
    }

    public String getCommission() {
        return commission;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public String getBalance() {
        return balance;
    }

    public String getCoupon_amount() {
        return coupon_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getTotal_order_amount() {
        return total_order_amount;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    public String getId_no() {
        return id_no;
    }

    /**
     * The auction session the car was sold in.
     */
    public static class AuctionBean {
        /**
         * The session name and picture URL are stored as received text; the URL is not checked
         * here.
         */
        private String institution_name;
        private String session_name;
        private String session_pic_url;

        public String getInstitution_name() {
            return institution_name;
        }

        public String getSession_name() {
            return session_name;
        }

        public String getSession_pic_url() {
            return session_pic_url;
        }
    }

    /**
     * The car that was sold.
     */
    public static class CarBean {
        private String auction_car_no;
        private String auction_place_city_name;
        private String car_name;
        /**
         * kilometers is text, not a number; parse it before comparing or formatting.
         */
        private String kilometers;
        private String pic_url;
        private String plate;
        /**
         * The date is kept as received text; parse it before any date math.
         */
        private String plate_first_date;

        public String getAuction_car_no() {
            return auction_car_no;
        }

        public String getAuction_place_city_name() {
            return auction_place_city_name;
        }

        public String getCar_name() {
            return car_name;
        }

        public String getKilometers() {
            return kilometers;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getPlate() {
            return plate;
        }

        public String getPlate_first_date() {
            return plate_first_date;
        }
    }
}
