/*
 * Holds one order record as plain mutable state: sixty String fields plus one nested
 * ButtonListBean, whose five int fields are the only values that are not text. Nothing here
 * computes, converts or checks anything. Each getter returns exactly what its matching setter last
 * stored, and a field that was never set reads back as null, or as 0 inside ButtonListBean.
 * Callers build an instance with the implicit no-argument constructor, fill it through the setters
 * in any order and read it back through the getters, so any parsing of these values happens
 * outside this class.
 */
package com.dratevo.car.entity;

/**
 * Neither equals nor hashCode is overridden. Two instances with identical field values are
 * therefore still unequal, and they occupy separate entries in a HashSet or HashMap; comparing
 * orders by content means reading individual getters.
 */
public class OrderEntity {

    /**
     * Every field is a String, including those named for prices, times and is_ flags. Comparing
     * such values as text goes character by character, so "900".compareTo("1000") is positive and
     * "900" sorts after "1000" unless the values are parsed first.
     */
    private String simple_plate;
    private String auction_order_id;
    private String auction_car_id;
    private String auction_session_id;
    /**
     * Time fields keep whatever text was set. Nothing here checks a format or orders deal_time
     * relative to deal_succeed_time or confirm_deal_time, so two times must be parsed before they
     * can be compared.
     */
    private String deal_time;
    /**
     * No numeric format is enforced on deal_price or on the other price and amount fields. A value
     * such as "12.50", "12,50" or an empty string is stored and returned unchanged.
     */
    private String deal_price;
    private String show_price;
    private String deal_succeed_time;
    private String auction_detail_id;
    private String user_id;
    /**
     * poundage and commission are stored as given; this class computes no sum, rate or difference
     * between them and deal_price.
     */
    private String poundage;
    private String commission;
    private String user_realname;
    private String user_mobile;
    private String institution_id;
    private String institution_man_name;
    private String institution_man_mobile;
    private String institution_remark;
    private String confirm_pickup;
    private String confirm_pickup_time;
    private String pickup_time;
    /**
     * Flag-style fields such as is_confirm_deal, is_delayed and is_match are text, so test them
     * with equals. == between two String objects compares identity and can be false even when the
     * text is the same.
     */
    private String is_confirm_deal;
    private String confirm_deal_time;
    /**
     * status, auction_status, trade_status and pay_status are four independent strings. Setting
     * one never updates another, so any rule linking them has to be kept by the code that calls
     * the setters.
     */
    private String status;
    private String finance_dispose;
    private String finance_dispose_user_id;
    private String finance_dispose_time;
    private String finance_dispose_remark;
    private String deal_success_user_id;
    private String auction_amount;
    private String is_delayed;
    private String delayed_time;
    private String is_match;
    /**
     * pickup_code and confirm_pickup_code are separate fields; nothing here checks that they
     * match.
     */
    private String pickup_code;
    /**
     * order_no, pay_order_no and trade_no are three separate strings, and none of them is derived
     * from another inside this class.
     */
    private String order_no;
    private String evaluation_status;
    private String evaluation_time;
    private String confirm_pickup_code;
    private String pay_order_no;
    private String pay_time;
    private String trade_no;
    private String trade_status;
    private String pay_type;
    private String discount_amount;
    private String coupon_id;
    private String pay_status;
    private String update_time;
    private String create_time;
    private String car_name;
    private String pic_url;
    private String auction_car_no;
    private String kilometers;
    private String plate_city_name;
    private String auction_place_city_name;
    private String plate_first_date;
    private String max_price;
    private String auction_status;
    /**
     * setStatus leaves status_str and status_color untouched, so a caller that changes status must
     * also set these two if they are meant to stay in step with it.
     */
    private String status_str;
    private String status_color;
    /**
     * out_day is text. Converting it with Integer.parseInt throws NumberFormatException for null,
     * for "" and for anything non-numeric such as "3 days".
     */
    private String out_day;

    /**
     * This is the only nested object, and it starts null. On an order whose button list was never
     * set, getButton_list().getShow_pay() throws NullPointerException.
     */
    private ButtonListBean button_list;

    /**
     * Accessor names keep the underscores of the fields (getSimple_plate, not getSimplePlate).
     * Code that maps properties by accessor name therefore sees names such as simple_plate rather
     * than camel-case ones.
     */
    public String getSimple_plate() {
        return simple_plate;
    }

    public void setSimple_plate(String simple_plate) {
        this.simple_plate = simple_plate;
    }

    public String getAuction_order_id() {
        return auction_order_id;
    }

    public void setAuction_order_id(String auction_order_id) {
        this.auction_order_id = auction_order_id;
    }

    public String getAuction_car_id() {
        return auction_car_id;
    }

    public void setAuction_car_id(String auction_car_id) {
        this.auction_car_id = auction_car_id;
    }

    public String getAuction_session_id() {
        return auction_session_id;
    }

    public void setAuction_session_id(String auction_session_id) {
        this.auction_session_id = auction_session_id;
    }

    public String getDeal_time() {
        return deal_time;
    }

    public void setDeal_time(String deal_time) {
        this.deal_time = deal_time;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public void setDeal_price(String deal_price) {
        this.deal_price = deal_price;
    }

    public String getDeal_succeed_time() {
        return deal_succeed_time;
    }

    public void setDeal_succeed_time(String deal_succeed_time) {
        this.deal_succeed_time = deal_succeed_time;
    }

    public String getAuction_detail_id() {
        return auction_detail_id;
    }

    public void setAuction_detail_id(String auction_detail_id) {
        this.auction_detail_id = auction_detail_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getPoundage() {
        return poundage;
    }

    public void setPoundage(String poundage) {
        this.poundage = poundage;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getUser_realname() {
        return user_realname;
    }

    public void setUser_realname(String user_realname) {
        this.user_realname = user_realname;
    }

    public String getUser_mobile() {
        return user_mobile;
    }

    public void setUser_mobile(String user_mobile) {
        this.user_mobile = user_mobile;
    }

    public String getInstitution_id() {
        return institution_id;
    }

    public void setInstitution_id(String institution_id) {
        this.institution_id = institution_id;
    }

    public String getInstitution_man_name() {
        return institution_man_name;
    }

    public void setInstitution_man_name(String institution_man_name) {
        this.institution_man_name = institution_man_name;
    }

    public String getInstitution_man_mobile() {
        return institution_man_mobile;
    }

    public void setInstitution_man_mobile(String institution_man_mobile) {
        this.institution_man_mobile = institution_man_mobile;
    }

    public String getInstitution_remark() {
        return institution_remark;
    }

    public void setInstitution_remark(String institution_remark) {
        this.institution_remark = institution_remark;
    }

    public String getConfirm_pickup() {
        return confirm_pickup;
    }

    public void setConfirm_pickup(String confirm_pickup) {
        this.confirm_pickup = confirm_pickup;
    }

    public String getConfirm_pickup_time() {
        return confirm_pickup_time;
    }

    public void setConfirm_pickup_time(String confirm_pickup_time) {
        this.confirm_pickup_time = confirm_pickup_time;
    }

    public String getPickup_time() {
        return pickup_time;
    }

    public void setPickup_time(String pickup_time) {
        this.pickup_time = pickup_time;
    }

    public String getIs_confirm_deal() {
        return is_confirm_deal;
    }

    public void setIs_confirm_deal(String is_confirm_deal) {
        this.is_confirm_deal = is_confirm_deal;
    }

    public String getConfirm_deal_time() {
        return confirm_deal_time;
    }

    public void setConfirm_deal_time(String confirm_deal_time) {
        this.confirm_deal_time = confirm_deal_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFinance_dispose() {
        return finance_dispose;
    }

    public void setFinance_dispose(String finance_dispose) {
        this.finance_dispose = finance_dispose;
    }

    public String getFinance_dispose_user_id() {
        return finance_dispose_user_id;
    }

    public void setFinance_dispose_user_id(String finance_dispose_user_id) {
        this.finance_dispose_user_id = finance_dispose_user_id;
    }

    public String getFinance_dispose_time() {
        return finance_dispose_time;
    }

    public void setFinance_dispose_time(String finance_dispose_time) {
        this.finance_dispose_time = finance_dispose_time;
    }

    public String getFinance_dispose_remark() {
        return finance_dispose_remark;
    }

    public void setFinance_dispose_remark(String finance_dispose_remark) {
        this.finance_dispose_remark = finance_dispose_remark;
    }

    public String getDeal_success_user_id() {
        return deal_success_user_id;
    }

    public void setDeal_success_user_id(String deal_success_user_id) {
        this.deal_success_user_id = deal_success_user_id;
    }

    public String getAuction_amount() {
        return auction_amount;
    }

    public void setAuction_amount(String auction_amount) {
        this.auction_amount = auction_amount;
    }

    public String getIs_delayed() {
        return is_delayed;
    }

    public void setIs_delayed(String is_delayed) {
        this.is_delayed = is_delayed;
    }

    public String getDelayed_time() {
        return delayed_time;
    }

    public void setDelayed_time(String delayed_time) {
        this.delayed_time = delayed_time;
    }

    public String getIs_match() {
        return is_match;
    }

    public void setIs_match(String is_match) {
        this.is_match = is_match;
    }

    public String getPickup_code() {
        return pickup_code;
    }

    public void setPickup_code(String pickup_code) {
        this.pickup_code = pickup_code;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getEvaluation_status() {
        return evaluation_status;
    }

    public void setEvaluation_status(String evaluation_status) {
        this.evaluation_status = evaluation_status;
    }

    public String getEvaluation_time() {
        return evaluation_time;
    }

    public void setEvaluation_time(String evaluation_time) {
        this.evaluation_time = evaluation_time;
    }

    public String getConfirm_pickup_code() {
        return confirm_pickup_code;
    }

    public void setConfirm_pickup_code(String confirm_pickup_code) {
        this.confirm_pickup_code = confirm_pickup_code;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getTrade_status() {
        return trade_status;
    }

    public void setTrade_status(String trade_status) {
        this.trade_status = trade_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getCoupon_id() {
        return coupon_id;
    }

    public void setCoupon_id(String coupon_id) {
        this.coupon_id = coupon_id;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getAuction_car_no() {
        return auction_car_no;
    }

    public void setAuction_car_no(String auction_car_no) {
        this.auction_car_no = auction_car_no;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public String getPlate_first_date() {
        return plate_first_date;
    }

    public void setPlate_first_date(String plate_first_date) {
        this.plate_first_date = plate_first_date;
    }

    public String getAuction_place_city_name() {
        return auction_place_city_name;
    }

    public void setAuction_place_city_name(String auction_place_city_name) {
        this.auction_place_city_name = auction_place_city_name;
    }

    public String getPlate_city_name() {
        return plate_city_name;
    }

    public void setPlate_city_name(String plate_city_name) {
        this.plate_city_name = plate_city_name;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public String getAuction_status() {
        return auction_status;
    }

    public void setAuction_status(String auction_status) {
        this.auction_status = auction_status;
    }

    public String getStatus_str() {
        return status_str;
    }

    public void setStatus_str(String status_str) {
        this.status_str = status_str;
    }

    public String getStatus_color() {
        return status_color;
    }

    public void setStatus_color(String status_color) {
        this.status_color = status_color;
    }

    public String getOut_day() {
        return out_day;
    }

    public void setOut_day(String out_day) {
        this.out_day = out_day;
    }

    /**
     * Returns the stored reference, not a copy, so changes made through the returned bean are
     * visible to every later call on this order.
     */
    public ButtonListBean getButton_list() {
        return button_list;
    }

    /**
     * Stores the caller's bean as it is. Later changes the caller makes to that bean show through
     * this order, and passing null clears the button list again.
     */
    public void setButton_list(ButtonListBean button_list) {
        this.button_list = button_list;
    }

    /**
     * show_price has its own field and is not derived from deal_price or max_price, so the three
     * can hold different text.
     */
    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    /**
     * Five int fields, one for each show_ name. Because none has an initializer, a bean built with
     * the no-argument constructor and never set reports 0 for all five.
     */
    public static class ButtonListBean {
        /**
         * These are plain ints, not booleans, so nothing limits them to 0 and 1; a stored 2 or -1
         * is returned unchanged.
         */
        private int show_confirm;
        private int show_tiche;
        private int show_arbitrate;
        private int show_pay;
        private int show_log;

        public int getShow_confirm() {
            return show_confirm;
        }

        public void setShow_confirm(int show_confirm) {
            this.show_confirm = show_confirm;
        }

        public int getShow_tiche() {
            return show_tiche;
        }

        public void setShow_tiche(int show_tiche) {
            this.show_tiche = show_tiche;
        }

        public int getShow_arbitrate() {
            return show_arbitrate;
        }

        public void setShow_arbitrate(int show_arbitrate) {
            this.show_arbitrate = show_arbitrate;
        }

        public int getShow_pay() {
            return show_pay;
        }

        public void setShow_pay(int show_pay) {
            this.show_pay = show_pay;
        }

        public int getShow_log() {
            return show_log;
        }

        public void setShow_log(int show_log) {
            this.show_log = show_log;
        }
    }
}
