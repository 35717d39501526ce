/*
 * Holds the full detail record of one auction car as plain mutable values: pricing, countdown,
 * follow and share fields, plus five lists of nested picture or title/contents beans. Each field
 * is reached only through its own getter and setter, which store and return the value with no
 * checks, conversion or copying, so null and empty values pass straight through. The class and
 * every nested bean implement Serializable, so the whole graph, lists included, can go through
 * standard Java serialization as long as each list implementation is itself serializable. With no
 * explicit serialVersionUID, the stream identifier is computed from the class shape, so adding,
 * removing or retyping a field makes earlier serialized forms unreadable.
 */
package com.dratevo.car.entity;

import java.io.Serializable;
import java.util.List;

public class CarSourceDetailsEntity implements Serializable {

    /**
     * The current price is an int while bid_price is a float and the min, max and fixed prices are
     * Strings, so comparing any two of them first needs a parse or conversion chosen by the
     * caller.
     */
    private int now_price;
    private String zh_car_level_describe;
    private String wg_grade;
    private String gj_grade;
    private String ns_grade;
    private String car_skeleton_url;
    private String commission_url;
    private String amount_url;

    private String share_image;
    private String share_title;
    private String share_content;
    private String share_url;


    /**
     * Explicitly set to 0, which is also the default for an int field, so an instance built
     * without calling the setter reports 0 either way.
     */
    private int start_count = 0;
    /**
     * Min and max are held as text; nothing here checks that min is below max or that either one
     * parses as a number.
     */
    private String min_price;
    private String max_price;
    /**
     * Auction type and time status are bare ints with no named constants in this class, so the
     * meaning of each value lives with whatever code sets and reads them.
     */
    private int auction_type;
    private String fixed_price;
    /**
     * The accessors follow this field's own spelling, getAuciton_time_status and
     * setAuciton_time_status, unlike the auction_time_status_text pair below; the two are stored
     * separately and setting one does not update the other.
     */
    private int auciton_time_status;
    private String auction_time_status_text;
    /**
     * The countdown is a long, and this class never decrements it, so it holds the last value set
     * until the setter runs again.
     */
    private long count_down;
    /**
     * Show, start and end times are kept as raw Strings, so no ordering between start and end is
     * enforced and any date parsing happens elsewhere.
     */
    private String show_time;
    private String start_time;
    private String end_time;

    /**
     * Flags named is_follow, is_realname_auth, is_bond and is_self are Strings rather than
     * booleans, so they must be compared with equals, and an unset flag reads as null, not false.
     */
    private String is_follow;
    /**
     * follow_num and view_num are Strings, so counting up or down means parsing the text and
     * writing a new String back.
     */
    private String follow_num;
    private String is_realname_auth;
    private String is_bond;

    /**
     * auction_car_id, auction_car_no, institution_id and auction_session_id are all Strings; none
     * is numeric here, unlike next_car_id in the timer entity.
     */
    private String auction_car_id;

    private String institution_id;
    private String auction_car_no;
    private String car_name;
    private String view_num;
    private String new_car_price;
    private String price_tips;
    private String show_price;
    private String is_self;
    private String price_label;
    /**
     * The only int among the bid fields; bid_price is a float, which holds whole numbers exactly
     * only up to 16,777,216, so setting 16,777,217 stores 16,777,216, and bid_price_text is a
     * separate String not derived from it.
     */
    private int ap_bid_price_num;
    private float bid_price;
    private String bid_price_text;

    /**
     * Commission, auction amount and total amount are separate Strings; total_amount is not
     * computed from the other two in this class, so keeping them consistent is up to whoever sets
     * them.
     */
    private String commission;
    private String auction_amount;
    private String total_amount;
    private String total_amount_text;

    private String certification_requirements;
    private String view_car_addres;
    private String car_config_url;
    /**
     * The two information blocks are parallel triples of title, contents and url, kept as six flat
     * fields instead of a list, so a third block would need new fields and accessors.
     */
    private String one_information_title;
    private String one_information_contents;
    private String one_information_url;
    private String two_information_title;
    private String two_information_contents;
    private String two_information_url;

    private String auction_session_id;
    private String vin;

    public int getNow_price() {
        return now_price;
    }

    public void setNow_price(int now_price) {
        this.now_price = now_price;
    }

    public String getZh_car_level_describe() {
        return zh_car_level_describe;
    }

    public void setZh_car_level_describe(String zh_car_level_describe) {
        this.zh_car_level_describe = zh_car_level_describe;
    }

    public String getWg_grade() {
        return wg_grade;
    }

    public void setWg_grade(String wg_grade) {
        this.wg_grade = wg_grade;
    }

    public String getGj_grade() {
        return gj_grade;
    }

    public void setGj_grade(String gj_grade) {
        this.gj_grade = gj_grade;
    }

    public String getNs_grade() {
        return ns_grade;
    }

    public void setNs_grade(String ns_grade) {
        this.ns_grade = ns_grade;
    }

    public String getCar_skeleton_url() {
        return car_skeleton_url;
    }

    public void setCar_skeleton_url(String car_skeleton_url) {
        this.car_skeleton_url = car_skeleton_url;
    }

    public String getCommission_url() {
        return commission_url;
    }

    public void setCommission_url(String commission_url) {
        this.commission_url = commission_url;
    }

    public String getAmount_url() {
        return amount_url;
    }

    public void setAmount_url(String amount_url) {
        this.amount_url = amount_url;
    }

    public String getShare_image() {
        return share_image;
    }

    public void setShare_image(String share_image) {
        this.share_image = share_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public int getStart_count() {
        return start_count;
    }

    public void setStart_count(int start_count) {
        this.start_count = start_count;
    }

    public String getMin_price() {
        return min_price;
    }

    public void setMin_price(String min_price) {
        this.min_price = min_price;
    }

    public String getMax_price() {
        return max_price;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public int getAuction_type() {
        return auction_type;
    }

    public void setAuction_type(int auction_type) {
        this.auction_type = auction_type;
    }

    public String getFixed_price() {
        return fixed_price;
    }

    public void setFixed_price(String fixed_price) {
        this.fixed_price = fixed_price;
    }

    public int getAuciton_time_status() {
        return auciton_time_status;
    }

    public void setAuciton_time_status(int auciton_time_status) {
        this.auciton_time_status = auciton_time_status;
    }

    public String getAuction_time_status_text() {
        return auction_time_status_text;
    }

    public void setAuction_time_status_text(String auction_time_status_text) {
        this.auction_time_status_text = auction_time_status_text;
    }

    public long getCount_down() {
        return count_down;
    }

    public void setCount_down(long count_down) {
        this.count_down = count_down;
    }

    public String getShow_time() {
        return show_time;
    }

    public void setShow_time(String show_time) {
        this.show_time = show_time;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getIs_follow() {
        return is_follow;
    }

    public void setIs_follow(String is_follow) {
        this.is_follow = is_follow;
    }

    public String getFollow_num() {
        return follow_num;
    }

    public void setFollow_num(String follow_num) {
        this.follow_num = follow_num;
    }

    public String getIs_realname_auth() {
        return is_realname_auth;
    }

    public void setIs_realname_auth(String is_realname_auth) {
        this.is_realname_auth = is_realname_auth;
    }

    public String getIs_bond() {
        return is_bond;
    }

    public void setIs_bond(String is_bond) {
        this.is_bond = is_bond;
    }

    public String getAuction_car_id() {
        return auction_car_id;
    }

    public void setAuction_car_id(String auction_car_id) {
        this.auction_car_id = auction_car_id;
    }

    public String getAuction_car_no() {
        return auction_car_no;
    }

    public void setAuction_car_no(String auction_car_no) {
        this.auction_car_no = auction_car_no;
    }

    public String getInstitution_id() {
        return institution_id;
    }

    public void setInstitution_id(String institution_id) {
        this.institution_id = institution_id;
    }

    public String getAuction_session_id() {
        return auction_session_id;
    }

    public void setAuction_session_id(String auction_session_id) {
        this.auction_session_id = auction_session_id;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getIs_self() {
        return is_self;
    }

    public void setIs_self(String is_self) {
        this.is_self = is_self;
    }

    public String getCar_name() {
        return car_name;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getNew_car_price() {
        return new_car_price;
    }

    public void setNew_car_price(String new_car_price) {
        this.new_car_price = new_car_price;
    }

    public String getPrice_tips() {
        return price_tips;
    }

    public void setPrice_tips(String price_tips) {
        this.price_tips = price_tips;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getPrice_label() {
        return price_label;
    }

    public void setPrice_label(String price_label) {
        this.price_label = price_label;
    }

    public int getAp_bid_price_num() {
        return ap_bid_price_num;
    }

    public void setAp_bid_price_num(int ap_bid_price_num) {
        this.ap_bid_price_num = ap_bid_price_num;
    }

    public float getBid_price() {
        return bid_price;
    }

    public void setBid_price(float bid_price) {
        this.bid_price = bid_price;
    }

    public String getBid_price_text() {
        return bid_price_text;
    }

    public void setBid_price_text(String bid_price_text) {
        this.bid_price_text = bid_price_text;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getAuction_amount() {
        return auction_amount;
    }

    public void setAuction_amount(String auction_amount) {
        this.auction_amount = auction_amount;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public String getTotal_amount_text() {
        return total_amount_text;
    }

    public void setTotal_amount_text(String total_amount_text) {
        this.total_amount_text = total_amount_text;
    }

    public String getCertification_requirements() {
        return certification_requirements;
    }

    public void setCertification_requirements(String certification_requirements) {
        this.certification_requirements = certification_requirements;
    }

    public String getView_car_addres() {
        return view_car_addres;
    }

    public void setView_car_addres(String view_car_addres) {
        this.view_car_addres = view_car_addres;
    }

    public String getCar_config_url() {
        return car_config_url;
    }

    public void setCar_config_url(String car_config_url) {
        this.car_config_url = car_config_url;
    }

    public String getOne_information_title() {
        return one_information_title;
    }

    public void setOne_information_title(String one_information_title) {
        this.one_information_title = one_information_title;
    }

    public String getOne_information_contents() {
        return one_information_contents;
    }

    public void setOne_information_contents(String one_information_contents) {
        this.one_information_contents = one_information_contents;
    }

    public String getOne_information_url() {
        return one_information_url;
    }

    public void setOne_information_url(String one_information_url) {
        this.one_information_url = one_information_url;
    }

    public String getTwo_information_title() {
        return two_information_title;
    }

    public void setTwo_information_title(String two_information_title) {
        this.two_information_title = two_information_title;
    }

    public String getTwo_information_contents() {
        return two_information_contents;
    }

    public void setTwo_information_contents(String two_information_contents) {
        this.two_information_contents = two_information_contents;
    }

    public String getTwo_information_url() {
        return two_information_url;
    }

    public void setTwo_information_url(String two_information_url) {
        this.two_information_url = two_information_url;
    }

    /**
     * Returns the stored list reference itself, not a copy, so a caller that adds or removes
     * pictures changes this entity's list; the same holds for every list getter below.
     */
    public List<CarPictureListBean> getCar_picture_list() {
        return car_picture_list;
    }

    /**
     * Stores the caller's list as given, so later changes the caller makes to that list show
     * through this entity; null is accepted and then returned by the getter.
     */
    public void setCar_picture_list(List<CarPictureListBean> car_picture_list) {
        this.car_picture_list = car_picture_list;
    }

    public List<CertificatePictureListBean> getCertificate_picture_list() {
        return certificate_picture_list;
    }

    public void setCertificate_picture_list(List<CertificatePictureListBean> certificate_picture_list) {
        this.certificate_picture_list = certificate_picture_list;
    }

    public List<TopInformationListBean> getTop_information_list() {
        return top_information_list;
    }

    public void setTop_information_list(List<TopInformationListBean> top_information_list) {
        this.top_information_list = top_information_list;
    }

    public List<BasicInformationListBean> getBasic_information_list() {
        return basic_information_list;
    }

    public void setBasic_information_list(List<BasicInformationListBean> basic_information_list) {
        this.basic_information_list = basic_information_list;
    }

    /**
     * Procedure entries use the BasicInformationListBean element type, the same as the basic
     * information list, so one list of those beans can be passed to either setter.
     */
    public List<BasicInformationListBean> getProcedure_information_list() {
        return procedure_information_list;
    }

    public void setProcedure_information_list(List<BasicInformationListBean> procedure_information_list) {
        this.procedure_information_list = procedure_information_list;
    }

    /**
     * Car and certificate picture beans have the same two fields but are distinct types, so a
     * List<CarPictureListBean> cannot be handed to setCertificate_picture_list without mapping
     * each element.
     */
    public static class CarPictureListBean implements Serializable {

        private String pic_url;
        private String img_name;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }

    public static class CertificatePictureListBean implements Serializable {

        private String pic_url;
        private String img_name;

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getImg_name() {
            return img_name;
        }

        public void setImg_name(String img_name) {
            this.img_name = img_name;
        }
    }

    /**
     * Title/contents pair for the top information list; it has the same fields as
     * BasicInformationListBean but is a separate type and cannot stand in for it.
     */
    public static class TopInformationListBean implements Serializable {

        private String title;
        private String contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }

    public static class BasicInformationListBean implements Serializable {

        private String title;
        private String contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }

    /**
     * Same title and contents shape as the basic information bean; the procedure list field is
     * declared with BasicInformationListBean, so this type is not the element type of that list.
     */
    public static class ProcedureInformationListBean implements Serializable {

        private String title;
        private String contents;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContents() {
            return contents;
        }

        public void setContents(String contents) {
            this.contents = contents;
        }
    }

    /**
     * These list fields sit after the nested classes, which Java allows since field order does not
     * limit where the getters above use them; they start as null until a setter runs, so code
     * iterating them must check for null first.
     */
    private List<CarPictureListBean> car_picture_list;//车辆图片
    private List<CertificatePictureListBean> certificate_picture_list;//证件图片
    private List<TopInformationListBean> top_information_list;//顶部信息
    private List<BasicInformationListBean> basic_information_list;//车辆基本信息
    private List<BasicInformationListBean> procedure_information_list;//手续信息
}
