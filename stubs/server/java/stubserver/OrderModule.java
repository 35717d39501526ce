/*
 * Part of the stand-in for the platform's API server (stubs/server): the "order" module — the
 * orders of won cars: lists, details, what is to pay, paying, and confirming the car after
 * inspection.
 */
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import javax.imageio.ImageIO;

/** order/* endpoints (order/get_bidding_list is BidModule's); all need the caller's app_user_id. */
final class OrderModule implements Module {

    @Override
    public void register(StubServer server) {
        Ledger.of(server.state());
        server.post("order", "get_order_list", this::list);
        server.post("order", "get_order_data", this::data);
        server.post("order", "get_order_settle_info", this::settleInfo);
        server.post("order", "confirm_pay", this::confirmPay);
        server.post("order", "confirm_pickup", this::confirmPickup);
    }

    /**
     * The caller's orders (OrderEntity), newest deal first, by the tab's status ("1" 待验车, "2"
     * 待付款, "3" 交易完成, "4" 仲裁中, "0"/"" all) and a keyword (car, car number, order number,
     * plate).
     */
    private Reply list(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String tab = req.str("status");
        String wanted = "1".equals(tab) ? AuctionOrder.INSPECTION : List.of("2", "3", "4").contains(tab) ? tab : "";
        String keyword = req.str("keyword").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> rows = lg.orders.values().stream()
                .filter(o -> o.user_id.equals(u.user_id) && (wanted.isEmpty() || o.status.equals(wanted)))
                .filter(o -> keyword.isEmpty() || searchText(st, o).contains(keyword))
                .sorted(Comparator.comparingLong((AuctionOrder o) -> o.deal_millis).reversed())
                .map(o -> row(st, lg, o))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    private static String searchText(State st, AuctionOrder o) {
        Car car = st.car(o.auction_car_id);
        return String.join(" ", car.name(st), car.auction_car_no, car.plate, o.order_no).toLowerCase(Locale.ROOT);
    }

    private static String statusText(String status) {
        switch (status) {
            case AuctionOrder.INSPECTION:
                return "待验车";
            case AuctionOrder.UNPAID:
                return "待付款";
            case AuctionOrder.DONE:
                return "交易完成";
            default:
                return "仲裁中";
        }
    }

    private static String statusColor(String status) {
        switch (status) {
            case AuctionOrder.INSPECTION:
            case AuctionOrder.UNPAID:
                return "#FF6600";
            case AuctionOrder.DONE:
                return "#333333";
            default:
                return "#E54D42";
        }
    }

    /** "已超时N天未验车" when the inspection time is over, else "". */
    private static String outDay(State st, Ledger lg, AuctionOrder o) {
        if (!AuctionOrder.INSPECTION.equals(o.status)) {
            return "";
        }
        long over = st.now() - (o.deal_millis + lg.rules.inspection_days * 86_400_000L);
        return over <= 0 ? "" : "已超时" + (over / 86_400_000L + 1) + "天未验车";
    }

    /** Which buttons the order shows: bids always; at inspection the pickup code, confirming and disputing; payment when unpaid. */
    private static Map<String, Object> buttons(Ledger lg, AuctionOrder o) {
        boolean inspection = AuctionOrder.INSPECTION.equals(o.status);
        return Json.obj(
                "show_log", 1,
                "show_arbitrate", inspection && lg.latestArbitration(o.auction_order_id, "1") == null ? 1 : 0,
                "show_tiche", inspection ? 1 : 0,
                "show_confirm", inspection ? 1 : 0,
                "show_pay", AuctionOrder.UNPAID.equals(o.status) ? 1 : 0);
    }

    private static Map<String, Object> row(State st, Ledger lg, AuctionOrder o) {
        Car car = st.car(o.auction_car_id);
        AuctionSession s = st.session(car.auction_session_id);
        return Json.obj(
                "auction_order_id", o.auction_order_id,
                "order_no", o.order_no,
                "auction_car_id", o.auction_car_id,
                "auction_session_id", car.auction_session_id,
                "institution_id", s.institution_id,
                "user_id", o.user_id,
                "status", o.status,
                "status_str", statusText(o.status),
                "status_color", statusColor(o.status),
                "out_day", outDay(st, lg, o),
                "pic_url", st.url(car.pic),
                "car_name", car.name(st),
                "simple_plate", car.simplePlate(),
                "plate_city_name", car.simplePlate(),
                "plate_first_date", car.plate_first_date,
                "kilometers", car.kilometersText(),
                "auction_place_city_name", car.city_name,
                "auction_car_no", car.auction_car_no,
                "show_price", State.wan(o.deal_price),
                "max_price", State.wan(o.deal_price),
                "deal_price", User.money(BigDecimal.valueOf(o.deal_price)),
                "commission", User.money(BigDecimal.valueOf(o.commission)),
                "auction_amount", User.money(BigDecimal.valueOf(o.auction_amount)),
                "deal_time", State.time(o.deal_millis),
                "create_time", State.time(o.deal_millis),
                "confirm_pickup", o.confirm_millis == 0 ? "0" : "1",
                "confirm_pickup_time", o.confirm_millis == 0 ? "" : State.time(o.confirm_millis),
                "pay_status", o.pay_millis == 0 ? "0" : "1",
                "pay_time", o.pay_millis == 0 ? "" : State.time(o.pay_millis),
                "button_list", buttons(lg, o));
    }

    /** One order (OrderDetailsEntity): the row plus contacts, amounts, times, pickup code and arbitrations. */
    private Reply data(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        AuctionOrder o = lg.orderOf(u, req.str("order_id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        Car car = st.car(o.auction_car_id);
        Institution inst = st.institution(st.session(car.auction_session_id).institution_id);
        Map<String, Object> data = row(st, lg, o);
        BigDecimal total = BigDecimal.valueOf(o.total());
        data.put("institution_name", inst.institution_name);
        data.put("total_amount", User.money(total));
        data.put("pay_amount", User.money(o.pay_millis == 0 ? total : o.pay_amount));
        data.put("discount_amount", User.money(o.discount_amount));
        data.put("balance_amount", User.money(o.balance_amount));
        data.put("coupon_id", o.coupon_id);
        data.put("pay_type", payTypeText(o));
        data.put("deal_time_text", State.time(o.deal_millis));
        data.put("pickup_time_text", o.confirm_millis == 0 ? "--" : State.time(o.confirm_millis));
        data.put("pay_time_text", o.pay_millis == 0 ? "--" : State.time(o.pay_millis));
        data.put("chk_contacts", inst.institution_name + " 验车专员");
        data.put("chk_contacts_tel", st.platform.service_tel);
        data.put("chk_address", car.view_car_address.isEmpty() ? inst.address : car.view_car_address);
        data.put("pickup_code", o.pickup_code);
        data.put("pickup_qr_code", st.url(pickupPicture(st, o)));
        data.put("commission_url", st.url(lg.pages.rules));
        data.put("first_arbitrate", arbitrationSummary(lg, o, "1", "show_first"));
        data.put("final_bitrate", arbitrationSummary(lg, o, "2", "show_final"));
        return Reply.ok(data);
    }

    private static String payTypeText(AuctionOrder o) {
        if (o.pay_millis == 0) {
            return "未支付";
        }
        String provider = "2".equals(o.pay_type) ? "支付宝支付" : "1".equals(o.pay_type) ? "微信支付" : "";
        if (o.balance_amount.signum() > 0) {
            return provider.isEmpty() ? "余额支付" : "余额+" + provider;
        }
        return provider.isEmpty() ? "优惠券抵扣" : provider;
    }

    /** The latest arbitration of a type of the order for the details page, show flag "0" when there is none. */
    private static Map<String, Object> arbitrationSummary(Ledger lg, AuctionOrder o, String type, String showKey) {
        Arbitration a = lg.latestArbitration(o.auction_order_id, type);
        if (a == null) {
            return Json.obj(showKey, "0", "auction_dealarbitrate_id", "", "arbitrate_status", "", "item", "",
                    "deal_succeed_time", "", "contents", "");
        }
        return Json.obj(
                showKey, "1",
                "auction_dealarbitrate_id", a.auction_dealarbitrate_id,
                "arbitrate_status", ArbitrateModule.statusText(a),
                "item", a.claims.stream().map(c -> c.category_name).collect(Collectors.joining("、")),
                "deal_succeed_time", State.time(a.decision_millis == 0 ? a.create_millis : a.decision_millis),
                "contents", a.decision_millis == 0
                        ? a.claims.stream().map(c -> c.contents).filter(t -> !t.isEmpty()).collect(Collectors.joining("；"))
                        : a.deal_result);
    }

    /** Seven-segment masks of the digits 0-9 (bits a b c d e f g from the lowest). */
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};

    /**
     * The picture of the pickup code shown at the gate, drawn once (PNG via java.awt, digits as
     * seven segments so no font is needed) and served as an upload.
     */
    private static String pickupPicture(State st, AuctionOrder o) {
        if (o.pickup_picture.isEmpty()) {
            int width = 480;
            int height = 240;
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            try {
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, width, height);
                g.setColor(Color.BLACK);
                g.fillRect(0, 0, width, 10);
                g.fillRect(0, height - 10, width, 10);
                g.fillRect(0, 0, 10, height);
                g.fillRect(width - 10, 0, 10, height);
                int digitWidth = 50;
                int digitHeight = 100;
                int gap = 20;
                int x = (width - o.pickup_code.length() * (digitWidth + gap) + gap) / 2;
                int y = (height - digitHeight) / 2;
                for (char ch : o.pickup_code.toCharArray()) {
                    drawDigit(g, SEGMENTS[ch - '0'], x, y, digitWidth, digitHeight, 10);
                    x += digitWidth + gap;
                }
            } finally {
                g.dispose();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            o.pickup_picture = "uploads/" + st.addUpload(out.toByteArray(), "png", "image/png").name;
        }
        return o.pickup_picture;
    }

    private static void drawDigit(Graphics2D g, int mask, int x, int y, int w, int h, int t) {
        int half = h / 2;
        int[][] bars = {
                {x, y, w, t},                       // a
                {x + w - t, y, t, half},            // b
                {x + w - t, y + half, t, half},     // c
                {x, y + h - t, w, t},               // d
                {x, y + half, t, half},             // e
                {x, y, t, half},                    // f
                {x, y + half - t / 2, w, t}};       // g
        for (int i = 0; i < bars.length; i++) {
            if ((mask & (1 << i)) != 0) {
                g.fillRect(bars[i][0], bars[i][1], bars[i][2], bars[i][3]);
            }
        }
    }

    /**
     * What the order costs (OrderSettleInfoEntity): hammer price, commission, service fee, the
     * coupon's cut of the fees (coupon_id, "" none), what is left to pay, the caller's balance.
     */
    private Reply settleInfo(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        AuctionOrder o = lg.orderOf(u, req.str("order_id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        BigDecimal discount;
        if (o.pay_millis != 0) {
            discount = o.discount_amount;
        } else {
            Object coupon = coupon(st, o, u, req.str("coupon_id"));
            if (coupon instanceof String) {
                return Reply.fail((String) coupon);
            }
            discount = coupon == null ? BigDecimal.ZERO : discountOf(st, o, (UserCoupon) coupon);
        }
        Car car = st.car(o.auction_car_id);
        AuctionSession s = st.session(car.auction_session_id);
        Institution inst = st.institution(s.institution_id);
        BigDecimal total = BigDecimal.valueOf(o.total());
        return Reply.ok(Json.obj(
                "auction", Json.obj("institution_name", inst.institution_name, "session_name", s.session_name,
                        "session_pic_url", st.url(s.session_pic_url)),
                "car", Json.obj("auction_car_no", car.auction_car_no, "auction_place_city_name", car.city_name,
                        "car_name", car.name(st), "kilometers", car.kilometersText(), "pic_url", st.url(car.pic),
                        "plate", car.plate, "plate_first_date", car.plate_first_date),
                "deal_price", User.money(BigDecimal.valueOf(o.deal_price)),
                "commission", User.money(BigDecimal.valueOf(o.commission)),
                "auction_amount", User.money(BigDecimal.valueOf(o.auction_amount)),
                "total_amount", User.money(total),
                "total_order_amount", User.money(total),
                "coupon_amount", User.money(discount),
                "pay_amount", User.money(total.subtract(discount)),
                "balance", User.money(u.balance),
                "deal_time", State.time(o.deal_millis),
                "realname", u.realname,
                "id_no", u.id_no,
                "phone", u.phone));
    }

    /**
     * The coupon named by coupon_id for the order: null for none ("" or "0"), the UserCoupon, or
     * the reason it cannot be used (a String).
     */
    private static Object coupon(State st, AuctionOrder o, User u, String couponId) {
        if (couponId.isEmpty() || "0".equals(couponId)) {
            return null;
        }
        UserCoupon c = st.userCoupons.get(couponId);
        if (c == null || !c.user_id.equals(u.user_id)) {
            return "优惠券不存在";
        }
        if (!c.usable(st.now())) {
            return "优惠券已使用或已过期";
        }
        Catalog.CouponTemplate t = st.couponTemplates.get(c.coupon_template_id);
        Car car = st.car(o.auction_car_id);
        AuctionSession s = st.session(car.auction_session_id);
        if (!"1".equals(t.coupon_type) || !CouponModule.appliesTo(t, s.institution_id, s.auction_session_id)) {
            return "该优惠券不适用于此订单";
        }
        return c;
    }

    private static BigDecimal discountOf(State st, AuctionOrder o, UserCoupon c) {
        return CouponModule.discount(st.couponTemplates.get(c.coupon_template_id),
                BigDecimal.valueOf(o.commission + o.auction_amount));
    }

    /**
     * Pays an unpaid order: the coupon cuts the fees, the balance pays what it can when is_balance
     * is "1", the rest goes to WeChat ("1") or Alipay ("2") and its pay parameters are returned
     * (the balance used is frozen meanwhile; no provider confirms the payment). When nothing is left
     * to pay the order is paid at once (is_pay "1").
     */
    private Reply confirmPay(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        AuctionOrder o = lg.orderOf(u, req.str("auction_order_id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (AuctionOrder.DONE.equals(o.status)) {
            return Reply.fail("订单已支付");
        }
        if (!AuctionOrder.UNPAID.equals(o.status)) {
            return Reply.fail("请先完成验车并确认提车");
        }
        Object coupon = coupon(st, o, u, req.str("coupon_id"));
        if (coupon instanceof String) {
            return Reply.fail((String) coupon);
        }
        String couponId = coupon == null ? "" : ((UserCoupon) coupon).coupon_id;
        BigDecimal discount = coupon == null ? BigDecimal.ZERO : discountOf(st, o, (UserCoupon) coupon);
        // A new request replaces the one still waiting for its provider.
        if (!o.pay_pending_no.isEmpty()) {
            u.freeze_amount = u.freeze_amount.subtract(o.pay_pending_balance);
            u.balance = u.balance.add(o.pay_pending_balance);
            o.pay_pending_no = "";
            o.pay_pending_balance = BigDecimal.ZERO;
        }
        BigDecimal payable = BigDecimal.valueOf(o.total()).subtract(discount);
        BigDecimal fromBalance = "1".equals(req.str("is_balance")) ? u.balance.min(payable).max(BigDecimal.ZERO) : BigDecimal.ZERO;
        BigDecimal rest = payable.subtract(fromBalance);
        if (rest.signum() <= 0) {
            lg.orderPaid(o, "3", payable, fromBalance, discount, couponId);
            return Reply.ok("支付成功", lg.payParams(o.order_no, BigDecimal.ZERO, "", "1"));
        }
        String payType = req.str("pay_type");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return Reply.fail("请选择支付方式");
        }
        long now = st.now();
        u.balance = u.balance.subtract(fromBalance);
        u.freeze_amount = u.freeze_amount.add(fromBalance);
        o.pay_pending_no = "ZF" + State.time(now).replaceAll("[^0-9]", "") + String.format("%04d", Long.parseLong(o.auction_order_id));
        o.pay_pending_type = payType;
        o.pay_pending_amount = rest;
        o.pay_pending_balance = fromBalance;
        o.pay_pending_coupon_id = couponId;
        o.pay_pending_millis = now;
        Car car = st.car(o.auction_car_id);
        return Reply.ok(lg.payParams(o.pay_pending_no, rest, st.platform.name + "-车款及服务费-" + car.auction_car_no, payType));
    }

    /** The buyer confirms the car after inspecting it (确认提车): the order waits for payment. */
    private Reply confirmPickup(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        AuctionOrder o = lg.orderOf(u, req.str("auction_order_id"));
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (AuctionOrder.ARBITRATION.equals(o.status)) {
            return Reply.fail("订单仲裁中，暂不能确认提车");
        }
        if (!AuctionOrder.INSPECTION.equals(o.status)) {
            return Reply.fail("该订单已确认提车");
        }
        o.confirm_millis = st.now();
        o.status = AuctionOrder.UNPAID;
        return Reply.ok("提交成功", null);
    }
}
