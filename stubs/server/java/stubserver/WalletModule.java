/*
 * Part of the stand-in for the platform's API server (stubs/server): the "user" module's money
 * part — the wallet balance (recharge, flow, withdrawal) and the recharge records.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** user/* money endpoints; all need the caller's app_user_id. */
final class WalletModule implements Module {

    @Override
    public void register(StubServer server) {
        Ledger.of(server.state());
        server.post("user", "get_recharge_info", this::rechargeInfo);
        server.post("user", "user_recharge", this::recharge);
        server.post("user", "get_recharge_order_list", this::rechargeList);
        server.post("user", "get_balance_log_list", this::balanceLog);
        server.post("user", "get_withdraw_list", this::withdrawList);
        server.post("user", "bond_withdraw", this::withdraw);
    }

    /** The platform's account for bank transfers and the amounts offered (RechargeInfoEntity). */
    private Reply rechargeInfo(Req req) {
        Ledger lg = Ledger.of(req.state());
        if (req.user() == null) {
            return Reply.notLoggedIn();
        }
        return Reply.ok(Json.obj(
                "company_name", lg.receiving.company_name,
                "bank_name", lg.receiving.bank_name,
                "bank_no", lg.receiving.bank_no,
                "amount_lilst", lg.rechargeAmounts.stream().map(a -> Json.obj("amount", a)).collect(Collectors.toList())));
    }

    /** Tops the balance up: an unpaid recharge order and its pay parameters (PayEntity). */
    private Reply recharge(Req req) {
        return BondModule.recharge(req, "1", "余额充值");
    }

    /**
     * Recharges of trade_type ("1" balance, "2" bond, "" both) that are over (RechargeOrderEntity),
     * newest first: status "2" paid, "1" failed (closed unpaid). Orders still waiting for their
     * payment are not listed.
     */
    private Reply rechargeList(Req req) {
        Ledger lg = Ledger.of(req.state());
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String type = req.str("trade_type");
        List<Map<String, Object>> rows = lg.recharges.stream()
                .filter(r -> r.user_id.equals(u.user_id) && (type.isEmpty() || r.trade_type.equals(type)))
                .filter(r -> r.paid() || lg.closed(r))
                .sorted(Comparator.comparingLong((Recharge r) -> r.create_millis).reversed())
                .map(r -> Json.obj(
                        "order_no", r.order_no,
                        "pay_time", State.time(r.paid() ? r.pay_millis : r.create_millis),
                        "amount", User.money(r.amount),
                        "trade_source_text", r.sourceText(),
                        "status", r.paid() ? "2" : "1",
                        "remark", r.paid() ? "" : "超时未支付，订单已关闭"))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** The balance flow (WalletLogEntity), newest first: types "1" in, "2" out. */
    private Reply balanceLog(Req req) {
        Ledger lg = Ledger.of(req.state());
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> rows = lg.balanceLogs.stream().filter(l -> l.user_id.equals(u.user_id))
                .sorted(Comparator.comparingLong((Ledger.BalanceLog l) -> l.millis).reversed())
                .map(l -> Json.obj("title", l.title, "contents", l.contents, "types", l.types,
                        "amount", User.money(l.amount), "trade_time", State.time(l.millis)))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /**
     * Withdrawals (WithdrawListEntity) of types ("1" balance, "2" bond, "" both) and status ("0"
     * waiting for the transfer, "" any), newest first.
     */
    private Reply withdrawList(Req req) {
        Ledger lg = Ledger.of(req.state());
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String types = req.str("types");
        String status = req.str("status");
        List<Map<String, Object>> rows = lg.withdrawals.stream()
                .filter(w -> w.user_id.equals(u.user_id) && (types.isEmpty() || w.types.equals(types))
                        && (status.isEmpty() || w.status.equals(status)))
                .sorted(Comparator.comparingLong((Withdrawal w) -> w.create_millis).reversed())
                .map(w -> Json.obj(
                        "withdraw_no", w.withdraw_no,
                        "title", "1".equals(w.types) ? "余额提现" : "保证金退款",
                        "status_text", "0".equals(w.status) ? "处理中" : "已到账",
                        "amount", User.money(w.amount),
                        "create_time", State.time(w.create_millis),
                        "contents", "提现至" + w.account() + (w.reason.isEmpty() ? "" : "，" + w.reason)))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /**
     * Withdraws balance to the bank account (at most the balance): the amount is frozen until the
     * platform's finance staff make the transfer.
     */
    private Reply withdraw(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String refusal = BondModule.withdrawRefusal(req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        BigDecimal amount = Ledger.amount(req, "amount");
        if (amount.compareTo(u.balance) > 0) {
            return Reply.fail("提现金额不能大于余额" + User.money(u.balance) + "元");
        }
        Withdrawal w = lg.newWithdrawal(u, "1", amount, req);
        u.balance = u.balance.subtract(amount);
        u.freeze_amount = u.freeze_amount.add(amount);
        lg.balanceLog(u.user_id, "余额提现", "提现至" + w.account() + "，处理中", "2", amount, w.create_millis);
        return Reply.ok("提交成功", null);
    }
}
