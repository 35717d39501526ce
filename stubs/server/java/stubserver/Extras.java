/*
 * Part of the stand-in for the platform's API server (stubs/server): the records of the service
 * tab (service orders, AI plate templates and pictures), business applications and browsing
 * history, with their reference data, seeded from extras.json beside seed.json.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One per State ({@link #of}); handlers use it under the state's lock like the State itself, and
 * the public methods take that lock too, so tests may call them (e.g. {@link #approveBusiness}, the
 * staff's review) while the app talks to the server. Maps are keyed by id and keep creation order.
 */
public final class Extras {
    private final State st;
    final PayParams.Config pay;
    /** Price and report time of each service_type ("1".."6"). */
    final Map<String, Service> services = new LinkedHashMap<>();
    final PlateColors plateColors;
    final Map<String, Double> cityFactors;
    /** Deals before the server started (the ended auctions of this run are added by {@link #deals}). */
    private final List<Deal> pastDeals = new ArrayList<>();
    public final Map<String, ServiceOrder> serviceOrders = new LinkedHashMap<>();
    public final Map<String, PlateTemplate> plateTemplates = new LinkedHashMap<>();
    public final Map<String, PlateBlock> plateBlocks = new LinkedHashMap<>();
    public final Map<String, BusinessApplication> businessApplications = new LinkedHashMap<>();
    /** user_id → (auction_car_id → time of the last look), most recent last. */
    private final Map<String, LinkedHashMap<String, Long>> views = new LinkedHashMap<>();

    /** A service of the tab: its name, price (yuan) and how long its report takes. */
    static final class Service {
        String service_type;
        String title;
        String price;
        int minutes;

        BigDecimal price() {
            return new BigDecimal(price);
        }
    }

    /** The colours offered for AI plate boards and their text (services/get_block_info). */
    static final class PlateColors {
        List<NamedColor> bg_color = new ArrayList<>();
        List<NamedColor> font_color = new ArrayList<>();
    }

    static final class NamedColor {
        String title;
        String color;
    }

    /** The shape of extras.json. */
    private static final class SeedFile {
        PayParams.Config pay;
        List<Service> services;
        PlateColors plate_colors;
        Map<String, Double> city_factors;
        List<SeedDeal> deals;
        List<SeedOrder> service_orders;
        List<SeedTemplate> plate_templates;
        List<SeedView> views;
    }

    private static final class SeedDeal {
        String model_id;
        int age_months;
        double kilometers;
        long price;
        int days_ago;
        String province_name;
        String city_name;
    }

    private static final class SeedOrder {
        String user_id;
        String service_type;
        String vin;
        boolean paid;
        int minutes_ago;
    }

    private static final class SeedTemplate {
        String user_id;
        String title;
        String bg_text;
        String font_text;
    }

    private static final class SeedView {
        String user_id;
        String auction_car_id;
        int minutes_ago;
    }

    /** The records kept beside this state (in its extras field), seeded on first use. */
    public static Extras of(State st) {
        synchronized (st) {
            if (st.extras == null) {
                st.extras = new Extras(st);
            }
            return st.extras;
        }
    }

    private Extras(State st) {
        this.st = st;
        SeedFile seed;
        try (InputStream in = StubServer.class.getResourceAsStream("extras.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/extras.json is not on the class path");
            }
            seed = Json.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedFile.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        long now = st.now();
        pay = seed.pay;
        seed.services.forEach(s -> services.put(s.service_type, s));
        plateColors = seed.plate_colors;
        cityFactors = seed.city_factors;
        for (SeedDeal d : seed.deals) {
            Deal deal = new Deal();
            deal.model_id = d.model_id;
            deal.end_millis = now - d.days_ago * 86_400_000L;
            YearMonth dealMonth = YearMonth.from(Instant.ofEpochMilli(deal.end_millis).atZone(State.ZONE));
            deal.plate_first_date = dealMonth.minusMonths(d.age_months).toString();
            deal.kilometers = d.kilometers;
            deal.price = d.price;
            deal.province_name = d.province_name;
            deal.city_name = d.city_name;
            pastDeals.add(deal);
        }
        for (SeedOrder o : seed.service_orders) {
            Service service = services.get(o.service_type);
            ServiceOrder order = newServiceOrder(o.user_id, o.service_type, now - o.minutes_ago * 60_000L);
            order.vin = o.vin;
            order.price = service.price();
            order.amount = order.price;
            if (o.paid) {
                order.paid_millis = order.create_millis;
                order.pay_type = "1";
                order.status = ServiceOrder.GENERATING;
            }
        }
        for (SeedTemplate t : seed.plate_templates) {
            PlateTemplate template = new PlateTemplate();
            template.user_id = t.user_id;
            template.title = t.title;
            template.bg_text = t.bg_text;
            template.bg_color = colorNamed(plateColors.bg_color, t.bg_text);
            template.font_text = t.font_text;
            template.font_color = colorNamed(plateColors.font_color, t.font_text);
            addTemplate(template);
        }
        for (SeedView v : seed.views) {
            views.computeIfAbsent(v.user_id, k -> new LinkedHashMap<>()).put(v.auction_car_id, now - v.minutes_ago * 60_000L);
        }
        views.values().forEach(Extras::sortByTime);
        refreshOrders();
    }

    private static String colorNamed(List<NamedColor> colors, String title) {
        return colors.stream().filter(c -> c.title.equals(title)).map(c -> c.color).findFirst()
                .orElseThrow(() -> new IllegalStateException("no colour named " + title));
    }

    private static void sortByTime(LinkedHashMap<String, Long> byCar) {
        List<Map.Entry<String, Long>> entries = new ArrayList<>(byCar.entrySet());
        entries.sort(Map.Entry.comparingByValue());
        byCar.clear();
        entries.forEach(e -> byCar.put(e.getKey(), e.getValue()));
    }

    // ---------------------------------------------------------------- service orders

    /** A new order (id and order number assigned, unpaid), already stored. */
    ServiceOrder newServiceOrder(String userId, String serviceType, long createMillis) {
        ServiceOrder o = new ServiceOrder();
        o.service_order_id = State.nextId(serviceOrders);
        o.order_no = "FW" + State.time(createMillis).replaceAll("[^0-9]", "")
                + String.format("%04d", Long.parseLong(o.service_order_id) % 10_000);
        o.user_id = userId;
        o.service_type = serviceType;
        o.create_millis = createMillis;
        serviceOrders.put(o.service_order_id, o);
        return o;
    }

    /**
     * Moves the orders on with time: an unpaid order is cancelled when its pay time runs out (its
     * coupon is given back while still valid); a paid one is generated when its report time has
     * passed, or refunded when the VIN has no record. Generated reports are published as H5 pages.
     */
    public void refreshOrders() {
        synchronized (st) {
            long now = st.now();
            for (ServiceOrder o : serviceOrders.values()) {
                if (ServiceOrder.UNPAID.equals(o.status) && now - o.create_millis > pay.expire_minutes * 60_000L) {
                    o.status = ServiceOrder.CANCELLED;
                    UserCoupon coupon = o.coupon_id == 0 ? null : st.userCoupons.get(String.valueOf(o.coupon_id));
                    if (coupon != null && "2".equals(coupon.status) && now <= coupon.end_millis) {
                        coupon.status = "1";
                    }
                } else if (ServiceOrder.GENERATING.equals(o.status)
                        && now - o.paid_millis >= services.get(o.service_type).minutes * 60_000L) {
                    if (carByVin(o.vin) == null) {
                        o.status = ServiceOrder.REFUNDED;
                    } else {
                        o.status = ServiceOrder.GENERATED;
                        st.pages.add(ServiceReports.page(st, this, o));
                    }
                }
            }
        }
    }

    /** Marks an order paid now (nothing left to pay, or a payment that arrived). */
    void paid(ServiceOrder o) {
        o.paid_millis = st.now();
        o.status = o.free() ? ServiceOrder.GENERATED : ServiceOrder.GENERATING;
        refreshOrders();
    }

    /** The car of the server with this VIN (case-insensitive), or null. */
    Car carByVin(String vin) {
        for (Car c : st.cars.values()) {
            if (c.vin.equalsIgnoreCase(vin)) {
                return c;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- deals

    /** Every deal: those before the start, and the cars of this run sold at auction (Ledger results). */
    List<Deal> deals() {
        List<Deal> all = new ArrayList<>(pastDeals);
        for (Ledger.Result r : Ledger.of(st).results.values()) {
            Car c = st.car(r.auction_car_id);
            if (c != null && Ledger.Result.SOLD.equals(r.outcome)) {
                Deal d = new Deal();
                d.model_id = c.model_id;
                d.plate_first_date = c.plate_first_date;
                d.kilometers = c.kilometers;
                d.price = r.price;
                d.end_millis = r.millis;
                d.city_name = c.city_name;
                d.province_name = provinceOf(c.city_name);
                all.add(d);
            }
        }
        return all;
    }

    /** The name of a city of the location list as the list spells it ("上海" → "上海市"), or the name given. */
    String cityName(String name) {
        for (Catalog.Province p : st.provinces) {
            for (Catalog.City c : p.cities) {
                if (State.sameCity(c.name, name)) {
                    return c.name;
                }
            }
        }
        return name;
    }

    /** The province of a city of the location list ("" if unknown). */
    String provinceOf(String cityName) {
        for (Catalog.Province p : st.provinces) {
            for (Catalog.City c : p.cities) {
                if (State.sameCity(c.name, cityName)) {
                    return p.name;
                }
            }
        }
        return "";
    }

    // ---------------------------------------------------------------- AI plates

    /** Stores a template (id assigned) with its board picture drawn. */
    PlateTemplate addTemplate(PlateTemplate t) {
        t.template_id = State.nextId(plateTemplates);
        t.create_millis = st.now();
        drawTemplate(t);
        plateTemplates.put(t.template_id, t);
        return t;
    }

    /** (Re)draws a template's board picture after its text or colours changed. */
    void drawTemplate(PlateTemplate t) {
        Upload picture = st.addUpload(PlateImages.board(t), "png", "image/png");
        t.pic = "uploads/" + picture.name;
    }

    // ---------------------------------------------------------------- business authentication

    /** The staff approve an application waiting for review: the user becomes a business. */
    public void approveBusiness(String businessAuthId) {
        synchronized (st) {
            BusinessApplication a = pendingApplication(businessAuthId);
            a.status = BusinessApplication.APPROVED;
            a.reject_reason = "";
            a.review_millis = st.now();
            User u = st.userById(a.user_id);
            if (u != null) {
                u.is_business_auth = "1";
                u.business_name = a.business_name;
                st.addMessage(u.user_id, "3", "企业认证已通过",
                        "您提交的企业认证（" + a.business_name + "）已通过审核，现在可以以企业身份参与竞拍。", "");
            }
        }
    }

    /** The staff reject an application waiting for review, with the reason shown to the user. */
    public void rejectBusiness(String businessAuthId, String reason) {
        synchronized (st) {
            BusinessApplication a = pendingApplication(businessAuthId);
            a.status = BusinessApplication.REJECTED;
            a.reject_reason = reason;
            a.review_millis = st.now();
            st.addMessage(a.user_id, "3", "企业认证未通过", "您提交的企业认证（" + a.business_name + "）未通过审核："
                    + reason + "。请修改后重新提交。", "");
        }
    }

    private BusinessApplication pendingApplication(String businessAuthId) {
        BusinessApplication a = businessApplications.get(businessAuthId);
        if (a == null || !BusinessApplication.PENDING.equals(a.status)) {
            throw new IllegalStateException("no application " + businessAuthId + " waiting for review");
        }
        return a;
    }

    /** A user's applications, newest first. */
    List<BusinessApplication> applicationsOf(String userId) {
        List<BusinessApplication> list = new ArrayList<>();
        businessApplications.values().forEach(a -> {
            if (a.user_id.equals(userId)) {
                list.add(0, a);
            }
        });
        return list;
    }

    // ---------------------------------------------------------------- browsing history

    /** Records that a user just opened a car's details (it moves to the front of the history). */
    public void viewed(String userId, String carId) {
        synchronized (st) {
            LinkedHashMap<String, Long> byCar = views.computeIfAbsent(userId, k -> new LinkedHashMap<>());
            byCar.remove(carId);
            byCar.put(carId, st.now());
        }
    }

    /** The cars a user viewed, most recent first. */
    public List<String> viewedCars(String userId) {
        synchronized (st) {
            List<String> ids = new ArrayList<>(views.getOrDefault(userId, new LinkedHashMap<>()).keySet());
            Collections.reverse(ids);
            return ids;
        }
    }

    /** Forgets a deleted account's records (its id may be given to the next new account). */
    public void removeUser(String userId) {
        synchronized (st) {
            serviceOrders.values().removeIf(o -> o.user_id.equals(userId));
            plateTemplates.values().removeIf(t -> t.user_id.equals(userId));
            plateBlocks.values().removeIf(b -> b.user_id.equals(userId));
            businessApplications.values().removeIf(a -> a.user_id.equals(userId));
            views.remove(userId);
        }
    }
}
