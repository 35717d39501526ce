/*
 * Part of the stand-in for the platform's API server (stubs/server): the "userBond" module — the
 * bond (保证金): its flow, what bids froze of it, paying it in and taking it out.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** userBond/* endpoints; all need the caller's app_user_id. */
final class BondModule implements Module {

    @Override
    public void register(StubServer server) {
        Ledger.of(server.state());
        server.post("userBond", "get_serial_list", this::serialList);
        server.post("userBond", "get_log_list", this::freezeList);
        server.post("userBond", "bond_recharge", this::recharge);
        server.post("userBond", "bond_withdraw", this::withdraw);
    }

    /** The bond flow (UserBondEntity), newest first: types "1" paid in, "2" paid out. */
    private Reply serialList(Req req) {
        Ledger lg = Ledger.of(req.state());
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> rows = lg.bondLogs.stream().filter(l -> l.user_id.equals(u.user_id))
                .sorted(Comparator.comparingLong((Ledger.BondLog l) -> l.millis).reversed())
                .map(l -> Json.obj("order_no", l.order_no, "remarks", l.remarks, "create_time", State.time(l.millis),
                        "types", l.types, "types_text", l.types_text, "amount", User.money(l.amount)))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /**
     * What bids froze of the bond (UserBondDongjieEntity): status "1" still frozen, "2" returned;
     * with both counts.
     */
    @SuppressWarnings("unchecked")
    private Reply freezeList(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<BondHold> mine = lg.holds.stream().filter(h -> h.user_id.equals(u.user_id) && BondHold.BOND.equals(h.kind))
                .collect(Collectors.toList());
        boolean returned = "2".equals(req.str("status"));
        List<Map<String, Object>> rows = mine.stream().filter(h -> h.held() != returned)
                .sorted(Comparator.comparingLong((BondHold h) -> returned ? h.return_millis : h.freeze_millis).reversed())
                .map(h -> freezeRow(st, lg, h))
                .collect(Collectors.toList());
        Reply reply = Reply.page(rows, req);
        Map<String, Object> data = (Map<String, Object>) reply.data;
        data.put("freeze_count", (int) mine.stream().filter(BondHold::held).count());
        data.put("refund_count", (int) mine.stream().filter(h -> !h.held()).count());
        return reply;
    }

    private static Map<String, Object> freezeRow(State st, Ledger lg, BondHold h) {
        Car car = st.car(h.auction_car_id);
        Ledger.Result r = lg.results.get(h.auction_car_id);
        String contents;
        if (!h.held()) {
            contents = "竞拍结束，保证金已退回";
        } else if (r != null && Ledger.Result.SOLD.equals(r.outcome)) {
            contents = "已成交，订单付款后退回";
        } else if (r != null) {
            contents = "结标中，卖家确认后处理";
        } else {
            contents = "竞拍中，未成交自动退回";
        }
        return Json.obj(
                "title", car == null ? "" : car.name(st),
                "auction_car_no", car == null ? "" : car.auction_car_no,
                "contents", contents,
                "amount", User.money(h.amount),
                "freeze_time", State.time(h.freeze_millis),
                "return_time", h.held() ? "" : State.time(h.return_millis),
                "return_amount", h.held() ? "0" : User.money(h.amount),
                "dec_amount", "0",
                "reason", "");
    }

    /** Pays bond in: an unpaid recharge order and its pay parameters (PayEntity). */
    private Reply recharge(Req req) {
        return recharge(req, "2", "保证金充值");
    }

    /** A recharge of the bond ("2") or the balance ("1"); shared with the wallet. */
    static Reply recharge(Req req, String tradeType, String subject) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        BigDecimal amount = Ledger.amount(req, "amount");
        if (amount == null) {
            return Reply.fail("请输入正确的充值金额");
        }
        if (amount.compareTo(BigDecimal.valueOf(lg.rules.max_recharge)) > 0) {
            return Reply.fail("单笔充值不能超过" + lg.rules.max_recharge + "元");
        }
        String source = req.str("trade_source");
        if (!"1".equals(source) && !"2".equals(source)) {
            return Reply.fail("请选择支付方式");
        }
        Recharge r = lg.newRecharge(u.user_id, tradeType, source, amount, st.now());
        return Reply.ok("下单成功", lg.payParams(r.order_no, amount, st.platform.name + "-" + subject, source));
    }

    /** Takes free bond back to the bank account (at most the free bond). */
    private Reply withdraw(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String refusal = withdrawRefusal(req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        BigDecimal amount = Ledger.amount(req, "amount");
        if (amount.compareTo(u.bond_amount) > 0) {
            return Reply.fail("提现金额不能大于可用保证金" + User.money(u.bond_amount) + "元");
        }
        Withdrawal w = lg.newWithdrawal(u, "2", amount, req);
        u.bond_amount = u.bond_amount.subtract(amount);
        lg.bondLog(u.user_id, w.withdraw_no, "2", "退款", amount,
                "保证金退款至" + w.account() + "，1-3个工作日到账", w.create_millis);
        return Reply.ok("提交成功", null);
    }

    /** The checks of a withdrawal form, or null. */
    static String withdrawRefusal(Req req) {
        if (Ledger.amount(req, "amount") == null) {
            return "请输入正确的提现金额";
        }
        if (req.str("bank_user_name").isEmpty()) {
            return "请输入开户名称";
        }
        if (!req.str("bank_no").replace(" ", "").matches("\\d{12,19}")) {
            return "银行卡号有误";
        }
        if (req.str("bank_name").isEmpty()) {
            return "请选择开户银行";
        }
        if (req.str("bank_sub_name").isEmpty()) {
            return "请选择开户支行";
        }
        return null;
    }
}
