/*
 * Part of the stand-in for the platform's API server (stubs/server): the "arbitrate" module — a
 * buyer's disputes about a won car: applying (first review, or appealing to the final review),
 * reading one, agreeing to a first review, withdrawing.
 */
package stubserver;

import com.google.gson.JsonParseException;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

/** arbitrate/* endpoints; all need the caller's app_user_id. */
final class ArbitrateModule implements Module {

    @Override
    public void register(StubServer server) {
        Ledger.of(server.state());
        server.post("arbitrate", "create_data", this::create);
        server.post("arbitrate", "get_data", this::data);
        server.post("arbitrate", "agree_arbitrate", this::agree);
        server.post("arbitrate", "cancel_arbitrate", this::cancel);
    }

    /**
     * Applies for arbitration of an order: arbitrate_type "1" while the car waits for inspection
     * (once, unless withdrawn), "2" to appeal a first review that has its result. detail_json lists
     * the disputed points; at least one needs words or pictures. Data: NumEntity {id}.
     */
    private Reply create(Req req) {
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
        String type = req.str("arbitrate_type");
        if (!"1".equals(type) && !"2".equals(type)) {
            return Reply.fail("仲裁类型有误");
        }
        List<Arbitration.Claim> claims = claims(req.str("detail_json"));
        if (claims == null) {
            return Reply.fail("仲裁内容格式有误");
        }
        claims = claims.stream().filter(c -> !c.contents.isEmpty() || !c.pic_url.isEmpty()).collect(Collectors.toList());
        if (claims.isEmpty()) {
            return Reply.fail("请填写争议内容或上传图片");
        }
        Arbitration first = lg.latestArbitration(o.auction_order_id, "1");
        if ("1".equals(type)) {
            if (first != null) {
                return Reply.fail("该订单已申请过仲裁");
            }
            if (!AuctionOrder.INSPECTION.equals(o.status)) {
                return Reply.fail("仅待验车的订单可申请仲裁");
            }
        } else {
            if (first == null || !Arbitration.DECIDED.equals(first.status)) {
                return Reply.fail("初审结果出具后方可申请终审");
            }
            first.status = Arbitration.CLOSED;
            first.closed_text = "已申请终审";
            first.user_decision_millis = st.now();
        }
        Arbitration a = lg.newArbitration(o, type, claims);
        if (first != null && "2".equals(type)) {
            a.first_id = first.auction_dealarbitrate_id;
        }
        return Reply.ok("提交成功", Json.obj("id", a.auction_dealarbitrate_id));
    }

    /** The disputed points of detail_json, or null when it is not a list of them. */
    static List<Arbitration.Claim> claims(String json) {
        try {
            ClaimForm[] forms = Json.GSON.fromJson(json, ClaimForm[].class);
            if (forms == null) {
                return List.of();
            }
            return Arrays.stream(forms).filter(Objects::nonNull).map(f -> {
                Arbitration.Claim c = new Arbitration.Claim();
                c.category_name = f.category_name == null ? "" : f.category_name.trim();
                c.contents = f.contents == null ? "" : f.contents.trim();
                for (String url : (f.pic_url == null ? "" : f.pic_url).split(";")) {
                    if (!url.trim().isEmpty()) {
                        c.pic_url.add(url.trim());
                    }
                }
                return c;
            }).collect(Collectors.toList());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** One entry of detail_json as the app sends it: pic_url is the pictures joined by ";". */
    private static final class ClaimForm {
        String category_name;
        String contents;
        String pic_url;
    }

    static String statusText(Arbitration a) {
        switch (a.status) {
            case Arbitration.WAITING:
                return "2".equals(a.arbitrate_type) ? "待终审" : "待初审";
            case Arbitration.DECIDED:
                return "初审已出结果";
            default:
                return a.closed_text;
        }
    }

    /** One arbitration (CarArbitrateDetailsEntity); a final review also carries its first review's result. */
    private Reply data(Req req) {
        State st = req.state();
        Ledger lg = Ledger.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Arbitration a = mine(lg, u, req.str("auction_dealarbitrate_id"));
        if (a == null) {
            return Reply.fail("仲裁记录不存在");
        }
        AuctionOrder o = lg.orders.get(a.auction_order_id);
        Arbitration first = "2".equals(a.arbitrate_type) ? lg.arbitrations.get(a.first_id) : null;
        boolean waiting = Arbitration.WAITING.equals(a.status);
        boolean decided = Arbitration.DECIDED.equals(a.status);
        String reviewer = "2".equals(a.arbitrate_type) ? "平台将在" : "机构将在";
        String tips = waiting ? reviewer + State.time(a.review_deadline_millis) + "前完成" + ("2".equals(a.arbitrate_type) ? "终审" : "初审")
                + "，结果出具前可撤销仲裁" : decided ? "请确认初审结果，如有异议可申请终审" : "";
        Map<String, Object> data = Json.obj(
                "auction_dealarbitrate_id", a.auction_dealarbitrate_id,
                "arbitrate_no", a.arbitrate_no,
                "auction_order_id", a.auction_order_id,
                "auction_car_id", o.auction_car_id,
                "user_id", a.user_id,
                "arbitrate_type", a.arbitrate_type,
                "arbitrate_status", a.status,
                "arbitrate_status_text", statusText(a),
                "first_arbitrate_status_text", first == null ? "" : statusText(first),
                "top_tips", tips,
                "count_down", waiting ? Math.max(0, (a.review_deadline_millis - st.now() + 999) / 1000) : 0,
                "create_time", State.time(a.create_millis),
                "end_time", State.time(a.review_deadline_millis),
                "institution_decision_time", a.decision_millis == 0 ? "" : State.time(a.decision_millis),
                "dealer_decisiontime", a.user_decision_millis == 0 ? "" : State.time(a.user_decision_millis),
                "institution_decision", a.institution_decision,
                "deal_result", a.deal_result,
                "delinquent_remark", a.delinquent_remark,
                "decision_user_name", a.decision_user_name,
                "pic_url_list", List.of(),
                "first_institution_decision", first == null ? "" : first.institution_decision,
                "first_deal_result", first == null ? "" : first.deal_result,
                "first_delinquent_remark", first == null ? "" : first.delinquent_remark,
                "first_decision_user_name", first == null ? "" : first.decision_user_name,
                "first_pic_url_list", List.of(),
                "detail_list", a.claims.stream().map(c -> Json.obj("category_name", c.category_name,
                        "contents", c.contents, "pic_url", c.pic_url)).collect(Collectors.toList()),
                "button_list", Json.obj(
                        "show_apply", decided && "1".equals(a.arbitrate_type) ? 1 : 0,
                        "show_back", waiting ? 1 : 0,
                        "show_agree", decided && "1".equals(a.arbitrate_type) ? 1 : 0));
        return Reply.ok(data);
    }

    private static Arbitration mine(Ledger lg, User u, String id) {
        Arbitration a = lg.arbitrations.get(id);
        return a == null || !a.user_id.equals(u.user_id) ? null : a;
    }

    /** The buyer accepts the result of a first review: the arbitration closes, the order goes on. */
    private Reply agree(Req req) {
        Ledger lg = Ledger.of(req.state());
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Arbitration a = mine(lg, u, req.str("auction_dealarbitrate_id"));
        if (a == null) {
            return Reply.fail("仲裁记录不存在");
        }
        if (!"1".equals(a.arbitrate_type) || !Arbitration.DECIDED.equals(a.status)) {
            return Reply.fail("初审结果出具后方可确认");
        }
        lg.agree(a);
        return Reply.ok("操作成功", null);
    }

    /** The buyer withdraws an arbitration whose review has no result yet. */
    private Reply cancel(Req req) {
        Ledger lg = Ledger.of(req.state());
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Arbitration a = mine(lg, u, req.str("auction_dealarbitrate_id"));
        if (a == null) {
            return Reply.fail("仲裁记录不存在");
        }
        if (!Arbitration.WAITING.equals(a.status)) {
            return Reply.fail("仲裁结果已出，无法撤销");
        }
        lg.withdraw(a);
        return Reply.ok("撤销成功", null);
    }
}
