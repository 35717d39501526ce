/*
 * Part of the stand-in for the platform's API server (stubs/server): the "user" module's follows
 * and browsing history — following a car, the followed cars (in auction, or ended: 历史关注) and
 * the cars the user viewed.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/** user/get_follow_list, user/create_follow_data, user/get_history_list; all need the caller's app_user_id. */
final class FollowModule implements Module {
    /** follow_type of a car (the only kind the app follows). */
    static final String FOLLOW_CAR = "1";

    @Override
    public void register(StubServer server) {
        Extras.of(server.state());
        server.post("user", "create_follow_data", this::toggleFollow);
        server.post("user", "get_follow_list", this::followList);
        server.post("user", "get_history_list", this::historyList);
    }

    /** Follows the car, or stops following it when already followed. NumEntity: id, num (followers), is_follow. */
    private Reply toggleFollow(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        if (!FOLLOW_CAR.equals(req.str("follow_type"))) {
            return Reply.fail("关注类型错误");
        }
        Car car = st.car(req.str("event_id"));
        if (car == null) {
            return Reply.fail("车辆不存在");
        }
        boolean follow = !u.follows.remove(car.auction_car_id);
        if (follow) {
            u.follows.add(car.auction_car_id);
        }
        long followers = st.users.values().stream().filter(x -> x.follows.contains(car.auction_car_id)).count();
        return Reply.ok(follow ? "关注成功" : "已取消关注", Json.obj("id", car.auction_car_id,
                "num", String.valueOf(followers), "is_follow", follow ? "1" : "0"));
    }

    /**
     * The followed cars, latest follow first (FollowEntity rows): types "1" those whose auction
     * has not ended, "2" those whose auction has ended (历史关注); "" all.
     */
    private Reply followList(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String types = req.str("types");
        if (!types.isEmpty() && !"1".equals(types) && !"2".equals(types)) {
            return Reply.fail("类型错误");
        }
        List<String> ids = new ArrayList<>(u.follows);
        Collections.reverse(ids);
        List<Map<String, Object>> rows = ids.stream().map(st::car).filter(c -> c != null)
                .filter(c -> types.isEmpty() || ("2".equals(types) == c.ended(st)))
                .map(c -> followRow(st, u, c))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** A car row (AuctionCarEntity fields) with the user's own highest bid: my_price and is_comparison ("1" leading). */
    private static Map<String, Object> followRow(State st, User u, Car car) {
        Map<String, Object> row = car.row(st, u);
        Ledger lg = Ledger.of(st);
        Bid mine = lg.bestBid(u.user_id, car.auction_car_id);
        Bid top = lg.topBid(car.auction_car_id);
        row.put("my_price", mine == null ? "" : State.wan(mine.price));
        row.put("is_comparison", mine != null && top != null && top.user_id.equals(u.user_id) ? "1" : "0");
        return row;
    }

    /** The cars the user viewed, most recent first (HistoryEntity rows), narrowed by keyword. */
    private Reply historyList(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String keyword = req.str("keyword").toLowerCase(Locale.ROOT);
        List<Map<String, Object>> rows = Extras.of(st).viewedCars(u.user_id).stream().map(st::car).filter(c -> c != null)
                .filter(c -> keyword.isEmpty() || searchText(st, c).contains(keyword))
                .map(c -> c.row(st, u))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    private static String searchText(State st, Car c) {
        Catalog.Brand brand = st.brand(c.brandId(st));
        return String.join(" ", c.name(st), brand == null ? "" : brand.brand_name, c.auction_car_no, c.plate,
                c.city_name).toLowerCase(Locale.ROOT);
    }
}
