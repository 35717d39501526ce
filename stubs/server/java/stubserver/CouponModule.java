/*
 * Part of the stand-in for the platform's API server (stubs/server): the "coupon" module — the
 * caller's coupons, the coupons a car's auction offers, and claiming one.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** coupon/* endpoints. */
final class CouponModule implements Module {

    @Override
    public void register(StubServer server) {
        Ledger.of(server.state());
        server.post("coupon", "get_list", this::list);
        server.post("coupon", "get_all_list", this::allList);
        server.post("coupon", "receive_coupon", this::receive);
    }

    /**
     * The caller's coupons (CouponEntity) by status: "0" or "1" unused, "2" used, "3" expired, ""
     * all; and by coupon_type ("1" auction service fee, "2" service orders, "" all). A row's status
     * is "1" unused, "2" used, "3" expired. Newest first.
     */
    private Reply list(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String status = req.str("status");
        String wanted = "0".equals(status) ? "1" : status;
        String type = req.str("coupon_type");
        List<Map<String, Object>> rows = st.userCoupons.values().stream()
                .filter(c -> c.user_id.equals(u.user_id))
                .filter(c -> wanted.isEmpty() || wanted.equals(status(st, c)))
                .filter(c -> type.isEmpty() || type.equals(st.couponTemplates.get(c.coupon_template_id).coupon_type))
                .sorted(Comparator.comparingLong((UserCoupon c) -> c.start_millis).reversed()
                        .thenComparing(c -> -Long.parseLong(c.coupon_id)))
                .map(c -> row(st, c))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** "1" unused, "2" used, "3" expired. */
    static String status(State st, UserCoupon c) {
        if ("1".equals(c.status) && st.now() > c.end_millis) {
            return "3";
        }
        return c.status;
    }

    static Map<String, Object> row(State st, UserCoupon c) {
        Catalog.CouponTemplate t = st.couponTemplates.get(c.coupon_template_id);
        return Json.obj(
                "coupon_id", c.coupon_id,
                "coupon_no", c.coupon_no,
                "coupon_template_id", t.coupon_template_id,
                "title", t.title,
                "coupon_type", t.coupon_type,
                "discount_type", t.discount_type,
                "amount", t.amount,
                "use_type", t.use_type,
                "status", status(st, c),
                "start_time", State.day(c.start_millis).replace('-', '.'),
                "end_time", State.day(c.end_millis).replace('-', '.'),
                "remarks", t.remarks);
    }

    /**
     * The auction coupons that can be claimed for a car (CouponAllEntity): those of its institution
     * (use_type "1", institution_arr empty or naming it) or of its session (use_type "2"); is_get
     * "1" when the caller already has one.
     */
    private Reply allList(Req req) {
        State st = req.state();
        User u = req.user();
        String institutionId = req.str("institution_id");
        String sessionId = req.str("auction_session_id");
        List<Map<String, Object>> rows = st.couponTemplates.values().stream()
                .filter(t -> "1".equals(t.status) && "1".equals(t.coupon_type))
                .filter(t -> institutionId.isEmpty() && sessionId.isEmpty() || appliesTo(t, institutionId, sessionId))
                .map(t -> templateRow(st, t, u))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** Whether a coupon template may be used for a car of this institution and session. */
    static boolean appliesTo(Catalog.CouponTemplate t, String institutionId, String sessionId) {
        if ("2".equals(t.use_type)) {
            return t.auction_id.equals(sessionId);
        }
        return t.institution_arr.isEmpty() || AuctionModule.tokens(t.institution_arr).contains(institutionId);
    }

    private static Map<String, Object> templateRow(State st, Catalog.CouponTemplate t, User u) {
        boolean got = u != null && st.userCoupons.values().stream()
                .anyMatch(c -> c.user_id.equals(u.user_id) && c.coupon_template_id.equals(t.coupon_template_id));
        return Json.obj(
                "coupon_template_id", t.coupon_template_id,
                "title", t.title,
                "coupon_type", t.coupon_type,
                "discount_type", t.discount_type,
                "use_type", t.use_type,
                "amount", t.amount,
                "valid_days", t.valid_days,
                "remarks", t.remarks,
                "auction_id", t.auction_id,
                "institution_arr", t.institution_arr,
                "status", t.status,
                "is_get", got ? "1" : "0",
                "coupon_type_text", "1".equals(t.coupon_type) ? "服务费券" : "服务订单券",
                "validity_text", "领取后" + t.valid_days + "天内有效");
    }

    /** Claims a coupon of a template: one per user. */
    private Reply receive(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Catalog.CouponTemplate t = st.couponTemplates.get(req.str("coupon_template_id"));
        if (t == null || !"1".equals(t.status)) {
            return Reply.fail("优惠券不存在或已下架");
        }
        boolean got = st.userCoupons.values().stream()
                .anyMatch(c -> c.user_id.equals(u.user_id) && c.coupon_template_id.equals(t.coupon_template_id));
        if (got) {
            return Reply.fail("您已领取过该优惠券");
        }
        UserCoupon c = new UserCoupon();
        c.user_id = u.user_id;
        c.coupon_template_id = t.coupon_template_id;
        c.start_millis = st.now();
        c.end_millis = c.start_millis + t.valid_days * 86_400_000L;
        st.addCoupon(c);
        return Reply.ok("领取成功", templateRow(st, t, u));
    }

    /** What a coupon takes off the fees: discount_type "1" amount yuan (at most the fees), "2" a discount in tenths ("9" = 10% off). */
    static BigDecimal discount(Catalog.CouponTemplate t, BigDecimal fees) {
        BigDecimal amount = new BigDecimal(t.amount);
        BigDecimal off = "2".equals(t.discount_type)
                ? fees.subtract(fees.multiply(amount).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP))
                : amount;
        return off.min(fees).max(BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP);
    }
}
