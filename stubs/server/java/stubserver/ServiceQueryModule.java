/*
 * Part of the stand-in for the platform's API server (stubs/server): the "services" module's
 * queries — VIN from a picture, the record queries and their orders and payment, the model
 * configuration by VIN, the valuation and the historical deal prices, and the order records.
 */
package stubserver;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * services/* query endpoints; all need the caller's app_user_id. The record queries (types 1–3)
 * are paid orders; the model, price and history queries (types 4–6) are free and recorded as
 * generated orders, one per distinct question.
 */
final class ServiceQueryModule implements Module {
    /** A VIN: 17 characters, digits and capitals without I, O and Q. */
    private static final String VIN = "[A-HJ-NPR-Z0-9]{17}";
    /** Residual value once plated, after the first year (falling evenly between), and the yearly keep afterwards. */
    private static final double PLATED_KEEP = 0.95;
    private static final double FIRST_YEAR_KEEP = 0.88;
    private static final double YEARLY_KEEP = 0.87;
    /** New-energy cars lose this much more a year. */
    private static final double NEW_ENERGY_YEARLY_KEEP = 0.95;
    /** Mileage a car is expected to run a year (万公里), and the value change per 万公里 above or below it. */
    private static final double YEARLY_KM = 1.5;
    private static final double PER_KM = 0.02;
    /** Condition grades (车况一般 / 良好 / 优秀) and the dealer's buying and selling margins. */
    private static final double[] GRADES = {0.94, 1.0, 1.05};
    private static final double BUY = 0.92;
    private static final double SELL = 1.04;

    @Override
    public void register(StubServer server) {
        Extras.of(server.state());
        server.post("services", "get_vin_by_pic", this::vinByPic);
        server.post("services", "get_service_pay", this::servicePay);
        server.post("services", "create_order", this::createOrder);
        server.post("services", "pay_order", this::payOrder);
        server.post("services", "get_model_info", this::modelInfo);
        server.post("services", "get_model_price", this::modelPrice);
        server.post("services", "get_history_price", this::historyPrice);
        server.post("services", "get_list", this::list);
    }

    // ---------------------------------------------------------------- VIN recognition

    /**
     * Reads the VIN off a picture uploaded to this server (files/upload) or one of its own
     * pictures. The recognition stands in for OCR: the picture's bytes pick one of the cars the
     * platform has records of, always the same car for the same picture.
     */
    private Reply vinByPic(Req req) {
        State st = req.state();
        if (req.user() == null) {
            return Reply.notLoggedIn();
        }
        byte[] bytes = picture(st, req.str("pic_url"));
        if (bytes == null) {
            return Reply.fail("图片不存在，请重新上传");
        }
        if (!isImage(bytes)) {
            return Reply.fail("未识别到VIN码，请上传清晰的行驶证或车架号照片");
        }
        List<Car> cars = new ArrayList<>(st.cars.values());
        cars.sort(Comparator.comparingLong(c -> Long.parseLong(c.auction_car_id)));
        byte[] digest = sha256(bytes);
        long h = 0;
        for (int i = 0; i < 8; i++) {
            h = (h << 8) | (digest[i] & 0xFF);
        }
        Car car = cars.get((int) Math.floorMod(h, (long) cars.size()));
        return Reply.ok("识别成功", Json.obj("vin", car.vin.toUpperCase(Locale.ROOT)));
    }

    /** The bytes behind a URL of this server (an upload or a picture of its own), or null. */
    static byte[] picture(State st, String url) {
        String base = st.url("/");
        String path = url.startsWith(base) ? url.substring(base.length()) : url;
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.equals("uploads/" + name)) {
            Upload upload = st.upload(name);
            return upload == null ? null : upload.bytes;
        }
        if (path.equals("images/" + name)) {
            try {
                return Static.resource(path);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return null;
    }

    /** PNG, JPEG, GIF, BMP or WebP by the first bytes. */
    static boolean isImage(byte[] b) {
        return starts(b, 0x89, 'P', 'N', 'G') || starts(b, 0xFF, 0xD8, 0xFF) || starts(b, 'G', 'I', 'F', '8')
                || starts(b, 'B', 'M') || (starts(b, 'R', 'I', 'F', 'F') && b.length > 12 && b[8] == 'W' && b[9] == 'E');
    }

    private static boolean starts(byte[] bytes, int... prefix) {
        if (bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if ((bytes[i] & 0xFF) != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] sha256(byte[] bytes) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(bytes);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- record queries: price, order, payment

    /** MaintenanceEntity: the price of a record query and how many service coupons the user can use. */
    private Reply servicePay(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Extras ex = Extras.of(st);
        Extras.Service service = paidService(ex, req.str("service_type"));
        if (service == null) {
            return Reply.fail("服务类型错误");
        }
        // Coupons held by orders that ran out of pay time come back first.
        ex.refreshOrders();
        return Reply.ok(Json.obj("service_price", service.price, "coupon_count", serviceCoupons(st, u).size()));
    }

    /** A record query is paid for with these service coupons (coupon_type "2"), unused and in date. */
    private static List<UserCoupon> serviceCoupons(State st, User u) {
        return st.usableCoupons(u.user_id).stream().filter(c -> isServiceCoupon(st, c)).collect(Collectors.toList());
    }

    private static boolean isServiceCoupon(State st, UserCoupon c) {
        Catalog.CouponTemplate t = st.couponTemplates.get(c.coupon_template_id);
        return t != null && "2".equals(t.coupon_type);
    }

    private static Extras.Service paidService(Extras ex, String serviceType) {
        Extras.Service s = ex.services.get(serviceType);
        return s == null || new BigDecimal(s.price).signum() <= 0 ? null : s;
    }

    /**
     * Creates an unpaid record query for a VIN and answers its pay parameters (PayEntity). An
     * insurance report (type 2) needs the owner's signature picture; a service coupon is taken
     * off the price and is used up by the order (given back if the order is never paid). When
     * nothing is left to pay the order is paid at once (is_pay "1").
     */
    private Reply createOrder(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String vin = req.str("vin").toUpperCase(Locale.ROOT);
        if (!vin.matches(VIN)) {
            return Reply.fail("请输入正确的VIN码");
        }
        String type = req.str("service_type");
        Extras.Service service = paidService(ex, type);
        if (service == null) {
            return Reply.fail("服务类型错误");
        }
        String signPic = req.str("sign_pic");
        if ("2".equals(type) && (signPic.isEmpty() || picture(st, signPic) == null)) {
            return Reply.fail("请先签名");
        }
        String payType = req.str("pay_type");
        if (!payType.isEmpty() && !"1".equals(payType) && !"2".equals(payType)) {
            return Reply.fail("支付方式错误");
        }
        ex.refreshOrders();
        UserCoupon coupon = null;
        String couponId = req.str("coupon_id");
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            coupon = st.userCoupons.get(couponId);
            if (coupon == null || !coupon.user_id.equals(u.user_id) || !coupon.usable(st.now()) || !isServiceCoupon(st, coupon)) {
                return Reply.fail("优惠券不可用");
            }
        }
        BigDecimal price = service.price();
        BigDecimal off = coupon == null ? BigDecimal.ZERO : discount(st.couponTemplates.get(coupon.coupon_template_id), price);
        ServiceOrder o = ex.newServiceOrder(u.user_id, type, st.now());
        o.vin = vin;
        o.sign_pic = "2".equals(type) ? signPic : "";
        o.pay_type = payType;
        o.price = price;
        o.coupon_amount = off;
        o.amount = price.subtract(off);
        if (coupon != null) {
            coupon.status = "2";
            o.coupon_id = Integer.parseInt(coupon.coupon_id);
        }
        if (o.amount.signum() == 0) {
            ex.paid(o);
        }
        return Reply.ok("下单成功", PayParams.of(st, ex.pay, o.order_no, o.amount, service.title + "查询 " + vin, payType));
    }

    /** What a coupon takes off a price: discount_type "1" amount yuan (at most the price), "2" a discount in tenths. */
    private static BigDecimal discount(Catalog.CouponTemplate t, BigDecimal price) {
        BigDecimal amount = new BigDecimal(t.amount);
        if ("1".equals(t.discount_type)) {
            return amount.min(price);
        }
        BigDecimal pay = price.multiply(amount).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
        return price.subtract(pay).max(BigDecimal.ZERO);
    }

    /** New pay parameters for an unpaid order (service_order_id: the id or the order number). */
    private Reply payOrder(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        ex.refreshOrders();
        String id = req.str("service_order_id");
        ServiceOrder o = ex.serviceOrders.values().stream()
                .filter(x -> x.service_order_id.equals(id) || x.order_no.equals(id)).findFirst().orElse(null);
        if (o == null || !o.user_id.equals(u.user_id)) {
            return Reply.fail("订单不存在");
        }
        if (ServiceOrder.CANCELLED.equals(o.status)) {
            return Reply.fail("订单已超时取消，请重新下单");
        }
        if (!ServiceOrder.UNPAID.equals(o.status)) {
            return Reply.fail("订单已支付");
        }
        String payType = req.str("pay_type");
        if (!payType.isEmpty() && !"1".equals(payType) && !"2".equals(payType)) {
            return Reply.fail("支付方式错误");
        }
        o.pay_type = payType;
        return Reply.ok(PayParams.of(st, ex.pay, o.order_no, o.amount, ex.services.get(o.service_type).title + "查询 " + o.vin, payType));
    }

    // ---------------------------------------------------------------- free queries

    /** ServiceModelInfoEntity: the model the VIN belongs to and its configuration. */
    private Reply modelInfo(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String vin = req.str("vin").toUpperCase(Locale.ROOT);
        if (!vin.matches(VIN)) {
            return Reply.fail("请输入正确的VIN码");
        }
        Car car = ex.carByVin(vin);
        Catalog.CarModel m = car == null ? null : st.model(car.model_id);
        if (m == null) {
            return Reply.fail("未查询到该VIN码对应的车型");
        }
        record(st, ex, u, "4", vin, m.model_id, "", "", "");
        Catalog.Series s = st.series(m.series_id);
        Catalog.Brand b = st.brand(s.brand_id);
        List<Map<String, Object>> items = new ArrayList<>();
        String[][] config = {
                {"品牌", b.brand_name}, {"厂商", s.manufactory_name}, {"车系", s.series_name}, {"年款", m.year},
                {"车型", m.model_name}, {"厂商指导价", m.guide_price + "万"}, {"车身类型", car.car_type},
                {"车辆级别", car.car_level}, {"能源类型", car.fuel_type}, {"排量", car.displacement},
                {"变速箱", car.gearbox}, {"排放标准", car.emission}};
        for (String[] item : config) {
            if (item[1] != null && !item[1].isEmpty()) {
                items.add(Json.obj("model_config_item_name", item[0], "model_config_item_value", item[1]));
            }
        }
        return Reply.ok(Json.obj("car_name", m.fullName(st), "model_id", m.model_id, "guide_price", m.guide_price + "万",
                "item_list", items));
    }

    /**
     * ServiceCarPriceInfoEntity: the value of a model registered in plate_first_date ("yyyy-MM")
     * with kilometers (万公里) in a city. From the guide price: 95% once plated, 88% after the
     * first year, 87% kept each further year (new energy: 95% of that again per year), 2% off (or
     * on) per 万公里 above (below) 1.5万 a year, between -20% and +8%, and the city's factor; then
     * per condition grade the dealer's buying (92%) and selling (104%) price. item_list: deals of
     * the same series.
     */
    private Reply modelPrice(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Catalog.CarModel m = st.model(req.str("model_id"));
        if (m == null) {
            return Reply.fail("请先选择车型");
        }
        String province = ex.provinceOf(req.str("city_name"));
        if (req.str("city_name").isEmpty() || province.isEmpty()) {
            return Reply.fail("暂不支持该城市估价");
        }
        String cityName = ex.cityName(req.str("city_name"));
        YearMonth plated;
        try {
            plated = YearMonth.parse(req.str("plate_first_date"));
        } catch (DateTimeParseException e) {
            return Reply.fail("请先选择上牌日期");
        }
        YearMonth thisMonth = YearMonth.now(State.ZONE);
        if (plated.isAfter(thisMonth)) {
            return Reply.fail("上牌日期不能晚于本月");
        }
        Integer modelYear = modelYear(m);
        if (modelYear != null && plated.getYear() < modelYear - 1) {
            return Reply.fail("上牌日期早于该车型上市时间");
        }
        Double km = req.num("kilometers");
        if (km == null || km < 0 || km > 100) {
            return Reply.fail("请输入正确的公里数");
        }
        double guide = guideYuan(m);
        long months = ChronoUnit.MONTHS.between(plated, thisMonth);
        double years = months / 12.0;
        double keep = years <= 1 ? PLATED_KEEP - (PLATED_KEEP - FIRST_YEAR_KEEP) * years
                : FIRST_YEAR_KEEP * Math.pow(YEARLY_KEEP, years - 1);
        if (isNewEnergy(st, m)) {
            keep *= Math.pow(NEW_ENERGY_YEARLY_KEEP, years);
        }
        double kmFactor = Math.max(0.8, Math.min(1.08, 1 - PER_KM * (km - YEARLY_KM * years)));
        double cityFactor = ex.cityFactors.entrySet().stream().filter(e -> State.sameCity(e.getKey(), cityName))
                .map(Map.Entry::getValue).findFirst().orElse(1.0);
        double value = guide * keep * kmFactor * cityFactor;
        String kmText = BigDecimal.valueOf(km).stripTrailingZeros().toPlainString();
        record(st, ex, u, "5", "", m.model_id, cityName, plated.toString(), kmText);
        Catalog.Series s = st.series(m.series_id);
        List<Map<String, Object>> items = deals(st, ex, d -> s.series_id.equals(seriesOf(st, d)));
        return Reply.ok(Json.obj(
                "full_name", m.fullName(st),
                "brand_pic", brandPic(st, m),
                "new_car_price", m.guide_price + "万",
                "city_name", cityName,
                "plate_first_date", plated.toString(),
                "kilometers", kmText,
                "general_purchasing_price", wanNumber(value * GRADES[0] * BUY),
                "general_sales_price", wanNumber(value * GRADES[0] * SELL),
                "good_purchasing_price", wanNumber(value * GRADES[1] * BUY),
                "good_sales_price", wanNumber(value * GRADES[1] * SELL),
                "excellent_purchasing_price", wanNumber(value * GRADES[2] * BUY),
                "excellent_sales_price", wanNumber(value * GRADES[2] * SELL),
                "item_list", items));
    }

    /** ServiceHistoryInfoEntity: the model's deals of the last year (those of its series when it has none). */
    private Reply historyPrice(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        Catalog.CarModel m = st.model(req.str("model_id"));
        if (m == null) {
            return Reply.fail("请先选择车型");
        }
        record(st, ex, u, "6", "", m.model_id, "", "", "");
        List<Map<String, Object>> items = deals(st, ex, d -> d.model_id.equals(m.model_id));
        String tips;
        if (!items.isEmpty()) {
            List<Deal> own = lastYear(st, ex).stream().filter(d -> d.model_id.equals(m.model_id)).collect(Collectors.toList());
            double average = own.stream().mapToLong(d -> d.price).average().orElse(0);
            long max = own.stream().mapToLong(d -> d.price).max().orElse(0);
            tips = "近一年该车型成交" + own.size() + "台，成交均价" + wan(average) + "，最高" + wan(max);
        } else {
            items = deals(st, ex, d -> m.series_id.equals(seriesOf(st, d)));
            tips = items.isEmpty() ? "近一年暂无该车型成交记录" : "近一年该车型暂无成交，以下为同车系成交记录";
        }
        return Reply.ok(Json.obj("full_name", m.fullName(st), "tips", tips, "item_list", items));
    }

    /** Deals of the last year that pass the filter, latest first (the ItemListBean rows). */
    private static List<Map<String, Object>> deals(State st, Extras ex, Predicate<Deal> filter) {
        return lastYear(st, ex).stream().filter(filter)
                .sorted(Comparator.comparingLong((Deal d) -> d.end_millis).reversed())
                .map(d -> {
                    Catalog.CarModel m = st.model(d.model_id);
                    return Json.obj(
                            "full_name", m == null ? "" : m.fullName(st),
                            "kilometers", BigDecimal.valueOf(d.kilometers).stripTrailingZeros().toPlainString() + "万公里",
                            "plate_first_date", d.plate_first_date,
                            "max_price", wan(d.price),
                            "end_time", State.day(d.end_millis),
                            "new_car_price", m == null ? "" : m.guide_price + "万",
                            "plate_province_name", d.province_name,
                            // A municipality is its own province: show it once.
                            "plate_city_name", d.city_name.equals(d.province_name) ? "" : d.city_name);
                })
                .collect(Collectors.toList());
    }

    private static List<Deal> lastYear(State st, Extras ex) {
        long from = st.now() - 365 * 86_400_000L;
        return ex.deals().stream().filter(d -> d.end_millis >= from).collect(Collectors.toList());
    }

    private static String seriesOf(State st, Deal d) {
        Catalog.CarModel m = st.model(d.model_id);
        return m == null ? "" : m.series_id;
    }

    /**
     * The order record of a free query (type 4, 5 or 6), made once per distinct question of a
     * user: asking the same again finds the earlier record.
     */
    private static ServiceOrder record(State st, Extras ex, User u, String type, String vin, String modelId,
                                       String cityName, String plateFirstDate, String kilometers) {
        for (ServiceOrder o : ex.serviceOrders.values()) {
            if (o.user_id.equals(u.user_id) && o.service_type.equals(type) && o.vin.equals(vin)
                    && o.model_id.equals(modelId) && o.city_name.equals(cityName)
                    && o.plate_first_date.equals(plateFirstDate) && o.kilometers.equals(kilometers)) {
                return o;
            }
        }
        ServiceOrder o = ex.newServiceOrder(u.user_id, type, st.now());
        o.vin = vin;
        o.model_id = modelId;
        o.city_name = cityName;
        o.plate_first_date = plateFirstDate;
        o.kilometers = kilometers;
        ex.paid(o);
        return o;
    }

    /** 2020 from "2020款", or null. */
    private static Integer modelYear(Catalog.CarModel m) {
        String digits = m.year == null ? "" : m.year.replaceAll("[^0-9]", "");
        return digits.length() == 4 ? Integer.valueOf(digits) : null;
    }

    private static double guideYuan(Catalog.CarModel m) {
        try {
            return Double.parseDouble(m.guide_price) * 10_000;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the model's cars on the platform run on electricity. */
    private static boolean isNewEnergy(State st, Catalog.CarModel m) {
        return st.cars.values().stream().anyMatch(c -> c.model_id.equals(m.model_id) && c.newEnergy());
    }

    private static String brandPic(State st, Catalog.CarModel m) {
        Catalog.Series s = st.series(m.series_id);
        Catalog.Brand b = s == null ? null : st.brand(s.brand_id);
        return b == null ? "" : st.url(b.logo);
    }

    /** Yuan as 万 with two decimals: 182345 → "18.23万". */
    private static String wan(double yuan) {
        return wanNumber(yuan) + "万";
    }

    /** Yuan in 万 with two decimals and no unit, for a screen that shows the unit: 182345 → "18.23". */
    private static String wanNumber(double yuan) {
        return BigDecimal.valueOf(yuan).movePointLeft(4).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    // ---------------------------------------------------------------- order records

    /** ServiceOrderEntity rows of one type, by status ("0" or "": all), newest first. */
    private Reply list(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String type = req.str("service_type");
        if (!ex.services.containsKey(type)) {
            return Reply.fail("服务类型错误");
        }
        String status = req.str("status");
        ex.refreshOrders();
        List<ServiceOrder> orders = new ArrayList<>(ex.serviceOrders.values());
        orders.sort(Comparator.comparingLong((ServiceOrder o) -> o.create_millis).reversed()
                .thenComparing(o -> -Long.parseLong(o.service_order_id)));
        List<Map<String, Object>> rows = orders.stream()
                .filter(o -> o.user_id.equals(u.user_id) && o.service_type.equals(type))
                .filter(o -> status.isEmpty() || "0".equals(status) || o.status.equals(status))
                .map(o -> row(st, ex, o))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    private static Map<String, Object> row(State st, Extras ex, ServiceOrder o) {
        Car car = o.vin.isEmpty() ? null : ex.carByVin(o.vin);
        Catalog.CarModel m = st.model(!o.model_id.isEmpty() ? o.model_id : car == null ? null : car.model_id);
        return Json.obj(
                "order_no", o.order_no,
                "status", o.status,
                "amount", User.money(o.amount),
                "coupon_id", o.coupon_id,
                "coupon_amount", User.money(o.coupon_amount),
                "vin", o.vin,
                "brand_pic", m == null ? "" : brandPic(st, m),
                "series_name", m == null ? "" : m.fullName(st),
                "new_car_price", m == null ? "" : m.guide_price + "万",
                "create_time", State.time(o.create_millis),
                "city_name", o.city_name,
                "kilometers", o.kilometers,
                "plate_first_date", o.plate_first_date,
                "model_id", o.model_id,
                "link_url", ServiceOrder.GENERATED.equals(o.status) && !o.free() ? st.url(o.reportPath()) : "");
    }
}
