/*
 * Part of the stand-in for the platform's API server (stubs/server): the "vip" module — the
 * membership levels, buying one, and the caller's membership purchases.
 */
package stubserver;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** vip/* endpoints. */
final class VipModule implements Module {

    @Override
    public void register(StubServer server) {
        Ledger.of(server.state());
        server.post("vip", "get_list", this::list);
        server.post("vip", "buy_vip", this::buy);
        server.post("vip", "get_vip_order_list", this::orderList);
    }

    /** The membership levels (VipEntity). */
    private Reply list(Req req) {
        List<Map<String, Object>> rows = req.state().vipLevels.values().stream()
                .map(v -> Json.obj("vip_template_id", v.vip_template_id, "vip_name", v.vip_name, "amount", v.amount,
                        "free_count", String.valueOf(v.free_count), "valid_days", String.valueOf(v.valid_days)))
                .collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** Buys a level (template_id) through WeChat ("1") or Alipay ("2"): an unpaid order and its pay parameters (PayEntity). */
    private Reply buy(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Catalog.VipLevel level = st.vipLevel(req.str("template_id"));
        if (level == null) {
            return Reply.fail("会员类型不存在");
        }
        String payType = req.str("pay_type");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return Reply.fail("请选择支付方式");
        }
        VipOrder o = lg.newVipOrder(u.user_id, level, payType, st.now());
        return Reply.ok("下单成功", lg.payParams(o.order_no, o.amount, st.platform.name + "-" + level.vip_name, payType));
    }

    /** The caller's paid memberships (MemberBuyListEntity), newest first; is_valid "1" while it runs. */
    private Reply orderList(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        long now = st.now();
        List<Map<String, Object>> rows = lg.vipOrders.stream().filter(o -> o.user_id.equals(u.user_id) && o.paid())
                .sorted(Comparator.comparingLong((VipOrder o) -> o.pay_millis).reversed())
                .map(o -> Json.obj("order_no", o.order_no, "vip_name", o.vip_name, "amount", User.money(o.amount),
                        "pay_time", State.time(o.pay_millis), "end_time", State.day(o.end_millis),
                        "is_valid", now >= o.pay_millis && now <= o.end_millis ? "1" : "0"))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }
}
