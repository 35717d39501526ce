/*
 * Part of the stand-in for the platform's API server (stubs/server): the "home" module — banners
 * and start-up ad, home shortcuts, recommended cars, search keywords, location, notices and the
 * institution (merchant / manufacturer) lists.
 */
package stubserver;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/** home/* endpoints. */
final class HomeModule implements Module {
    /** Cars shown per card of home/get_recommend_car. */
    private static final int RECOMMEND_SIZE = 6;

    @Override
    public void register(StubServer server) {
        server.post("home", "get_banner_list", this::bannerList);
        server.post("home", "get_institution_list", this::institutionList);
        server.post("home", "get_recommend_car", this::recommendCar);
        server.post("home", "get_keyword_list", this::keywordList);
        server.post("home", "get_location", this::location);
        server.post("home", "get_notice_list", this::noticeList);
        server.post("home", "get_institution_all_list", this::institutionAllList);
        server.post("home", "get_institution_data", this::institutionData);
        server.post("home", "get_institution_manufacturer_list", this::manufacturerList);
    }

    /** banner_type "1": home carousel plus the shortcut buttons; "2": the start-up ad. */
    private Reply bannerList(Req req) {
        State st = req.state();
        String type = req.str("banner_type");
        List<Map<String, Object>> rows = st.banners.stream()
                .filter(b -> type.isEmpty() || b.banner_type.equals(type))
                .sorted(Comparator.comparingInt(b -> b.sort))
                .map(b -> Json.obj("pic_url", st.url(b.pic_url), "link_type", b.link_type, "event_id", b.event_id,
                        // A web link (1) or browser link (2) is a page of this server unless absolute.
                        "link_url", b.link_url.isEmpty() ? "" : st.url(b.link_url)))
                .collect(Collectors.toList());
        List<Map<String, Object>> buttons = "1".equals(type)
                ? st.homeButtons.stream().map(h -> Json.obj("link_type", h.link_type, "title", h.title,
                "pic_url", st.url(h.pic_url))).collect(Collectors.toList())
                : List.of();
        return Reply.ok(Json.obj("datalist", rows, "item_list", buttons));
    }

    /** The home shortcuts to preferred merchants, with their cars still in auction. */
    private Reply institutionList(Req req) {
        State st = req.state();
        List<Map<String, Object>> rows = preferred(st, "1").stream()
                .map(i -> Json.obj("institution_id", i.institution_id, "institution_name", i.institution_name,
                        "pic_url", st.url(i.pic_url), "car_num", String.valueOf(st.openCarsOf(i).size())))
                .collect(Collectors.toList());
        return Reply.list(rows);
    }

    /** Three cards from the cars still in auction: fixed price, new energy, nearly new. */
    private Reply recommendCar(Req req) {
        State st = req.state();
        List<Car> open = AuctionModule.openCars(st);
        return Reply.ok(Json.obj(
                "new_car_list", briefs(st, open, Car::nearlyNew),
                "new_energy_list", briefs(st, open, Car::newEnergy),
                "low_price_list", briefs(st, open, c -> c.auction_type == 7)));
    }

    private static List<Map<String, Object>> briefs(State st, List<Car> cars, Predicate<Car> which) {
        return cars.stream().filter(which).limit(RECOMMEND_SIZE).map(c -> c.brief(st)).collect(Collectors.toList());
    }

    private Reply keywordList(Req req) {
        return Reply.list(req.state().keywords.stream().map(k -> Json.obj("keyword_name", k)).collect(Collectors.toList()));
    }

    /** The caller's own city when known, else the platform's default (the app sends no coordinates). */
    private Reply location(Req req) {
        State st = req.state();
        User u = req.user();
        if (u != null && !u.city_name.isEmpty()) {
            return Reply.ok(Json.obj("province_name", u.province_name, "city_name", u.city_name));
        }
        return Reply.ok(Json.obj("province_name", st.platform.default_province, "city_name", st.platform.default_city));
    }

    /** Platform notices, newest first. */
    private Reply noticeList(Req req) {
        State st = req.state();
        List<Map<String, Object>> rows = st.notices.stream()
                .sorted(Comparator.comparingLong((Catalog.Notice n) -> n.create_millis).reversed())
                .map(n -> Json.obj("title", n.title, "abstract", n.summary, "create_time", State.time(n.create_millis),
                        "link_type", n.link_type, "link_url", n.link_url.isEmpty() ? "" : st.url(n.link_url)))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** Merchants (is_out_standing "1": preferred only), searched by keywords in the name or address. */
    private Reply institutionAllList(Req req) {
        State st = req.state();
        String keywords = req.str("keywords");
        List<Map<String, Object>> rows = preferred(st, req.str("is_out_standing")).stream()
                .filter(i -> keywords.isEmpty() || i.institution_name.contains(keywords) || i.address.contains(keywords)
                        || i.city_name.contains(keywords))
                .map(i -> {
                    List<Car> open = st.openCarsOf(i);
                    return Json.obj("institution_id", i.institution_id, "institution_name", i.institution_name,
                            "pic_url", st.url(i.pic_url), "session_num", String.valueOf(openSessions(st, i)),
                            "car_num", String.valueOf(open.size()),
                            "car_list", open.stream().limit(3).map(c -> Json.obj("pic_url", st.url(c.pic)))
                                    .collect(Collectors.toList()));
                })
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    private Reply institutionData(Req req) {
        State st = req.state();
        Institution i = st.institution(req.str("institution_id"));
        if (i == null) {
            return Reply.fail("机构不存在");
        }
        return Reply.ok(Json.obj("institution_id", i.institution_id, "institution_name", i.institution_name,
                "pic_url", st.url(i.pic_url), "session_num", openSessions(st, i),
                "total_session_num", String.valueOf(st.sessionsOf(i).size()),
                "car_num", st.openCarsOf(i).size()));
    }

    /** Manufacturers' own channels (厂家车源). */
    private Reply manufacturerList(Req req) {
        State st = req.state();
        List<Map<String, Object>> rows = st.institutions.values().stream()
                .filter(i -> "1".equals(i.is_manufacturer))
                .sorted(Comparator.comparingInt(i -> i.sort))
                .map(i -> Json.obj("institution_id", i.institution_id, "institution_name", i.institution_name,
                        "pic_url", st.url(i.pic_url), "zjc_name", i.zjc_name, "show_name", i.show_name,
                        "car_num", String.valueOf(st.openCarsOf(i).size())))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** Institutions by sort; outStanding "1" keeps the preferred merchants (优选商家) only. */
    private static List<Institution> preferred(State st, String outStanding) {
        return st.institutions.values().stream()
                .filter(i -> !"1".equals(outStanding) || "1".equals(i.is_out_standing))
                .sorted(Comparator.comparingInt(i -> i.sort))
                .collect(Collectors.toList());
    }

    private static int openSessions(State st, Institution i) {
        long now = st.now();
        return (int) st.sessionsOf(i).stream().filter(s -> !s.ended(now)).count();
    }
}
