/*
 * Carries the full detail of one deduction review case for display. It holds identifiers that link
 * the case to an auction order, a car and a deposit, plus the first-round decision fields
 * (first_*) beside the current ones. It also holds commission and amount figures, refund,
 * finance-handling and bank details, and two nested types: DetailListBean for itemised entries
 * with pictures, and ButtonListBean for the action buttons to offer. Every method is a plain
 * accessor for one field, with no validation or conversion. Apart from count_down (a long), the
 * list fields and button_list, each value is a String, including amounts, times and status codes.
 */
package com.dratevo.car.entity;

import java.util.List;

/**
 * 扣款审核详情的实体
 */
public class CarArbitrateDetailsEntity {

    /**
     * The first_* fields hold the earlier round of the case and sit beside unprefixed counterparts
     * such as arbitrate_status_text, institution_decision, deal_result, delinquent_remark and
     * decision_user_name. The class never copies one group into the other, so each reads null
     * until it is set on its own.
     */
    private String first_arbitrate_status_text;
    private String first_institution_decision;
    private String first_deal_result;
    private String first_delinquent_remark;
    private String first_decision_user_name;
    private String arbitrate_status_text;
    private String auction_dealarbitrate_id;
    private String arbitrate_no;
    private String auction_order_id;
    private String auction_car_id;
    private String arbitrate_type;
    /**
     * A raw status code kept next to its readable form, arbitrate_status_text. The two are set
     * independently, and nothing here keeps them consistent.
     */
    private String arbitrate_status;
    private String user_id;
    private String delinquent_party;
    private String delinquent_remark;
    private String institution_decision;
    /**
     * Money values such as penalty and negotiate_price are text, so parse them before any
     * arithmetic. Adding the Strings "100" and "50" with + gives "10050", not 150.
     */
    private String penalty;
    private String negotiate_price;
    private String end_time;
    private String auction_detail_id;
    private String freezebendepositamount;
    private String auctionitem_deposit_id;
    private String ptpeifudeductiontype;
    private String is_finance_audit;
    private String cw_dispose_remark;
    private String stamp_remark;
    private String pt_peifu_status;
    private String pt_penalty;
    private String top_tips;
    /**
     * Defaults to 0 when unset, so this field alone cannot tell a missing countdown from a
     * finished one.
     */
    private long count_down;
    private String deal_result;
    private String update_time;
    private String create_time;
    private String deal_succeed_time;
    /**
     * Null until set. Calling getButton_list().getShow_agree() on an entity without buttons
     * therefore throws a NullPointerException.
     */
    private ButtonListBean button_list;
    /**
     * Pictures for the first round, kept apart from pic_url_list. Both setters store the list
     * reference they are given, so later changes to that list are seen through the getters.
     */
    private List<String> first_pic_url_list;
    private List<String> pic_url_list;

    public String getInstitution_id() {
        return institution_id;
    }

    public void setInstitution_id(String institution_id) {
        this.institution_id = institution_id;
    }

    public String getInstitution_decision_userid() {
        return institution_decision_userid;
    }

    public void setInstitution_decision_userid(String institution_decision_userid) {
        this.institution_decision_userid = institution_decision_userid;
    }

    public String getInstitution_decision_time() {
        return institution_decision_time;
    }

    public void setInstitution_decision_time(String institution_decision_time) {
        this.institution_decision_time = institution_decision_time;
    }

    public String getDealer_decision() {
        return dealer_decision;
    }

    public void setDealer_decision(String dealer_decision) {
        this.dealer_decision = dealer_decision;
    }

    public String getDealer_decisiontime() {
        return dealer_decisiontime;
    }

    public void setDealer_decisiontime(String dealer_decisiontime) {
        this.dealer_decisiontime = dealer_decisiontime;
    }

    public String getIs_dealer_decisionsys() {
        return is_dealer_decisionsys;
    }

    public void setIs_dealer_decisionsys(String is_dealer_decisionsys) {
        this.is_dealer_decisionsys = is_dealer_decisionsys;
    }

    private String institution_id;//申请交易所id
    private String institution_decision_userid;//交易所操作人id
    private String institution_decision_time;//交易所操作时间
    private String dealer_decision;//商家意见
    private String dealer_decisiontime;//商家提交时间
    /**
     * A String code, so compare it with "0" or "1". A null value matches neither party.
     */
    private String is_dealer_decisionsys;//是否商家操作，0=平台，1=商家


    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getCur_price() {
        return cur_price;
    }

    public void setCur_price(String cur_price) {
        this.cur_price = cur_price;
    }

    public String getNegotiate_commission() {
        return negotiate_commission;
    }

    public void setNegotiate_commission(String negotiate_commission) {
        this.negotiate_commission = negotiate_commission;
    }

    public String getZk_commission() {
        return zk_commission;
    }

    public void setZk_commission(String zk_commission) {
        this.zk_commission = zk_commission;
    }

    public String getPmsc_amount() {
        return pmsc_amount;
    }

    public void setPmsc_amount(String pmsc_amount) {
        this.pmsc_amount = pmsc_amount;
    }

    public String getZk_pmsc_amount() {
        return zk_pmsc_amount;
    }

    public void setZk_pmsc_amount(String zk_pmsc_amount) {
        this.zk_pmsc_amount = zk_pmsc_amount;
    }

    /**
     * These amounts are named in pairs: commission with zk_commission, and pmsc_amount with
     * zk_pmsc_amount. Nothing here computes any of them from another, from cur_price or from
     * negotiate_commission, so each holds only what was last set.
     */
    private String commission;//（非协商价，佣金）
    private String cur_price;//当前竞拍价
    //协商佣金
    private String negotiate_commission;
    private String zk_commission; //（（非协商价，佣金（控扣）
    private String pmsc_amount; //金额（非协商价）
    private String zk_pmsc_amount; //金额（-，控扣）



    /**
     * Stored separately from ptpeifudeductiontype, and setting one never changes the other.
     */
    private String deduction_type;
    private String refund_status;
    /**
     * The refund amounts are separate Strings per channel, as their names show. The class keeps no
     * total, so a caller who needs one must parse each amount and decide how to treat null.
     */
    private String refund_alipayamount;
    private String refund_Wxpayamount;
    private String refund_Xxpayamount;
    private String refund_remark;
    private String refund_userid;
    private String refund_time; //退款

    /**
     * The refund_* fields and the finance_refund_* fields each keep their own remark and time, so
     * setting one stage leaves the other unchanged.
     */
    private String finance_refund_remak;
    private String finance_refund_time;//财务退款
    private String fj_remark;//购买发票

    public String getFirst_arbitrate_status_text() {
        return first_arbitrate_status_text;
    }

    public void setFirst_arbitrate_status_text(String first_arbitrate_status_text) {
        this.first_arbitrate_status_text = first_arbitrate_status_text;
    }

    public List<String> getFirst_pic_url_list() {
        return first_pic_url_list;
    }

    public void setFirst_pic_url_list(List<String> first_pic_url_list) {
        this.first_pic_url_list = first_pic_url_list;
    }

    public String getFirst_institution_decision() {
        return first_institution_decision;
    }

    public void setFirst_institution_decision(String first_institution_decision) {
        this.first_institution_decision = first_institution_decision;
    }

    public String getFirst_deal_result() {
        return first_deal_result;
    }

    public void setFirst_deal_result(String first_deal_result) {
        this.first_deal_result = first_deal_result;
    }

    public String getFirst_delinquent_remark() {
        return first_delinquent_remark;
    }

    public void setFirst_delinquent_remark(String first_delinquent_remark) {
        this.first_delinquent_remark = first_delinquent_remark;
    }

    public String getFirst_decision_user_name() {
        return first_decision_user_name;
    }

    public void setFirst_decision_user_name(String first_decision_user_name) {
        this.first_decision_user_name = first_decision_user_name;
    }

    public String getArbitrate_status_text() {
        return arbitrate_status_text;
    }

    public void setArbitrate_status_text(String arbitrate_status_text) {
        this.arbitrate_status_text = arbitrate_status_text;
    }

    public String getAuction_dealarbitrate_id() {
        return auction_dealarbitrate_id;
    }

    public void setAuction_dealarbitrate_id(String auction_dealarbitrate_id) {
        this.auction_dealarbitrate_id = auction_dealarbitrate_id;
    }

    public String getArbitrate_no() {
        return arbitrate_no;
    }

    public void setArbitrate_no(String arbitrate_no) {
        this.arbitrate_no = arbitrate_no;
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

    public String getArbitrate_type() {
        return arbitrate_type;
    }

    public void setArbitrate_type(String arbitrate_type) {
        this.arbitrate_type = arbitrate_type;
    }

    public String getArbitrate_status() {
        return arbitrate_status;
    }

    public void setArbitrate_status(String arbitrate_status) {
        this.arbitrate_status = arbitrate_status;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getDelinquent_party() {
        return delinquent_party;
    }

    public void setDelinquent_party(String delinquent_party) {
        this.delinquent_party = delinquent_party;
    }

    public String getDelinquent_remark() {
        return delinquent_remark;
    }

    public void setDelinquent_remark(String delinquent_remark) {
        this.delinquent_remark = delinquent_remark;
    }

    public String getInstitution_decision() {
        return institution_decision;
    }

    public void setInstitution_decision(String institution_decision) {
        this.institution_decision = institution_decision;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getNegotiate_price() {
        return negotiate_price;
    }

    public void setNegotiate_price(String negotiate_price) {
        this.negotiate_price = negotiate_price;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getAuction_detail_id() {
        return auction_detail_id;
    }

    public void setAuction_detail_id(String auction_detail_id) {
        this.auction_detail_id = auction_detail_id;
    }

    public String getFreezebendepositamount() {
        return freezebendepositamount;
    }

    public void setFreezebendepositamount(String freezebendepositamount) {
        this.freezebendepositamount = freezebendepositamount;
    }

    public String getAuctionitem_deposit_id() {
        return auctionitem_deposit_id;
    }

    public void setAuctionitem_deposit_id(String auctionitem_deposit_id) {
        this.auctionitem_deposit_id = auctionitem_deposit_id;
    }

    public String getPtpeifudeductiontype() {
        return ptpeifudeductiontype;
    }

    public void setPtpeifudeductiontype(String ptpeifudeductiontype) {
        this.ptpeifudeductiontype = ptpeifudeductiontype;
    }

    public String getIs_finance_audit() {
        return is_finance_audit;
    }

    public void setIs_finance_audit(String is_finance_audit) {
        this.is_finance_audit = is_finance_audit;
    }

    public String getCw_dispose_remark() {
        return cw_dispose_remark;
    }

    public void setCw_dispose_remark(String cw_dispose_remark) {
        this.cw_dispose_remark = cw_dispose_remark;
    }

    public String getStamp_remark() {
        return stamp_remark;
    }

    public void setStamp_remark(String stamp_remark) {
        this.stamp_remark = stamp_remark;
    }

    public String getPt_peifu_status() {
        return pt_peifu_status;
    }

    public void setPt_peifu_status(String pt_peifu_status) {
        this.pt_peifu_status = pt_peifu_status;
    }

    public String getPt_penalty() {
        return pt_penalty;
    }

    public void setPt_penalty(String pt_penalty) {
        this.pt_penalty = pt_penalty;
    }

    public String getTop_tips() {
        return top_tips;
    }

    public void setTop_tips(String top_tips) {
        this.top_tips = top_tips;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public String getDeal_result() {
        return deal_result;
    }

    public void setDeal_result(String deal_result) {
        this.deal_result = deal_result;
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

    public String getDeal_succeed_time() {
        return deal_succeed_time;
    }

    public void setDeal_succeed_time(String deal_succeed_time) {
        this.deal_succeed_time = deal_succeed_time;
    }

    public ButtonListBean getButton_list() {
        return button_list;
    }

    public void setButton_list(ButtonListBean button_list) {
        this.button_list = button_list;
    }

    public List<String> getPic_url_list() {
        return pic_url_list;
    }

    public void setPic_url_list(List<String> pic_url_list) {
        this.pic_url_list = pic_url_list;
    }

    public String getDecision_user_name() {
        return decision_user_name;
    }

    public void setDecision_user_name(String decision_user_name) {
        this.decision_user_name = decision_user_name;
    }

    private String decision_user_name;//交易所


    public List<DetailListBean> getDetail_list() {
        return detail_list;
    }

    public void setDetail_list(List<DetailListBean> detail_list) {
        this.detail_list = detail_list;
    }

    /**
     * Null until set rather than an empty list, so iterating needs a null check first. Each
     * DetailListBean is one itemised entry.
     */
    private List<DetailListBean> detail_list;

    public String getDeduction_type() {
        return deduction_type;
    }

    public void setDeduction_type(String deduction_type) {
        this.deduction_type = deduction_type;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public String getRefund_alipayamount() {
        return refund_alipayamount;
    }

    public void setRefund_alipayamount(String refund_alipayamount) {
        this.refund_alipayamount = refund_alipayamount;
    }

    public String getRefund_Wxpayamount() {
        return refund_Wxpayamount;
    }

    public void setRefund_Wxpayamount(String refund_Wxpayamount) {
        this.refund_Wxpayamount = refund_Wxpayamount;
    }

    public String getRefund_Xxpayamount() {
        return refund_Xxpayamount;
    }

    public void setRefund_Xxpayamount(String refund_Xxpayamount) {
        this.refund_Xxpayamount = refund_Xxpayamount;
    }

    public String getRefund_remark() {
        return refund_remark;
    }

    public void setRefund_remark(String refund_remark) {
        this.refund_remark = refund_remark;
    }

    public String getRefund_userid() {
        return refund_userid;
    }

    public void setRefund_userid(String refund_userid) {
        this.refund_userid = refund_userid;
    }

    public String getRefund_time() {
        return refund_time;
    }

    public void setRefund_time(String refund_time) {
        this.refund_time = refund_time;
    }

    public String getFinance_refund_remak() {
        return finance_refund_remak;
    }

    public void setFinance_refund_remak(String finance_refund_remak) {
        this.finance_refund_remak = finance_refund_remak;
    }

    public String getFinance_refund_time() {
        return finance_refund_time;
    }

    public void setFinance_refund_time(String finance_refund_time) {
        this.finance_refund_time = finance_refund_time;
    }

    public String getFj_remark() {
        return fj_remark;
    }

    public void setFj_remark(String fj_remark) {
        this.fj_remark = fj_remark;
    }

    public String getWyls_info() {
        return wyls_info;
    }

    public void setWyls_info(String wyls_info) {
        this.wyls_info = wyls_info;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_kh_name() {
        return bank_kh_name;
    }

    public void setBank_kh_name(String bank_kh_name) {
        this.bank_kh_name = bank_kh_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getCurdealer_name() {
        return curdealer_name;
    }

    public void setCurdealer_name(String curdealer_name) {
        this.curdealer_name = curdealer_name;
    }

    public String getCurdealer_mobile() {
        return curdealer_mobile;
    }

    public void setCurdealer_mobile(String curdealer_mobile) {
        this.curdealer_mobile = curdealer_mobile;
    }

    /**
     * Kept as a single String, and this class does not parse it into fields.
     */
    private String wyls_info; //物业查询接口数据

    private String bank_name;//开户银行
    private String bank_kh_name;//开户名称
    /**
     * Stored as text, which keeps leading zeros and avoids long's limit. A 20-digit number would
     * not fit, because long's largest value, 9223372036854775807, has 19 digits.
     */
    private String bank_no;//银行卡号

    private String curdealer_name;
    private String curdealer_mobile;

    public String getIs_cw_dispose() {
        return is_cw_dispose;
    }

    public void setIs_cw_dispose(String is_cw_dispose) {
        this.is_cw_dispose = is_cw_dispose;
    }

    public String getCw_dispose_user_id() {
        return cw_dispose_user_id;
    }

    public void setCw_dispose_user_id(String cw_dispose_user_id) {
        this.cw_dispose_user_id = cw_dispose_user_id;
    }

    public String getCw_dispose_user_name() {
        return cw_dispose_user_name;
    }

    public void setCw_dispose_user_name(String cw_dispose_user_name) {
        this.cw_dispose_user_name = cw_dispose_user_name;
    }

    public String getCw_dispose_time() {
        return cw_dispose_time;
    }

    public void setCw_dispose_time(String cw_dispose_time) {
        this.cw_dispose_time = cw_dispose_time;
    }

    /**
     * These four are set independently of cw_dispose_remark and is_finance_audit, and nothing here
     * ties the group together.
     */
    private String is_cw_dispose;
    private String cw_dispose_user_id;
    private String cw_dispose_user_name;
    private String cw_dispose_time;

    /**
     * A static nested class, so an instance needs no enclosing CarArbitrateDetailsEntity. Each one
     * pairs a category name and text contents with its own picture list.
     */
    public static class DetailListBean {

        private String category_name;
        private String contents;
        /**
         * This list belongs to a single entry, unlike the outer pic_url_list. It is null until set
         * and is stored by reference.
         */
        private List<String> pic_url;

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }

        public List<String> getPic_url() {
            return pic_url;
        }

        public void setPic_url(List<String> pic_url) {
            this.pic_url = pic_url;
        }
    }

    /**
     * Its three flags are ints, not booleans, so checks compare numbers such as 1. A new instance
     * has all three at 0, the same as an explicit 0 from a setter.
     */
    public static class ButtonListBean {
        /**
         * show_agree : 0
         * show_apply : 1
         * show_back : 0
         */

        private int show_agree; //同意扣款
        private int show_apply; //申请仲裁
        private int show_back;//撤回申请


        public int getShow_back() {
            return show_back;
        }

        public void setShow_back(int show_back) {
            this.show_back = show_back;
        }

        public int getShow_agree() {
            return show_agree;
        }

        public void setShow_agree(int show_agree) {
            this.show_agree = show_agree;
        }

        public int getShow_apply() {
            return show_apply;
        }

        public void setShow_apply(int show_apply) {
            this.show_apply = show_apply;
        }
    }
}
