/*
 * Part of the stand-in for the platform's API server (stubs/server): the "auction" module's lists —
 * the filtered car list, the filter options, auction days and sessions, the direct-sale centres and
 * one session's header. (Car details and bidding are added by another module class.)
 */
package stubserver;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

/** auction/* list endpoints. */
final class AuctionModule implements Module {

    @Override
    public void register(StubServer server) {
        server.post("auction", "get_car_list", this::carList);
        server.post("auction", "get_search_info", this::searchInfo);
        server.post("auction", "get_auction_num", this::auctionNum);
        server.post("auction", "get_auction_list", this::auctionList);
        server.post("auction", "get_self_institution_list", this::selfInstitutionList);
        server.post("auction", "get_auction_data", this::auctionData);
    }

    /** Cars whose auction has not ended: those in auction first (soonest end first), then upcoming by start. */
    static List<Car> openCars(State st) {
        return st.cars.values().stream().filter(c -> !c.ended(st)).sorted(byAuctionTime(st)).collect(Collectors.toList());
    }

    private static Comparator<Car> byAuctionTime(State st) {
        long now = st.now();
        return Comparator.comparingInt((Car c) -> st.session(c.auction_session_id).running(now) ? 0 : 1)
                .thenComparingLong(c -> {
                    AuctionSession s = st.session(c.auction_session_id);
                    return s.running(now) ? s.end_millis : s.start_millis;
                })
                .thenComparingLong(c -> Long.parseLong(c.auction_car_id));
    }

    /**
     * Cars of one session (auction_session_id, ended ones included), or else every car still in
     * auction, narrowed by each filter that is not "": institution_id, brand_id ("0" = any),
     * series_id (comma list), min/max_price (万元), min/max_kilometers (万公里), min/max_age (years,
     * max_age "0" = no upper bound), city ("全国" = any; the app always sends the user's city, so it
     * narrows only the open-market lists, not a session's, an institution's or a subscription's
     * cars, which have their own place), car_type (the home cards: "1" fixed price,
     * "2" new energy, "3" nearly new), car_type_name / fuel_type / car_level (comma lists of names
     * or ids, trailing comma allowed), keywords, subscribe_id (the caller's subscription).
     */
    private Reply carList(Req req) {
        State st = req.state();
        User viewer = req.user();
        List<Car> cars;
        String sessionId = req.str("auction_session_id");
        if (!sessionId.isEmpty()) {
            AuctionSession s = st.session(sessionId);
            if (s == null) {
                return Reply.fail("场次不存在");
            }
            cars = st.carsOf(s).stream().sorted(byAuctionTime(st)).collect(Collectors.toList());
        } else {
            cars = openCars(st);
        }
        Subscription sub = null;
        String subscribeId = req.str("subscribe_id");
        if (!subscribeId.isEmpty()) {
            sub = st.subscriptions.get(subscribeId);
            if (sub == null || viewer == null || !sub.user_id.equals(viewer.user_id)) {
                return Reply.fail("订阅不存在");
            }
        }
        String institutionId = req.str("institution_id");
        String brandId = req.str("brand_id");
        Set<String> seriesIds = tokens(req.str("series_id"));
        Double minPrice = req.num("min_price");
        Double maxPrice = req.num("max_price");
        Double minKm = req.num("min_kilometers");
        Double maxKm = req.num("max_kilometers");
        Double minAge = req.num("min_age");
        Double maxAge = req.num("max_age");
        boolean scoped = !sessionId.isEmpty() || !institutionId.isEmpty() || sub != null;
        String city = scoped ? "" : req.str("city");
        String carType = req.str("car_type");
        Set<String> typeNames = names(req.str("car_type_name"), st.searchOptions.car_type_list);
        Set<String> fuelNames = names(req.str("fuel_type"), st.searchOptions.fuuel_type_list);
        Set<String> levelNames = names(req.str("car_level"), st.searchOptions.car_level_list);
        String keywords = req.str("keywords").toLowerCase(Locale.ROOT);
        Subscription subscription = sub;
        List<Map<String, Object>> rows = cars.stream()
                .filter(c -> institutionId.isEmpty() || st.session(c.auction_session_id).institution_id.equals(institutionId))
                .filter(c -> brandId.isEmpty() || "0".equals(brandId) || brandId.equals(c.brandId(st)))
                .filter(c -> seriesIds.isEmpty() || seriesIds.contains(c.seriesId(st)))
                .filter(c -> minPrice == null || c.now_price / 10000.0 >= minPrice)
                .filter(c -> maxPrice == null || c.now_price / 10000.0 <= maxPrice)
                .filter(c -> minKm == null || c.kilometers >= minKm)
                .filter(c -> maxKm == null || c.kilometers <= maxKm)
                .filter(c -> minAge == null || c.ageYears() >= minAge)
                .filter(c -> maxAge == null || maxAge == 0 || c.ageYears() <= maxAge)
                .filter(c -> city.isEmpty() || "全国".equals(city) || State.sameCity(city, c.city_name))
                .filter(c -> carType.isEmpty() || matchesCard(c, carType))
                .filter(c -> typeNames.isEmpty() || typeNames.contains(c.car_type))
                .filter(c -> fuelNames.isEmpty() || fuelNames.contains(c.fuel_type))
                .filter(c -> levelNames.isEmpty() || levelNames.contains(c.car_level))
                .filter(c -> keywords.isEmpty() || searchText(st, c).contains(keywords))
                .filter(c -> subscription == null || subscription.matches(c, st))
                .map(c -> c.row(st, viewer))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** The home recommendation cards (HomeCarTypeActivity's type): "1" 一口价, "2" 新能源, "3" 准新车. */
    private static boolean matchesCard(Car c, String card) {
        switch (card) {
            case "1":
                return c.auction_type == 7;
            case "2":
                return c.newEnergy();
            case "3":
                return c.nearlyNew();
            default:
                return false;
        }
    }

    private static String searchText(State st, Car c) {
        Catalog.Brand brand = st.brand(c.brandId(st));
        Institution inst = st.institution(st.session(c.auction_session_id).institution_id);
        return String.join(" ", c.name(st), brand == null ? "" : brand.brand_name, inst.institution_name,
                c.auction_car_no, c.city_name, c.car_type, c.fuel_type, c.car_level).toLowerCase(Locale.ROOT);
    }

    /** "a,b," → {a, b}. */
    static Set<String> tokens(String commaList) {
        return Arrays.stream(commaList.split(",")).map(String::trim).filter(t -> !t.isEmpty()).collect(Collectors.toSet());
    }

    /** Comma list of option names or ids → the names. */
    private static Set<String> names(String commaList, List<Catalog.Option> options) {
        return tokens(commaList).stream()
                .map(t -> options.stream().filter(o -> o.id.equals(t)).map(o -> o.name).findFirst().orElse(t))
                .collect(Collectors.toSet());
    }

    private Reply searchInfo(Req req) {
        Catalog.SearchOptions o = req.state().searchOptions;
        return Reply.ok(Json.obj("car_type_list", options(o.car_type_list), "car_level_list", options(o.car_level_list),
                "fuuel_type_list", options(o.fuuel_type_list)));
    }

    private static List<Map<String, Object>> options(List<Catalog.Option> options) {
        return options.stream().map(o -> Json.obj("id", o.id, "name", o.name)).collect(Collectors.toList());
    }

    /** The days from today on that have sessions, with session counts: all, direct-sale, merchants. */
    private Reply auctionNum(Req req) {
        State st = req.state();
        String today = State.day(st.now());
        Map<String, List<AuctionSession>> byDay = new TreeMap<>();
        for (AuctionSession s : st.sessions.values()) {
            String day = State.day(s.start_millis);
            if (day.compareTo(today) >= 0) {
                byDay.computeIfAbsent(day, d -> new java.util.ArrayList<>()).add(s);
            }
        }
        List<Map<String, Object>> rows = byDay.entrySet().stream().map(e -> {
            int self = (int) e.getValue().stream().filter(s -> isSelf(st, s)).count();
            return Json.obj("day", e.getKey(), "show_day", showDay(LocalDate.parse(e.getKey()), LocalDate.parse(today)),
                    "total_num", e.getValue().size(), "total_self", self, "total_other", e.getValue().size() - self);
        }).collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** "今天 05-20", "明天 05-21", "周三 05-22". */
    private static String showDay(LocalDate day, LocalDate today) {
        String label;
        if (day.equals(today)) {
            label = "今天";
        } else if (day.equals(today.plusDays(1))) {
            label = "明天";
        } else {
            DayOfWeek dow = day.getDayOfWeek();
            label = dow.getDisplayName(TextStyle.SHORT, Locale.CHINA);
        }
        return label + " " + String.format("%02d-%02d", day.getMonthValue(), day.getDayOfMonth());
    }

    private static boolean isSelf(State st, AuctionSession s) {
        return "1".equals(st.institution(s.institution_id).is_self);
    }

    /**
     * Sessions of a day (day ""), of a kind (is_self "1" direct-sale, "2" merchants, "0"/"" all) and
     * of an institution. With neither day nor institution, only sessions that have not ended.
     * Open sessions come first by start time, then ended ones, latest first.
     */
    private Reply auctionList(Req req) {
        State st = req.state();
        long now = st.now();
        String day = req.str("day");
        String isSelf = req.str("is_self");
        String institutionId = req.str("institution_id");
        List<Map<String, Object>> rows = st.sessions.values().stream()
                .filter(s -> day.isEmpty() || State.day(s.start_millis).equals(day))
                .filter(s -> !"1".equals(isSelf) || isSelf(st, s))
                .filter(s -> !"2".equals(isSelf) || !isSelf(st, s))
                .filter(s -> institutionId.isEmpty() || s.institution_id.equals(institutionId))
                .filter(s -> !day.isEmpty() || !institutionId.isEmpty() || !s.ended(now))
                .sorted(Comparator.comparingInt((AuctionSession s) -> s.ended(now) ? 1 : 0)
                        .thenComparingLong(s -> s.ended(now) ? -s.start_millis : s.start_millis))
                .map(s -> sessionRow(st, s))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** A row of the session lists (BiddingListEntity). */
    private static Map<String, Object> sessionRow(State st, AuctionSession s) {
        List<Car> cars = st.carsOf(s);
        return Json.obj(
                "auction_session_id", s.auction_session_id,
                "session_pic_url", st.url(s.session_pic_url),
                "session_name", s.session_name,
                "auction_type", s.auction_type,
                "start_time", State.time(s.start_millis),
                "end_time", State.time(s.end_millis),
                "is_self", st.institution(s.institution_id).is_self,
                "auction_type_text", s.auction_type_text,
                "car_num", cars.size(),
                "car_list", cars.stream().limit(3).map(c -> Json.obj("pic_url", st.url(c.pic))).collect(Collectors.toList()),
                "show_car_num", "共" + cars.size() + "台",
                "show_tips", sessionTips(st, s),
                "show_time", sessionTime(st, s),
                "tag_arr", String.join(",", s.tags),
                "tag_arr_list", s.tags);
    }

    private static String sessionTips(State st, AuctionSession s) {
        long now = st.now();
        return now < s.start_millis ? "即将开拍" : s.running(now) ? "正在拍卖" : "已结束";
    }

    private static String sessionTime(State st, AuctionSession s) {
        return st.now() < s.start_millis ? State.shortTime(s.start_millis) + " 开拍" : State.shortTime(s.end_millis) + " 结束";
    }

    /** The platform's own centres, each with its current or next session's time ("" if none). */
    private Reply selfInstitutionList(Req req) {
        State st = req.state();
        long now = st.now();
        List<Map<String, Object>> rows = st.institutions.values().stream()
                .filter(i -> "1".equals(i.is_self))
                .sorted(Comparator.comparingInt(i -> i.sort))
                .map(i -> {
                    AuctionSession next = st.sessionsOf(i).stream().filter(s -> !s.ended(now)).findFirst().orElse(null);
                    return Json.obj("institution_id", i.institution_id, "institution_name", i.institution_name,
                            "pic_url", st.url(i.pic_url), "sub_title", i.sub_title, "address", i.address,
                            "start_time", next == null ? "" : State.time(next.start_millis),
                            "end_time", next == null ? "" : State.time(next.end_millis));
                })
                .collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** One session's header (AuctionInfoEntity). status: "0" later day, "1" today before start, "2" in auction, "3" over. */
    private Reply auctionData(Req req) {
        State st = req.state();
        AuctionSession s = st.session(req.str("auction_session_id"));
        if (s == null) {
            return Reply.fail("场次不存在");
        }
        long now = st.now();
        String status = s.ended(now) ? "3" : s.running(now) ? "2"
                : State.day(s.start_millis).equals(State.day(now)) ? "1" : "0";
        Institution inst = st.institution(s.institution_id);
        int carNum = st.carsOf(s).size();
        return Reply.ok(Json.obj(
                "auction_type", s.auction_type,
                "session_name", s.session_name,
                "session_pic_url", st.url(s.session_pic_url),
                "auction_session_id", s.auction_session_id,
                "start_time", State.time(s.start_millis),
                "end_time", State.time(s.end_millis),
                "auction_type_text", s.auction_type_text,
                "status", status,
                "is_self", inst.is_self,
                "show_end_time", State.shortTime(s.end_millis) + " 结束",
                "tag_arr", String.join(",", s.tags),
                "show_car_num", "共" + carNum + "台",
                "show_time", sessionTime(st, s),
                "share_image", st.url(s.session_pic_url),
                "share_title", s.session_name,
                "share_content", inst.institution_name + " · 共" + carNum + "台 · " + sessionTime(st, s),
                "share_url", st.url("infomation.html?id=4")));
    }
}
