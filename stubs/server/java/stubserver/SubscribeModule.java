/*
 * Part of the stand-in for the platform's API server (stubs/server): the "subscribe" module — a
 * user's car subscriptions (我的订阅): saved filters, each listed with the cars now in auction
 * that meet it (auction/get_car_list with subscribe_id gives them all).
 */
package stubserver;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/** subscribe/* endpoints; all need the caller's app_user_id. */
final class SubscribeModule implements Module {
    /** Subscriptions a user may keep, the longest title, and the cars previewed in the list. */
    static final int MAX_SUBSCRIPTIONS = 10;
    static final int MAX_TITLE = 20;
    static final int PREVIEW = 3;
    /** The emission standards the edit screen offers. */
    static final List<String> EMISSIONS = List.of("国一", "国二", "国三", "国四", "国五", "国六");

    private static final Type BRANDS = new TypeToken<List<Subscription.BrandPick>>() { }.getType();
    private static final Type CITIES = new TypeToken<List<Subscription.CityPick>>() { }.getType();
    private static final Type NAMES = new TypeToken<List<String>>() { }.getType();

    @Override
    public void register(StubServer server) {
        server.post("subscribe", "get_list", this::list);
        server.post("subscribe", "get_data", this::data);
        server.post("subscribe", "create_data", this::create);
        server.post("subscribe", "update_data", this::update);
        server.post("subscribe", "delete_data", this::delete);
    }

    /** The caller's subscriptions, newest first (SubscribeEntity rows: matching cars in auction, the first few previewed). */
    private Reply list(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<Car> open = AuctionModule.openCars(st);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Subscription s : st.subscriptions.values()) {
            if (s.user_id.equals(u.user_id)) {
                List<Car> cars = open.stream().filter(c -> s.matches(c, st)).collect(Collectors.toList());
                rows.add(0, Json.obj(
                        "subscribe_id", s.subscribe_id,
                        "title", s.title,
                        "sub_title", summary(st, s),
                        "car_num", String.valueOf(cars.size()),
                        "car_list", cars.stream().limit(PREVIEW).map(c -> c.brief(st)).collect(Collectors.toList())));
            }
        }
        return Reply.page(rows, req);
    }

    /** SubscribeDetailsEntity: the subscription's filters as saved. */
    private Reply data(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Subscription s = own(st, u, req.str("subscribe_id"));
        if (s == null) {
            return Reply.fail("订阅不存在");
        }
        return Reply.ok(Json.obj(
                "subscribe_id", s.subscribe_id,
                "title", s.title,
                "sub_title", summary(st, s),
                "brand_list", s.brand_list,
                "city_list", s.city_list,
                "price_list", s.price_list,
                "mileage_list", s.mileage_list,
                "age_list", s.age_list,
                "emission_list", s.emission_list,
                "fuel_list", s.fuel_list,
                "level_list", s.level_list));
    }

    private static Subscription own(State st, User u, String id) {
        Subscription s = st.subscriptions.get(id);
        return s == null || !s.user_id.equals(u.user_id) ? null : s;
    }

    private Reply create(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        if (st.subscriptions.values().stream().filter(s -> s.user_id.equals(u.user_id)).count() >= MAX_SUBSCRIPTIONS) {
            return Reply.fail("最多添加" + MAX_SUBSCRIPTIONS + "个订阅");
        }
        Subscription s = new Subscription();
        String refusal = fill(st, s, req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        s.subscribe_id = State.nextId(st.subscriptions);
        s.user_id = u.user_id;
        s.create_millis = st.now();
        st.subscriptions.put(s.subscribe_id, s);
        return Reply.ok("提交成功", Json.obj("id", s.subscribe_id));
    }

    private Reply update(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Subscription s = own(st, u, req.str("subscribe_id"));
        if (s == null) {
            return Reply.fail("订阅不存在");
        }
        Subscription edited = new Subscription();
        String refusal = fill(st, edited, req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        s.title = edited.title;
        s.brand_list = edited.brand_list;
        s.city_list = edited.city_list;
        s.price_list = edited.price_list;
        s.mileage_list = edited.mileage_list;
        s.age_list = edited.age_list;
        s.emission_list = edited.emission_list;
        s.fuel_list = edited.fuel_list;
        s.level_list = edited.level_list;
        return Reply.ok("提交成功", Json.obj("id", s.subscribe_id));
    }

    private Reply delete(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Subscription s = own(st, u, req.str("subscribe_id"));
        if (s == null) {
            return Reply.fail("订阅不存在");
        }
        st.subscriptions.remove(s.subscribe_id);
        return Reply.ok("删除成功", null);
    }

    /**
     * Reads the edit screen's fields into s: title; brand_list / city_list as JSON arrays of
     * objects; price_list, mileage_list, age_list as {"min","max"} (the slider ends mean "no
     * limit"); emission_list, fuel_list as JSON arrays of names ("[]" or "" for none). Brands,
     * series and cities must be the catalogue's (brand_id "0" means any brand and is dropped);
     * names are taken from the catalogue. Returns the refusal, or null.
     */
    private static String fill(State st, Subscription s, Req req) {
        String title = req.str("title");
        if (title.isEmpty()) {
            return "请输入订阅名称";
        }
        if (title.codePointCount(0, title.length()) > MAX_TITLE) {
            return "订阅名称不能超过" + MAX_TITLE + "个字";
        }
        s.title = title;
        List<Subscription.BrandPick> brands;
        List<Subscription.CityPick> cities;
        List<String> emissions;
        List<String> fuels;
        List<String> levels;
        try {
            brands = parse(req.str("brand_list"), BRANDS, new ArrayList<>());
            cities = parse(req.str("city_list"), CITIES, new ArrayList<>());
            s.price_list = parse(req.str("price_list"), Subscription.Range.class, new Subscription.Range(0, Subscription.PRICE_TOP));
            s.mileage_list = parse(req.str("mileage_list"), Subscription.Range.class, new Subscription.Range(0, Subscription.MILEAGE_TOP));
            s.age_list = parse(req.str("age_list"), Subscription.Range.class, new Subscription.Range(0, Subscription.AGE_TOP));
            emissions = parse(req.str("emission_list"), NAMES, new ArrayList<>());
            fuels = parse(req.str("fuel_list"), NAMES, new ArrayList<>());
            levels = parse(req.str("level_list"), NAMES, new ArrayList<>());
        } catch (JsonParseException | IllegalStateException e) {
            return "订阅条件格式错误";
        }
        s.brand_list = new ArrayList<>();
        Set<String> seen = new LinkedHashSet<>();
        for (Subscription.BrandPick b : brands) {
            if (b == null || b.brand_id == null || b.brand_id.isEmpty() || "0".equals(b.brand_id)) {
                continue;
            }
            Catalog.Brand brand = st.brand(b.brand_id);
            if (brand == null) {
                return "品牌不存在";
            }
            Catalog.Series series = null;
            if (b.series_id != null && !b.series_id.isEmpty() && !"0".equals(b.series_id)) {
                series = st.series(b.series_id);
                if (series == null || !series.brand_id.equals(brand.brand_id)) {
                    return "车系不存在";
                }
            }
            if (seen.add(brand.brand_id + "/" + (series == null ? "" : series.series_id))) {
                Subscription.BrandPick pick = new Subscription.BrandPick();
                pick.brand_id = brand.brand_id;
                pick.brand_name = brand.brand_name;
                pick.series_id = series == null ? "" : series.series_id;
                pick.series_name = series == null ? "" : series.series_name;
                s.brand_list.add(pick);
            }
        }
        s.city_list = new ArrayList<>();
        seen.clear();
        for (Subscription.CityPick c : cities) {
            Catalog.City city = c == null ? null : city(st, c);
            if (city == null) {
                return "城市不存在";
            }
            if (seen.add(city.city_id)) {
                Subscription.CityPick pick = new Subscription.CityPick();
                pick.id = city.city_id;
                pick.name = city.name;
                s.city_list.add(pick);
            }
        }
        if (!valid(s.price_list, Subscription.PRICE_TOP) || !valid(s.mileage_list, Subscription.MILEAGE_TOP)
                || !valid(s.age_list, Subscription.AGE_TOP)) {
            return "订阅范围有误";
        }
        s.emission_list = new ArrayList<>(new LinkedHashSet<>(emissions));
        if (!EMISSIONS.containsAll(s.emission_list)) {
            return "排放标准有误";
        }
        Set<String> fuelNames = st.searchOptions.fuuel_type_list.stream().map(o -> o.name).collect(Collectors.toSet());
        s.fuel_list = new ArrayList<>(new LinkedHashSet<>(fuels));
        if (!fuelNames.containsAll(s.fuel_list)) {
            return "能源类型有误";
        }
        Set<String> levelNames = st.searchOptions.car_level_list.stream().map(o -> o.name).collect(Collectors.toSet());
        s.level_list = new ArrayList<>(new LinkedHashSet<>(levels));
        if (!levelNames.containsAll(s.level_list)) {
            return "车辆级别有误";
        }
        if (s.brand_list.isEmpty() && s.city_list.isEmpty() && full(s.price_list, Subscription.PRICE_TOP)
                && full(s.mileage_list, Subscription.MILEAGE_TOP) && full(s.age_list, Subscription.AGE_TOP)
                && s.emission_list.isEmpty() && s.fuel_list.isEmpty() && s.level_list.isEmpty()) {
            return "请至少设置一个订阅条件";
        }
        return null;
    }

    /** The JSON text as the type; the fallback for "" (not chosen). */
    private static <T> T parse(String json, Type type, T fallback) {
        if (json.isEmpty()) {
            return fallback;
        }
        T value = Json.GSON.fromJson(json, type);
        return value == null ? fallback : value;
    }

    /** The city of the location list with this id, or else this name. */
    private static Catalog.City city(State st, Subscription.CityPick pick) {
        for (Catalog.Province p : st.provinces) {
            for (Catalog.City c : p.cities) {
                if (c.city_id.equals(pick.id) || (pick.name != null && State.sameCity(c.name, pick.name))) {
                    return c;
                }
            }
        }
        return null;
    }

    private static boolean valid(Subscription.Range r, int top) {
        return r != null && r.min >= 0 && r.min <= r.max && r.max <= top;
    }

    private static boolean full(Subscription.Range r, int top) {
        return r.min == 0 && r.max >= top;
    }

    /** The conditions in words, e.g. "奥迪A4L、宝马 / 上海市 / 10-30万 / 6万公里以内 / 国六 / 汽油"; "不限" for none. */
    static String summary(State st, Subscription s) {
        List<String> parts = new ArrayList<>();
        if (!s.brand_list.isEmpty()) {
            parts.add(s.brand_list.stream().map(b -> b.series_name == null || b.series_name.isEmpty() ? b.brand_name
                    : b.series_name.startsWith(b.brand_name) ? b.series_name : b.brand_name + b.series_name)
                    .collect(Collectors.joining("、")));
        }
        if (!s.city_list.isEmpty()) {
            parts.add(s.city_list.stream().map(c -> c.name).collect(Collectors.joining("、")));
        }
        addRange(parts, s.price_list, Subscription.PRICE_TOP, "万");
        addRange(parts, s.mileage_list, Subscription.MILEAGE_TOP, "万公里");
        addRange(parts, s.age_list, Subscription.AGE_TOP, "年");
        if (!s.emission_list.isEmpty()) {
            parts.add(String.join("、", s.emission_list));
        }
        if (!s.fuel_list.isEmpty()) {
            parts.add(String.join("、", s.fuel_list));
        }
        if (!s.level_list.isEmpty()) {
            parts.add(String.join("、", s.level_list));
        }
        return parts.isEmpty() ? "不限" : String.join(" / ", parts);
    }

    private static void addRange(List<String> parts, Subscription.Range r, int top, String unit) {
        if (r == null || full(r, top)) {
            return;
        }
        if (r.max >= top) {
            parts.add(r.min + unit + "以上");
        } else if (r.min == 0) {
            parts.add(r.max + unit + "以内");
        } else {
            parts.add(r.min + "-" + r.max + unit);
        }
    }
}
