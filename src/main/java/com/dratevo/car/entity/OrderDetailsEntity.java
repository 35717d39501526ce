/*
 * Holds one order record as a flat set of text fields plus three nested objects, with a plain
 * getter and setter for each field and no other logic. Callers fill an instance through the
 * setters after using the no-argument constructor Java supplies, then read it back through the
 * getters; nothing is computed, checked or converted on the way. Almost every value, including
 * prices, amounts, times and flags, is kept as a String, while the nested FirstArbitrateBean and
 * FinalBitrateBean hold further Strings and ButtonListBean holds five ints. Related fields, such
 * as a time and its _text partner or status and status_str, are stored independently and never
 * kept in step here.
 */
package com.dratevo.car.entity;

/**
 * Instances start with every String and nested field null. Each accessor name is its field name
 * with the first letter capitalized, so JavaBeans introspection reports every property under the
 * exact snake_case field name, e.g. getAuction_order_id yields the property auction_order_id.
 * Renaming a field without its pair of accessors, or the reverse, changes or splits that property.
 * Fields are plain and unsynchronized, so an instance shared between threads needs outside
 * coordination.
 */
public class OrderDetailsEntity {

    /**
     * Each identifier field is text, so no numeric range or format is enforced, and null and any
     * other string are stored exactly as given.
     */
    private String auction_order_id;
    private String auction_car_id;
    private String auction_session_id;
    private String deal_time;
    /**
     * deal_price, like the other price and amount fields, is a String; comparing two of them with
     * compareTo orders text, not value, e.g. "10" sorts before "9", so parse them before any
     * arithmetic or ordering.
     */
    private String deal_price;
    private String deal_succeed_time;
    private String deal_success_user_id;
    private String auction_detail_id;
    private String user_id;
    /**
     * poundage and commission are separate strings, and commission_url is a further field that no
     * code here links to either of them.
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
     * is_confirm_deal, is_delayed and is_match are Strings rather than booleans, so any text can
     * be stored and callers must agree among themselves on which values mean yes and no.
     */
    private String is_confirm_deal;
    private String confirm_deal_time;
    /**
     * status, status_str and status_color are three separate fields; setting one leaves the other
     * two untouched, so a caller that changes status must also set the matching text and color if
     * they are to agree.
     */
    private String status;
    private String finance_dispose;
    private String finance_dispose_user_id;
    private String finance_dispose_time;
    private String finance_dispose_remark;
    /**
     * auction_amount, discount_amount, balance_amount, total_amount and pay_amount are set
     * independently; no method here sums or checks them, so a total of "100" with a discount of
     * "20" does not make pay_amount "80" unless a caller sets it.
     */
    private String auction_amount;
    private String is_delayed;
    private String delayed_time;
    private String is_match;
    /**
     * pickup_code, confirm_pickup_code and pickup_qr_code are unrelated as far as this class goes;
     * no method compares one with another.
     */
    private String pickup_code;
    private String order_no;
    private String evaluation_status;
    private String evaluation_time;
    private String confirm_pickup_code;
    /**
     * pay_time and pay_time_text, like deal_time and pickup_time with their _text fields, hold two
     * separate strings; neither setter formats into or reads from the other.
     */
    private String pay_time;
    private String pay_order_no;
    private String trade_no;
    private String trade_status;
    private String pay_type;
    private String discount_amount;
    private String balance_amount;
    private String coupon_id;
    private String pay_status;
    private String update_time;
    private String create_time;
    private String car_name;
    private String pic_url;
    private String auction_car_no;
    /**
     * kilometers is text, so a value such as "1,200" is kept as given and needs parsing before it
     * can be used as a number.
     */
    private String kilometers;
    private String plate_first_date;
    private String auction_place_city_name;
    private String plate_city_name;
    private String max_price;
    private String chk_address;
    private String chk_contacts;
    private String chk_contacts_tel;
    /**
     * auction_status is a field apart from status; this class keeps no relation between the two.
     */
    private String auction_status;
    /**
     * first_arbitrate and final_bitrate are references to nested objects and stay null until set,
     * so callers must check them before reading their fields.
     */
    private FirstArbitrateBean first_arbitrate;
    private FinalBitrateBean final_bitrate;
    private String show_price;
    private String institution_name;
    private String total_amount;
    private String pay_amount;
    private String deal_time_text;
    private String pay_time_text;
    private String pickup_time_text;
    private String commission_url ;
    private String status_str;
    private String status_color;
    private String out_day;
    private String pickup_qr_code;
    /**
     * button_list also starts null; its int members only hold their zero defaults once a
     * ButtonListBean is created and assigned here.
     */
    private ButtonListBean button_list;

    public String getAuction_order_id() {
        return auction_order_id;
    }

    /**
     * Stores the argument unchanged with no trimming or validation; passing null returns the field
     * to its initial state, as with every setter in this class.
     */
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

    public String getDeal_success_user_id() {
        return deal_success_user_id;
    }

    public void setDeal_success_user_id(String deal_success_user_id) {
        this.deal_success_user_id = deal_success_user_id;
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

    public String getBalance_amount() {
        return balance_amount;
    }

    public void setBalance_amount(String balance_amount) {
        this.balance_amount = balance_amount;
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

    public String getChk_address() {
        return chk_address;
    }

    public void setChk_address(String chk_address) {
        this.chk_address = chk_address;
    }

    public String getChk_contacts() {
        return chk_contacts;
    }

    public void setChk_contacts(String chk_contacts) {
        this.chk_contacts = chk_contacts;
    }

    public String getChk_contacts_tel() {
        return chk_contacts_tel;
    }

    public void setChk_contacts_tel(String chk_contacts_tel) {
        this.chk_contacts_tel = chk_contacts_tel;
    }

    public String getAuction_status() {
        return auction_status;
    }

    public void setAuction_status(String auction_status) {
        this.auction_status = auction_status;
    }

    /**
     * Returns the stored reference itself, so changes made through it to the nested object are
     * visible through this instance too.
     */
    public FirstArbitrateBean getFirst_arbitrate() {
        return first_arbitrate;
    }

    /**
     * Keeps the passed reference as is, so the caller and this instance then share one
     * FirstArbitrateBean; passing null clears the field.
     */
    public void setFirst_arbitrate(FirstArbitrateBean first_arbitrate) {
        this.first_arbitrate = first_arbitrate;
    }

    public FinalBitrateBean getFinal_bitrate() {
        return final_bitrate;
    }

    /**
     * Like setFirst_arbitrate, keeps the given FinalBitrateBean by reference rather than copying
     * it.
     */
    public void setFinal_bitrate(FinalBitrateBean final_bitrate) {
        this.final_bitrate = final_bitrate;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public void setInstitution_name(String institution_name) {
        this.institution_name = institution_name;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    /**
     * Returns only what was last passed to setDeal_time_text; it is never derived from deal_time,
     * so it stays null if only deal_time was set.
     */
    public String getDeal_time_text() {
        return deal_time_text;
    }

    public void setDeal_time_text(String deal_time_text) {
        this.deal_time_text = deal_time_text;
    }

    public String getPay_time_text() {
        return pay_time_text;
    }

    public void setPay_time_text(String pay_time_text) {
        this.pay_time_text = pay_time_text;
    }

    public String getPickup_time_text() {
        return pickup_time_text;
    }

    public void setPickup_time_text(String pickup_time_text) {
        this.pickup_time_text = pickup_time_text;
    }

    public String getCommission_url() {
        return commission_url;
    }

    public void setCommission_url(String commission_url) {
        this.commission_url = commission_url;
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

    /**
     * out_day is a String, so a count of days must be parsed by the caller before comparing it
     * with a number.
     */
    public String getOut_day() {
        return out_day;
    }

    public void setOut_day(String out_day) {
        this.out_day = out_day;
    }

    public String getPickup_qr_code() {
        return pickup_qr_code;
    }

    public void setPickup_qr_code(String pickup_qr_code) {
        this.pickup_qr_code = pickup_qr_code;
    }

    /**
     * Returns the shared ButtonListBean reference, or null if none was set, so reading a flag
     * through it needs a null check first.
     */
    public ButtonListBean getButton_list() {
        return button_list;
    }

    public void setButton_list(ButtonListBean button_list) {
        this.button_list = button_list;
    }

    /**
     * Static, so it can be created on its own with new OrderDetailsEntity.FirstArbitrateBean() and
     * needs no outer OrderDetailsEntity. It shares five field names with FinalBitrateBean and adds
     * show_first, but the two classes have no common supertype, so code handling both must treat
     * each type separately.
     */
    public static class FirstArbitrateBean {

        /**
         * show_first is a String like its neighbours; nothing limits it to particular values.
         */
        private String show_first;
        private String auction_dealarbitrate_id;
        private String arbitrate_status;
        /**
         * This deal_succeed_time is its own field, separate from the outer class's
         * deal_succeed_time; setting one does not change the other.
         */
        private String deal_succeed_time;
        private String item;
        private String contents;

        public String getShow_first() {
            return show_first;
        }

        public void setShow_first(String show_first) {
            this.show_first = show_first;
        }

        public String getArbitrate_status() {
            return arbitrate_status;
        }

        public void setArbitrate_status(String arbitrate_status) {
            this.arbitrate_status = arbitrate_status;
        }

        public String getAuction_dealarbitrate_id() {
            return auction_dealarbitrate_id;
        }

        public void setAuction_dealarbitrate_id(String auction_dealarbitrate_id) {
            this.auction_dealarbitrate_id = auction_dealarbitrate_id;
        }

        public String getDeal_succeed_time() {
            return deal_succeed_time;
        }

        public void setDeal_succeed_time(String deal_succeed_time) {
            this.deal_succeed_time = deal_succeed_time;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }

    /**
     * Same shape as FirstArbitrateBean except that show_final takes the place of show_first; also
     * static and independent of any outer instance.
     */
    public static class FinalBitrateBean {

        private String auction_dealarbitrate_id;
        private String arbitrate_status;
        /**
         * Separate from both the outer deal_succeed_time and the one in FirstArbitrateBean; the
         * three are never synchronized.
         */
        private String deal_succeed_time;
        private String item;
        private String contents;
        private String show_final;

        public String getArbitrate_status() {
            return arbitrate_status;
        }

        public void setArbitrate_status(String arbitrate_status) {
            this.arbitrate_status = arbitrate_status;
        }

        public String getAuction_dealarbitrate_id() {
            return auction_dealarbitrate_id;
        }

        public void setAuction_dealarbitrate_id(String auction_dealarbitrate_id) {
            this.auction_dealarbitrate_id = auction_dealarbitrate_id;
        }

        public String getDeal_succeed_time() {
            return deal_succeed_time;
        }

        public void setDeal_succeed_time(String deal_succeed_time) {
            this.deal_succeed_time = deal_succeed_time;
        }

        public String getItem() {
            return item;
        }

        public void setItem(String item) {
            this.item = item;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        /**
         * Returns null until setShow_final is called, as with every String field in these classes.
         */
        public String getShow_final() {
            return show_final;
        }

        public void setShow_final(String show_final) {
            this.show_final = show_final;
        }
    }

    /**
     * Unlike the other two nested classes, holds int values, so an unset member reads as 0 rather
     * than null and cannot mark absence apart from zero.
     */
    public static class ButtonListBean {

        /**
         * The five ints accept whatever the setters receive; nothing here restricts them to 0 and
         * 1 or to any other range.
         */
        private int show_confirm;
        private int show_tiche;
        private int show_arbitrate;
        private int show_log;
        private int show_pay;

        /**
         * The accessors follow a different order from the field declarations, which has no effect:
         * each getter reads and each setter writes only the field of its own name.
         */
        public int getShow_arbitrate() {
            return show_arbitrate;
        }

        public void setShow_arbitrate(int show_arbitrate) {
            this.show_arbitrate = show_arbitrate;
        }

        public int getShow_confirm() {
            return show_confirm;
        }

        public void setShow_confirm(int show_confirm) {
            this.show_confirm = show_confirm;
        }

        public int getShow_log() {
            return show_log;
        }

        public void setShow_log(int show_log) {
            this.show_log = show_log;
        }

        public int getShow_tiche() {
            return show_tiche;
        }

        public void setShow_tiche(int show_tiche) {
            this.show_tiche = show_tiche;
        }

        /**
         * Returns 0 for a new ButtonListBean whose setShow_pay was never called.
         */
        public int getShow_pay() {
            return show_pay;
        }

        /**
         * Overwrites the previous value with no check, so the last call wins.
         */
        public void setShow_pay(int show_pay) {
            this.show_pay = show_pay;
        }
    }
}
