/*
 * Holds the user's profile, money, authentication, VIP and service-contact fields as one object,
 * mostly read-only text. Setters exist only for avatar, province, city, address and the four bank
 * fields, so those can be changed on this object after an edit without reloading. The two auction
 * counts are ints with getters only.
 */
package com.dratevo.car.entity;

/**
 * The logged-in user: the data of login_login, login_login_password, login_register and user_get_data.
 */
public class UserEntity {
    private String user_id;
    private String phone;
    private String nickname;
    private String realname;
    private String avatar;
    /**
     * id_no and phone are personal data held as plain text; keep them out of logs.
     */
    private String id_no;
    /**
     * Flags such as is_realname_auth, is_business_auth, is_vip and show_vip are text, not
     * booleans; compare them as strings, and note that null means nothing set them.
     */
    private String is_realname_auth;
    private String is_business_auth;
    private String business_name;
    private String authorize_file;
    private String is_vip;
    private String show_vip;
    private String vip_valid_date;
    private String vip_info_url;
    /**
     * bond_amount, bond_freeze, balance and freeze_amount are money amounts held as text; parse
     * them before any arithmetic and handle null or non-numeric values.
     */
    private String bond_amount;
    private String bond_freeze;
    private String balance;
    private String freeze_amount;
    /**
     * coupon_num and message_num are counts kept as text, unlike the int auction counts below;
     * parse them before comparing with numbers.
     */
    private String coupon_num;
    private String message_num;
    private String province_name;
    private String city_name;
    private String address;
    private String bank_name;
    private String bank_no;
    private String bank_user_name;
    private String bank_sub_name;
    private String service_type;
    private String service_url;
    private String service_tel;
    /**
     * The ints default to 0, so an absent count reads as 0 rather than null.
     */
    private int free_auction_count;
    private int frozen_auction_count;

    public String getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * Sets the field on this object only; no other copy of the user is updated by this call.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getId_no() {
        return id_no;
    }

    public String getIs_realname_auth() {
        return is_realname_auth;
    }

    public String getIs_business_auth() {
        return is_business_auth;
    }

    public String getBusiness_name() {
        return business_name;
    }

    public String getAuthorize_file() {
        return authorize_file;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getShow_vip() {
        return show_vip;
    }

    public String getVip_valid_date() {
        return vip_valid_date;
    }

    public String getVip_info_url() {
        return vip_info_url;
    }

    public String getBond_amount() {
        return bond_amount;
    }

    public String getBond_freeze() {
        return bond_freeze;
    }

    public String getBalance() {
        return balance;
    }

    public String getFreeze_amount() {
        return freeze_amount;
    }

    public String getCoupon_num() {
        return coupon_num;
    }

    public String getMessage_num() {
        return message_num;
    }

    public String getProvince_name() {
        return province_name;
    }

    /**
     * province_name, city_name and address are set one by one, and nothing here keeps them
     * consistent with each other.
     */
    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBank_name() {
        return bank_name;
    }

    /**
     * The four bank setters write independent fields; nothing here checks that bank_no,
     * bank_user_name and the bank names belong together.
     */
    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_no() {
        return bank_no;
    }

    public void setBank_no(String bank_no) {
        this.bank_no = bank_no;
    }

    public String getBank_user_name() {
        return bank_user_name;
    }

    public void setBank_user_name(String bank_user_name) {
        this.bank_user_name = bank_user_name;
    }

    public String getBank_sub_name() {
        return bank_sub_name;
    }

    public void setBank_sub_name(String bank_sub_name) {
        this.bank_sub_name = bank_sub_name;
    }

    public String getService_type() {
        return service_type;
    }

    public String getService_url() {
        return service_url;
    }

    public String getService_tel() {
        return service_tel;
    }

    public int getFree_auction_count() {
        return free_auction_count;
    }

    public int getFrozen_auction_count() {
        return frozen_auction_count;
    }
}
