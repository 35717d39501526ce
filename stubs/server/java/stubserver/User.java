/*
 * Part of the stand-in for the platform's API server (stubs/server): a registered user account
 * with its profile, money and membership.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** A user. JSON names as in the app's UserEntity; money is kept as BigDecimal and sent as "0.00" text. */
public final class User {
    public String user_id;
    public String phone;
    public String password;
    public String nickname = "";
    public String realname = "";
    public String avatar = "images/avatar.png";
    public String id_no = "";
    public String is_realname_auth = "0";
    public String is_business_auth = "0";
    public String business_name = "";
    public String province_name = "";
    public String city_name = "";
    public String address = "";
    public String bank_name = "";
    public String bank_no = "";
    public String bank_user_name = "";
    public String bank_sub_name = "";
    /** Bond paid in (保证金) and the part of it frozen by bids. */
    public BigDecimal bond_amount = BigDecimal.ZERO;
    public BigDecimal bond_freeze = BigDecimal.ZERO;
    /** Wallet balance and the part of it frozen. */
    public BigDecimal balance = BigDecimal.ZERO;
    public BigDecimal freeze_amount = BigDecimal.ZERO;
    /** The VIP level last bought ("" never), and free auctions used of its allowance. */
    public String vip_template_id = "";
    public int frozen_auction_count;
    /** Seed only: days of membership left (negative: expired that many days ago). */
    public Integer vip_days_left;
    /** auction_car_id of the cars this user follows. */
    public Set<String> follows = new LinkedHashSet<>();
    public transient long vip_end_millis;
    public transient long create_millis;

    public boolean isVip(long now) {
        return !vip_template_id.isEmpty() && now <= vip_end_millis;
    }

    /** The data of user/get_data, log-in and register (UserEntity). */
    Map<String, Object> entity(State st) {
        long now = st.now();
        Catalog.VipLevel level = st.vipLevel(vip_template_id);
        boolean vip = isVip(now) && level != null;
        return Json.obj(
                "user_id", user_id,
                "phone", phone,
                "nickname", nickname,
                "realname", realname,
                "avatar", st.url(avatar),
                "id_no", id_no,
                "is_realname_auth", is_realname_auth,
                "is_business_auth", is_business_auth,
                "business_name", business_name,
                "authorize_file", st.url(st.platform.authorize_file),
                "is_vip", vip ? "1" : "0",
                // "1" never a member (offer), "2" member until vip_valid_date, "3" expired.
                "show_vip", vip_template_id.isEmpty() ? "1" : vip ? "2" : "3",
                "vip_valid_date", vip_template_id.isEmpty() ? "" : State.day(vip_end_millis),
                "vip_info_url", st.url(st.platform.vip_info_url),
                "free_auction_count", vip ? level.free_count : 0,
                "frozen_auction_count", frozen_auction_count,
                "bond_amount", money(bond_amount),
                "bond_freeze", money(bond_freeze),
                "balance", money(balance),
                "freeze_amount", money(freeze_amount),
                "coupon_num", String.valueOf(st.usableCoupons(user_id).size()),
                "message_num", String.valueOf(st.unreadMessages(user_id, "")),
                "province_name", province_name,
                "city_name", city_name,
                "address", address,
                "bank_name", bank_name,
                "bank_no", bank_no,
                "bank_user_name", bank_user_name,
                "bank_sub_name", bank_sub_name,
                "service_type", st.platform.service_type,
                "service_url", st.url(st.platform.service_url),
                "service_tel", st.platform.service_tel);
    }

    /** "1234.50". */
    public static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
