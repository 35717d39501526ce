/*
 * Part of the stand-in for the platform's API server (stubs/server): the trading records — bids and
 * the bond or free auctions they hold, auction results, orders of won cars, arbitrations, recharges,
 * withdrawals, VIP orders and the bond and balance flows — with the trading rules, seeded from
 * trade.json beside seed.json.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

/**
 * One per State ({@link #of}, which first applies what time has decided: ended auctions are
 * settled, a seller's time to accept a price under the reserve runs out, arbitration reviews are
 * decided). Handlers use it under the state's lock; {@link #of} takes that lock too, so tests may
 * read it while the app talks to the server. Money is kept on the User (bond_amount free bond,
 * bond_freeze frozen bond, balance, freeze_amount frozen balance); this class records each move.
 */
public final class Ledger {
    private static final Map<State, Ledger> BY_STATE = new WeakHashMap<>();

    private final State st;
    private final Random random = new Random();
    final Rules rules;
    final Account receiving;
    final List<String> rechargeAmounts;
    final Pages pages;
    public final Map<String, Bid> bids = new LinkedHashMap<>();
    /** auction_car_id → the result of its auction, once it has one. */
    public final Map<String, Result> results = new LinkedHashMap<>();
    public final List<BondHold> holds = new ArrayList<>();
    public final Map<String, AuctionOrder> orders = new LinkedHashMap<>();
    public final Map<String, Arbitration> arbitrations = new LinkedHashMap<>();
    public final List<Recharge> recharges = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<VipOrder> vipOrders = new ArrayList<>();
    public final List<BondLog> bondLogs = new ArrayList<>();
    public final List<BalanceLog> balanceLogs = new ArrayList<>();

    /** The trading rules of trade.json. */
    static final class Rules {
        long bond_per_car;
        long min_increment;
        int sealed_bid_limit;
        long max_recharge;
        int recharge_pay_minutes;
        int seller_decision_hours;
        int inspection_days;
        int arbitration_review_minutes;
        String commission_rate;
        long commission_min;
        long commission_max;
        List<Tier> service_fees = new ArrayList<>();
    }

    /** Service fee for prices below `below` yuan (0: any price). */
    static final class Tier {
        long below;
        long amount;
    }

    /** The platform's account for bank transfers (对公转账). */
    static final class Account {
        String company_name;
        String bank_name;
        String bank_no;
    }

    /** H5 pages the car details link to. */
    static final class Pages {
        String rules;
        String agreement;
    }

    /** The shape of trade.json. */
    private static final class SeedFile {
        Rules rules;
        Account receiving_account;
        List<String> recharge_amounts;
        Pages pages;
        List<SeedBid> bids;
    }

    private static final class SeedBid {
        String auction_car_id;
        String user_id;
        long price;
        int minutes_after_start;
    }

    /**
     * How a car's auction ended. outcome "sold" (成交: an order was made for the winner), "pending"
     * (结标中: ended under the reserve, the seller may still accept until `until`), "failed" (流拍).
     */
    public static final class Result {
        public static final String SOLD = "sold";
        public static final String PENDING = "pending";
        public static final String FAILED = "failed";

        public String auction_car_id;
        public String outcome;
        /** The highest bidder ("" if none) and the price. */
        public String winner_id = "";
        public long price;
        /** When the auction ended or the car was sold. */
        public long millis;
        public long until;
        public String auction_order_id = "";
    }

    /** A move of bond in or out (保证金流水): types "1" in, "2" out. */
    public static final class BondLog {
        public String order_no;
        public String user_id;
        public String types;
        public String types_text;
        public BigDecimal amount;
        public String remarks;
        public long millis;
    }

    /** A move of the wallet balance (资金流水): types "1" in, "2" out. */
    public static final class BalanceLog {
        public String user_id;
        public String title;
        public String contents;
        public String types;
        public BigDecimal amount;
        public long millis;
    }

    public static Ledger of(State st) {
        synchronized (st) {
            Ledger ledger;
            synchronized (BY_STATE) {
                ledger = BY_STATE.computeIfAbsent(st, Ledger::new);
            }
            ledger.settle();
            return ledger;
        }
    }

    private Ledger(State st) {
        this.st = st;
        SeedFile seed;
        try (InputStream in = StubServer.class.getResourceAsStream("trade.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/trade.json is not on the class path");
            }
            seed = Json.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedFile.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        rules = seed.rules;
        receiving = seed.receiving_account;
        rechargeAmounts = seed.recharge_amounts;
        pages = seed.pages;
        long now = st.now();
        long day = 86_400_000L;
        for (User u : st.users.values()) {
            if (u.bond_amount.add(u.bond_freeze).signum() > 0) {
                Recharge r = newRecharge(u.user_id, "2", "1", u.bond_amount.add(u.bond_freeze), now - 20 * day);
                rechargePaid(r, r.create_millis + 60_000L);
            }
            if (u.balance.add(u.freeze_amount).signum() > 0) {
                Recharge r = newRecharge(u.user_id, "1", "2", u.balance.add(u.freeze_amount), now - 10 * day);
                rechargePaid(r, r.create_millis + 60_000L);
            }
            Catalog.VipLevel level = st.vipLevel(u.vip_template_id);
            if (level != null) {
                VipOrder o = newVipOrder(u.user_id, level, "1", u.vip_end_millis - level.valid_days * day);
                o.pay_millis = o.create_millis + 60_000L;
                o.end_millis = u.vip_end_millis;
            }
        }
        for (SeedBid s : seed.bids) {
            Car car = st.car(s.auction_car_id);
            User user = st.userById(s.user_id);
            if (car == null || user == null) {
                throw new IllegalStateException("trade.json: no car " + s.auction_car_id + " or user " + s.user_id);
            }
            AuctionSession session = st.session(car.auction_session_id);
            long at = session.start_millis + s.minutes_after_start * 60_000L;
            if (at > now || at >= session.end_millis) {
                throw new IllegalStateException("trade.json: bid on car " + s.auction_car_id + " is not in the past of its session");
            }
            boolean sealed = car.auction_type == 2
                    || (car.auction_type == 3 && at < session.start_millis + (session.end_millis - session.start_millis) / 2);
            if (heldBy(user.user_id, car.auction_car_id) == null) {
                BondHold h = new BondHold();
                h.user_id = user.user_id;
                h.auction_car_id = car.auction_car_id;
                h.kind = user.isVip(now) ? BondHold.VIP : BondHold.BOND;
                h.amount = user.isVip(now) ? BigDecimal.ZERO : BigDecimal.valueOf(rules.bond_per_car);
                h.freeze_millis = at;
                holds.add(h);
            }
            addBid(user.user_id, car, s.price, at, sealed);
        }
    }

    // ---------------------------------------------------------------- time

    /**
     * Applies what time decided since the last look: settles ended auctions, lets a seller's time
     * to accept a price under the reserve run out, and decides arbitration reviews whose time is up.
     */
    void settle() {
        long now = st.now();
        for (Car car : st.cars.values()) {
            Result r = results.get(car.auction_car_id);
            if (r == null) {
                if (!car.ended(st)) {
                    continue;
                }
                long end = st.session(car.auction_session_id).end_millis;
                Bid top = topBid(car.auction_car_id);
                if (top == null) {
                    continue;
                }
                if (top.price >= car.reserve_price) {
                    sell(car, top.user_id, top.price, end);
                } else {
                    r = new Result();
                    r.auction_car_id = car.auction_car_id;
                    r.outcome = Result.PENDING;
                    r.winner_id = top.user_id;
                    r.price = top.price;
                    r.millis = end;
                    r.until = end + rules.seller_decision_hours * 3_600_000L;
                    results.put(car.auction_car_id, r);
                    releaseHolds(car.auction_car_id, top.user_id, end);
                    st.addMessage(top.user_id, "2", "竞拍结标中",
                            "您出价最高的" + car.name(st) + "（" + car.auction_car_no + "）成交价未达保留价，等待卖家确认。",
                            car.auction_car_id).create_millis = end;
                }
            } else if (Result.PENDING.equals(r.outcome) && now >= r.until) {
                r.outcome = Result.FAILED;
                releaseHolds(car.auction_car_id, null, r.until);
                st.addMessage(r.winner_id, "2", "竞拍流拍",
                        car.name(st) + "（" + car.auction_car_no + "）卖家未接受成交价，本场流拍，冻结的保证金已退回。",
                        car.auction_car_id).create_millis = r.until;
            }
        }
        for (Arbitration a : new ArrayList<>(arbitrations.values())) {
            if (Arbitration.WAITING.equals(a.status) && now >= a.review_deadline_millis) {
                decide(a);
            }
        }
    }

    /** Where a car stands: its session's timing, or 7 已成交 / 6 结标中 / 5 已流拍 once it has a result. */
    Car.Timing timing(Car car) {
        Car.Timing t = car.timing(st);
        Result r = results.get(car.auction_car_id);
        if (r != null && Result.SOLD.equals(r.outcome)) {
            t.status = 7;
            t.text = "已成交";
            t.count_down = 0;
            t.show_time = State.shortTime(r.millis) + " 成交";
            t.next_show_time = t.show_time;
            t.auction_status = "2";
        } else if (t.status == 5) {
            boolean pending = r != null && Result.PENDING.equals(r.outcome);
            t.status = pending ? 6 : 5;
            t.text = pending ? "结标中" : "已流拍";
        }
        return t;
    }

    // ---------------------------------------------------------------- bids and holds

    /** The bids on a car, oldest first. */
    List<Bid> bidsOn(String carId) {
        return bids.values().stream().filter(b -> b.auction_car_id.equals(carId)).collect(Collectors.toList());
    }

    /** The highest bid on a car (the earliest of equal ones), or null. */
    Bid topBid(String carId) {
        Bid top = null;
        for (Bid b : bids.values()) {
            if (b.auction_car_id.equals(carId) && (top == null || b.price > top.price)) {
                top = b;
            }
        }
        return top;
    }

    /** A user's last bid on a car, or null. */
    Bid lastBid(String userId, String carId) {
        Bid last = null;
        for (Bid b : bids.values()) {
            if (b.auction_car_id.equals(carId) && b.user_id.equals(userId)) {
                last = b;
            }
        }
        return last;
    }

    /** A user's highest bid on a car, or null. */
    Bid bestBid(String userId, String carId) {
        Bid best = null;
        for (Bid b : bids.values()) {
            if (b.auction_car_id.equals(carId) && b.user_id.equals(userId) && (best == null || b.price > best.price)) {
                best = b;
            }
        }
        return best;
    }

    int sealedBids(String userId, String carId) {
        return (int) bids.values().stream()
                .filter(b -> b.sealed && b.auction_car_id.equals(carId) && b.user_id.equals(userId)).count();
    }

    /** Sealed bids the user has left on the car. */
    int sealedLeft(String userId, String carId) {
        return Math.max(0, rules.sealed_bid_limit - sealedBids(userId, carId));
    }

    /** The cars a user bid on, most recent bid first. */
    List<String> carsBidBy(String userId) {
        List<String> ids = new ArrayList<>();
        List<Bid> mine = bids.values().stream().filter(b -> b.user_id.equals(userId))
                .sorted(Comparator.comparingLong((Bid b) -> b.millis).reversed()).collect(Collectors.toList());
        for (Bid b : mine) {
            if (!ids.contains(b.auction_car_id)) {
                ids.add(b.auction_car_id);
            }
        }
        return ids;
    }

    /** The user's hold for a car that is still held, or null. */
    BondHold heldBy(String userId, String carId) {
        for (BondHold h : holds) {
            if (h.held() && h.user_id.equals(userId) && h.auction_car_id.equals(carId)) {
                return h;
            }
        }
        return null;
    }

    /** Free auctions a member has left now (0 for others). */
    int freeAuctionsLeft(User u) {
        Catalog.VipLevel level = st.vipLevel(u.vip_template_id);
        if (level == null || !u.isVip(st.now())) {
            return 0;
        }
        return Math.max(0, level.free_count - u.frozen_auction_count);
    }

    /** Whether the user may bid on the car as far as bond goes: a hold taken, a free auction left, or enough free bond. */
    boolean bondReady(User u, String carId) {
        return heldBy(u.user_id, carId) != null || freeAuctionsLeft(u) > 0
                || u.bond_amount.compareTo(BigDecimal.valueOf(rules.bond_per_car)) >= 0;
    }

    /**
     * Why the user may not bid this price on the car now, or null. Open rounds take a price above
     * the current one by at least the minimum increment; a sealed round a price above the starting
     * price and the user's own last bid, a limited number of times; a fixed-price car its price.
     */
    String bidRefusal(User u, Car car, long price) {
        Car.Timing t = timing(car);
        if (t.status >= 5) {
            return "竞拍已结束";
        }
        if (t.status == 1) {
            return "拍卖暂未开始";
        }
        if (!"1".equals(u.is_realname_auth)) {
            return "请先完成实名认证";
        }
        if (!bondReady(u, car.auction_car_id)) {
            return "保证金不足，每台车需冻结保证金" + rules.bond_per_car + "元，请先缴纳保证金";
        }
        if (car.auction_type == 7) {
            return price == car.now_price ? null : "一口价车辆请按" + car.now_price + "元出价";
        }
        if (t.status == 2) {
            if (sealedLeft(u.user_id, car.auction_car_id) <= 0) {
                return "暗拍次数已用完，无法再次出价";
            }
            if (price <= car.start_price) {
                return "出价金额必须高于起拍价" + car.start_price + "元";
            }
            Bid last = lastBid(u.user_id, car.auction_car_id);
            if (last != null && price <= last.price) {
                return "出价金额必须高于您上次的出价" + last.price + "元";
            }
            return null;
        }
        if (price <= car.now_price) {
            return "出价金额必须大于当前价";
        }
        if (price < car.now_price + rules.min_increment) {
            return "每次加价不少于" + rules.min_increment + "元";
        }
        return null;
    }

    /** Places a bid that {@link #bidRefusal} allowed: takes the hold, raises the price, sells a fixed-price car. */
    Bid placeBid(User u, Car car, long price) {
        long now = st.now();
        Car.Timing t = timing(car);
        if (heldBy(u.user_id, car.auction_car_id) == null) {
            BondHold h = new BondHold();
            h.user_id = u.user_id;
            h.auction_car_id = car.auction_car_id;
            h.freeze_millis = now;
            if (freeAuctionsLeft(u) > 0) {
                h.kind = BondHold.VIP;
                u.frozen_auction_count++;
            } else {
                h.kind = BondHold.BOND;
                h.amount = BigDecimal.valueOf(rules.bond_per_car);
                u.bond_amount = u.bond_amount.subtract(h.amount);
                u.bond_freeze = u.bond_freeze.add(h.amount);
            }
            holds.add(h);
        }
        Bid bid = addBid(u.user_id, car, price, now, t.status == 2);
        if (car.auction_type == 7) {
            sell(car, u.user_id, price, now);
        }
        return bid;
    }

    private Bid addBid(String userId, Car car, long price, long millis, boolean sealed) {
        Bid b = new Bid();
        b.bid_id = State.nextId(bids);
        b.auction_car_id = car.auction_car_id;
        b.user_id = userId;
        b.price = price;
        b.millis = millis;
        b.sealed = sealed;
        bids.put(b.bid_id, b);
        if (price > car.now_price) {
            car.now_price = price;
        }
        return b;
    }

    /** Releases the holds on a car, but the one of keepUserId (null: all). */
    private void releaseHolds(String carId, String keepUserId, long millis) {
        for (BondHold h : holds) {
            if (h.held() && h.auction_car_id.equals(carId) && !h.user_id.equals(keepUserId)) {
                release(h, millis);
            }
        }
    }

    private void release(BondHold h, long millis) {
        h.return_millis = millis;
        User u = st.userById(h.user_id);
        if (u == null) {
            return;
        }
        if (BondHold.VIP.equals(h.kind)) {
            u.frozen_auction_count = Math.max(0, u.frozen_auction_count - 1);
        } else {
            u.bond_freeze = u.bond_freeze.subtract(h.amount);
            u.bond_amount = u.bond_amount.add(h.amount);
        }
    }

    /** The car is sold to the user: the result, the order (待验车), the other bidders' holds released, a message. */
    private void sell(Car car, String userId, long price, long millis) {
        AuctionOrder o = new AuctionOrder();
        o.auction_order_id = State.nextId(orders);
        o.order_no = "DD" + State.day(millis).replace("-", "") + String.format("%04d", Long.parseLong(o.auction_order_id));
        o.auction_car_id = car.auction_car_id;
        o.user_id = userId;
        o.deal_price = price;
        o.commission = commission(price);
        o.auction_amount = serviceFee(price);
        o.deal_millis = millis;
        o.pickup_code = String.format("%06d", random.nextInt(1_000_000));
        orders.put(o.auction_order_id, o);
        Result r = new Result();
        r.auction_car_id = car.auction_car_id;
        r.outcome = Result.SOLD;
        r.winner_id = userId;
        r.price = price;
        r.millis = millis;
        r.auction_order_id = o.auction_order_id;
        results.put(car.auction_car_id, r);
        releaseHolds(car.auction_car_id, userId, millis);
        st.addMessage(userId, "2", "竞拍成功", "恭喜您以" + price + "元拍得" + car.name(st) + "（" + car.auction_car_no
                + "），请在" + rules.inspection_days + "天内到场验车。", car.auction_car_id).create_millis = millis;
    }

    // ---------------------------------------------------------------- fees

    /** 佣金: a share of the price within a floor and a ceiling. */
    long commission(long price) {
        long c = new BigDecimal(rules.commission_rate).multiply(BigDecimal.valueOf(price)).setScale(0, RoundingMode.HALF_UP).longValue();
        return Math.max(rules.commission_min, Math.min(rules.commission_max, c));
    }

    /** 拍卖服务费 by price tier. */
    long serviceFee(long price) {
        for (Tier t : rules.service_fees) {
            if (t.below == 0 || price < t.below) {
                return t.amount;
            }
        }
        return 0;
    }

    // ---------------------------------------------------------------- orders

    /** An order of the user, or null. */
    AuctionOrder orderOf(User u, String orderId) {
        AuctionOrder o = orders.get(orderId);
        return o == null || !o.user_id.equals(u.user_id) ? null : o;
    }

    /** The arbitrations of an order of one type, oldest first. */
    List<Arbitration> arbitrationsOf(String orderId, String type) {
        return arbitrations.values().stream().filter(a -> a.auction_order_id.equals(orderId) && a.arbitrate_type.equals(type))
                .collect(Collectors.toList());
    }

    /** The latest arbitration of an order of one type that was not withdrawn, or null. */
    Arbitration latestArbitration(String orderId, String type) {
        Arbitration latest = null;
        for (Arbitration a : arbitrationsOf(orderId, type)) {
            if (!"已撤销".equals(a.closed_text)) {
                latest = a;
            }
        }
        return latest;
    }

    /** The order is paid (by balance, coupon, or a provider's confirmation): it is done and the winner's hold is released. */
    void orderPaid(AuctionOrder o, String payType, BigDecimal payAmount, BigDecimal balanceAmount, BigDecimal discount, String couponId) {
        long now = st.now();
        o.status = AuctionOrder.DONE;
        o.pay_millis = now;
        o.pay_type = payType;
        o.pay_amount = payAmount;
        o.balance_amount = balanceAmount;
        o.discount_amount = discount;
        o.coupon_id = couponId;
        UserCoupon coupon = st.userCoupons.get(couponId);
        if (coupon != null) {
            coupon.status = "2";
        }
        User u = st.userById(o.user_id);
        Car car = st.car(o.auction_car_id);
        if (u != null && balanceAmount.signum() > 0) {
            u.balance = u.balance.subtract(balanceAmount);
            balanceLog(u.user_id, "订单支付", "订单号 " + o.order_no + "，" + car.name(st), "2", balanceAmount, now);
        }
        BondHold h = heldBy(o.user_id, o.auction_car_id);
        if (h != null) {
            release(h, now);
        }
    }

    // ---------------------------------------------------------------- arbitration

    Arbitration newArbitration(AuctionOrder o, String type, List<Arbitration.Claim> claims) {
        long now = st.now();
        Arbitration a = new Arbitration();
        a.auction_dealarbitrate_id = State.nextId(arbitrations);
        a.arbitrate_no = "ZC" + State.day(now).replace("-", "") + String.format("%04d", Long.parseLong(a.auction_dealarbitrate_id));
        a.auction_order_id = o.auction_order_id;
        a.user_id = o.user_id;
        a.arbitrate_type = type;
        a.claims = claims;
        a.create_millis = now;
        a.review_deadline_millis = now + rules.arbitration_review_minutes * 60_000L;
        arbitrations.put(a.auction_dealarbitrate_id, a);
        if (!AuctionOrder.ARBITRATION.equals(o.status)) {
            o.status_before_arbitration = o.status;
            o.status = AuctionOrder.ARBITRATION;
        }
        return a;
    }

    /**
     * The review of an arbitration, made when its review time is up: the selling institution (first
     * review) or the platform (final review) finds the car as its inspection report describes it, so
     * the deal goes on. A final review closes the arbitration and the order goes back to where it was.
     */
    private void decide(Arbitration a) {
        AuctionOrder o = orders.get(a.auction_order_id);
        Car car = st.car(o.auction_car_id);
        Institution inst = st.institution(st.session(car.auction_session_id).institution_id);
        String points = a.claims.stream().filter(c -> !c.contents.isEmpty() || !c.pic_url.isEmpty())
                .map(c -> c.category_name).collect(Collectors.joining("、"));
        a.decision_millis = a.review_deadline_millis;
        a.delinquent_remark = "无";
        if ("2".equals(a.arbitrate_type)) {
            a.status = Arbitration.CLOSED;
            a.closed_text = "已终审";
            a.institution_decision = "平台复核" + (points.isEmpty() ? "争议" : points) + "后维持初审结论：车辆实际状况与检测报告相符";
            a.deal_result = "交易继续，请完成验车并按时付款";
            a.decision_user_name = "平台仲裁中心";
            o.status = o.status_before_arbitration;
        } else {
            a.status = Arbitration.DECIDED;
            a.institution_decision = "经核实，" + (points.isEmpty() ? "所述争议" : points) + "与车况检测报告描述一致，争议不成立";
            a.deal_result = "交易继续，请完成验车并按时付款";
            a.decision_user_name = inst.institution_name;
        }
        st.addMessage(a.user_id, "2", "仲裁" + ("2".equals(a.arbitrate_type) ? "终审" : "初审") + "结果",
                "您的仲裁申请（" + a.arbitrate_no + "）已出结果：" + a.deal_result + "。", car.auction_car_id)
                .create_millis = a.decision_millis;
    }

    /** The buyer accepts a first review: it closes and the order goes back to where it was. */
    void agree(Arbitration a) {
        a.status = Arbitration.CLOSED;
        a.closed_text = "已同意初审";
        a.user_decision_millis = st.now();
        AuctionOrder o = orders.get(a.auction_order_id);
        o.status = o.status_before_arbitration;
    }

    /** The buyer withdraws an arbitration waiting for its review: it closes and the order goes back to where it was. */
    void withdraw(Arbitration a) {
        a.status = Arbitration.CLOSED;
        a.closed_text = "已撤销";
        a.user_decision_millis = st.now();
        AuctionOrder o = orders.get(a.auction_order_id);
        o.status = o.status_before_arbitration;
    }

    // ---------------------------------------------------------------- accounts

    /**
     * Forgets a deleted account (its id may be given to the next new account): its money records
     * go; its bids, holds, orders and arbitrations stay for the cars' sake but no longer name it.
     */
    public void removeUser(String userId) {
        synchronized (st) {
            long now = st.now();
            String gone = "deleted:" + userId + ":" + now;
            bids.values().stream().filter(b -> b.user_id.equals(userId)).forEach(b -> b.user_id = gone);
            results.values().stream().filter(r -> r.winner_id.equals(userId)).forEach(r -> r.winner_id = gone);
            for (BondHold h : holds) {
                if (h.user_id.equals(userId)) {
                    if (h.held()) {
                        h.return_millis = now;
                    }
                    h.user_id = gone;
                }
            }
            orders.values().stream().filter(o -> o.user_id.equals(userId)).forEach(o -> o.user_id = gone);
            arbitrations.values().stream().filter(a -> a.user_id.equals(userId)).forEach(a -> a.user_id = gone);
            recharges.removeIf(r -> r.user_id.equals(userId));
            withdrawals.removeIf(w -> w.user_id.equals(userId));
            vipOrders.removeIf(o -> o.user_id.equals(userId));
            bondLogs.removeIf(l -> l.user_id.equals(userId));
            balanceLogs.removeIf(l -> l.user_id.equals(userId));
        }
    }

    // ---------------------------------------------------------------- money

    Recharge newRecharge(String userId, String tradeType, String tradeSource, BigDecimal amount, long millis) {
        Recharge r = new Recharge();
        r.order_no = "CZ" + State.time(millis).replaceAll("[^0-9]", "") + String.format("%04d", recharges.size() + 1);
        r.user_id = userId;
        r.trade_type = tradeType;
        r.trade_source = tradeSource;
        r.amount = amount;
        r.create_millis = millis;
        recharges.add(r);
        return r;
    }

    /** A recharge is paid: the money reaches the bond or the balance, with its flow record. */
    void rechargePaid(Recharge r, long millis) {
        r.pay_millis = millis;
        if ("2".equals(r.trade_type)) {
            bondLog(r.user_id, r.order_no, "1", "充值", r.amount, "保证金充值（" + r.sourceText() + "）", millis);
        } else {
            balanceLog(r.user_id, "余额充值", r.sourceText() + " 订单号 " + r.order_no, "1", r.amount, millis);
        }
    }

    /** Unpaid and its pay time ran out. */
    boolean closed(Recharge r) {
        return !r.paid() && st.now() - r.create_millis > rules.recharge_pay_minutes * 60_000L;
    }

    Withdrawal newWithdrawal(User u, String types, BigDecimal amount, Req req) {
        Withdrawal w = new Withdrawal();
        long now = st.now();
        w.withdraw_no = "TX" + State.time(now).replaceAll("[^0-9]", "") + String.format("%04d", withdrawals.size() + 1);
        w.user_id = u.user_id;
        w.types = types;
        w.amount = amount;
        w.bank_name = req.str("bank_name");
        w.bank_no = req.str("bank_no").replace(" ", "");
        w.bank_sub_name = req.str("bank_sub_name");
        w.bank_user_name = req.str("bank_user_name");
        w.reason = req.str("reason");
        w.create_millis = now;
        withdrawals.add(w);
        return w;
    }

    VipOrder newVipOrder(String userId, Catalog.VipLevel level, String payType, long millis) {
        VipOrder o = new VipOrder();
        o.order_no = "HY" + State.time(millis).replaceAll("[^0-9]", "") + String.format("%04d", vipOrders.size() + 1);
        o.user_id = userId;
        o.vip_template_id = level.vip_template_id;
        o.vip_name = level.vip_name;
        o.amount = new BigDecimal(level.amount);
        o.pay_type = payType;
        o.create_millis = millis;
        vipOrders.add(o);
        return o;
    }

    void bondLog(String userId, String orderNo, String types, String typesText, BigDecimal amount, String remarks, long millis) {
        BondLog l = new BondLog();
        l.order_no = orderNo;
        l.user_id = userId;
        l.types = types;
        l.types_text = typesText;
        l.amount = amount;
        l.remarks = remarks;
        l.millis = millis;
        bondLogs.add(l);
    }

    void balanceLog(String userId, String title, String contents, String types, BigDecimal amount, long millis) {
        BalanceLog l = new BalanceLog();
        l.user_id = userId;
        l.title = title;
        l.contents = contents;
        l.types = types;
        l.amount = amount;
        l.millis = millis;
        balanceLogs.add(l);
    }

    /** Pay parameters for an amount (PayEntity), through the merchant settings the service orders use too. */
    Map<String, Object> payParams(String orderNo, BigDecimal amount, String subject, String payType) {
        return PayParams.of(st, Extras.of(st).pay, orderNo, amount, subject, payType);
    }

    /**
     * A money amount of a form field: positive, at most two decimals, or null. "100", "100.5" and
     * "1.0E3" read fine.
     */
    static BigDecimal amount(Req req, String name) {
        String text = req.str(name);
        try {
            BigDecimal a = new BigDecimal(text);
            if (a.signum() <= 0 || a.stripTrailingZeros().scale() > 2) {
                return null;
            }
            return a.setScale(2, RoundingMode.UNNECESSARY);
        } catch (NumberFormatException | ArithmeticException e) {
            return null;
        }
    }
}
