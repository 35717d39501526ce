/*
 * Part of the stand-in for the platform's API server (stubs/server): everything the server knows,
 * in memory, seeded from seed.json at start — users and SMS codes, institutions, sessions, cars,
 * the catalogue, messages, coupons, subscriptions, uploads.
 */
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.stream.Collectors;

/**
 * The server's state. Handlers run under this object's lock (see StubServer); the lookups below
 * take it too, so tests may call them while the app is talking to the server. Maps are keyed by id
 * and keep seed order.
 */
public final class State {
    public static final ZoneId ZONE = ZoneId.systemDefault();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE);
    private static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(ZONE);

    private final String baseUrl;
    private final Random random = new Random();

    public final Catalog.Platform platform;
    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Institution> institutions = new LinkedHashMap<>();
    public final Map<String, AuctionSession> sessions = new LinkedHashMap<>();
    public final Map<String, Car> cars = new LinkedHashMap<>();
    public final Map<String, Catalog.Brand> brands = new LinkedHashMap<>();
    public final Map<String, Catalog.Series> series = new LinkedHashMap<>();
    public final Map<String, Catalog.CarModel> models = new LinkedHashMap<>();
    public final List<Catalog.Province> provinces;
    public final List<Catalog.Bank> banks;
    public final List<Catalog.Banner> banners;
    public final List<Catalog.HomeButton> homeButtons;
    public final List<Catalog.Notice> notices;
    public final List<String> keywords;
    public final Catalog.SearchOptions searchOptions;
    public final Map<String, Catalog.VipLevel> vipLevels = new LinkedHashMap<>();
    public final Map<String, Catalog.CouponTemplate> couponTemplates = new LinkedHashMap<>();
    public final Map<String, UserCoupon> userCoupons = new LinkedHashMap<>();
    public final Catalog.ServiceInfo serviceInfo;
    public final List<Catalog.AppVersion> versions;
    public final List<Catalog.MessageType> messageTypes;
    public final List<Catalog.Page> pages;
    public final Map<String, Message> messages = new LinkedHashMap<>();
    public final Map<String, Subscription> subscriptions = new LinkedHashMap<>();
    private final Map<String, Upload> uploads = new LinkedHashMap<>();
    private final List<SmsCode> smsCodes = new ArrayList<>();
    /** Phones that passed sms/check_code, with the time, for user/change_phone. */
    private final Map<String, Long> verifiedPhones = new LinkedHashMap<>();
    /** Service orders, AI plates, business applications and browsing history (see Extras.of), made on first use. */
    Extras extras;

    /** The shape of seed.json. */
    private static final class SeedFile {
        Catalog.Platform platform;
        List<Catalog.AppVersion> versions;
        List<Catalog.Province> provinces;
        List<Catalog.Brand> brands;
        List<Catalog.Series> series;
        List<Catalog.CarModel> models;
        List<Institution> institutions;
        List<AuctionSession> sessions;
        List<Car> cars;
        List<Catalog.Banner> banners;
        List<Catalog.HomeButton> home_buttons;
        List<Catalog.Notice> notices;
        List<String> keywords;
        Catalog.SearchOptions search_options;
        List<Catalog.Bank> banks;
        List<Catalog.VipLevel> vip_levels;
        List<Catalog.CouponTemplate> coupon_templates;
        Catalog.ServiceInfo service;
        List<Catalog.MessageType> message_types;
        List<Catalog.Page> pages;
        List<User> users;
        List<Message> messages;
        List<UserCoupon> user_coupons;
    }

    static State load(String baseUrl) {
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                throw new IllegalStateException("stubserver/seed.json is not on the class path");
            }
            SeedFile seed = Json.GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), SeedFile.class);
            return new State(baseUrl, seed);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private State(String baseUrl, SeedFile seed) {
        this.baseUrl = baseUrl;
        long now = now();
        platform = seed.platform;
        versions = seed.versions;
        provinces = seed.provinces;
        seed.brands.forEach(b -> brands.put(b.brand_id, b));
        seed.series.forEach(s -> series.put(s.series_id, s));
        int thisYear = LocalDate.now(ZONE).getYear();
        for (Catalog.CarModel m : seed.models) {
            m.year = (thisYear - m.years_ago) + "款";
            models.put(m.model_id, m);
        }
        seed.institutions.forEach(i -> institutions.put(i.institution_id, i));
        long minute = 60_000L;
        long thisMinute = now / minute * minute;
        for (AuctionSession s : seed.sessions) {
            if (s.start_offset_minutes != null) {
                s.start_millis = thisMinute + s.start_offset_minutes * minute;
            } else {
                s.start_millis = LocalDate.now(ZONE).plusDays(s.day_offset).atTime(LocalTime.parse(s.start_clock))
                        .atZone(ZONE).toInstant().toEpochMilli();
            }
            s.end_millis = s.start_millis + s.duration_minutes * minute;
            sessions.put(s.auction_session_id, s);
        }
        YearMonth month = YearMonth.now(ZONE);
        for (Car c : seed.cars) {
            c.plate_first_date = month.minusMonths(c.age_months).toString();
            if (c.now_price == 0) {
                c.now_price = c.start_price;
            }
            if (c.pictures.isEmpty()) {
                c.pictures.add(new Car.Picture(c.pic, "左前45°"));
                c.pictures.add(new Car.Picture(c.pic, "正侧面"));
                c.pictures.add(new Car.Picture(c.pic, "车尾"));
            }
            if (c.certificates.isEmpty()) {
                c.certificates.add(new Car.Picture("images/certificate.png", "行驶证"));
                c.certificates.add(new Car.Picture("images/certificate.png", "登记证书"));
            }
            cars.put(c.auction_car_id, c);
        }
        banners = seed.banners;
        homeButtons = seed.home_buttons;
        notices = seed.notices;
        notices.forEach(n -> n.create_millis = now - n.days_ago * 86_400_000L);
        keywords = seed.keywords;
        searchOptions = seed.search_options;
        banks = seed.banks;
        seed.vip_levels.forEach(v -> vipLevels.put(v.vip_template_id, v));
        seed.coupon_templates.forEach(t -> couponTemplates.put(t.coupon_template_id, t));
        serviceInfo = seed.service;
        messageTypes = seed.message_types;
        pages = seed.pages;
        for (User u : seed.users) {
            u.create_millis = now - 30 * 86_400_000L;
            if (u.vip_days_left != null) {
                u.vip_end_millis = now + u.vip_days_left * 86_400_000L;
            }
            users.put(u.user_id, u);
        }
        for (Message m : seed.messages) {
            m.message_id = nextId(messages);
            m.create_millis = now - m.minutes_ago * minute;
            messages.put(m.message_id, m);
        }
        for (UserCoupon c : seed.user_coupons) {
            Catalog.CouponTemplate t = couponTemplates.get(c.coupon_template_id);
            c.start_millis = now - c.days_ago * 86_400_000L;
            c.end_millis = c.start_millis + t.valid_days * 86_400_000L;
            addCoupon(c);
        }
    }

    // ---------------------------------------------------------------- time, money and URLs

    public long now() {
        return System.currentTimeMillis();
    }

    /** "2024-05-20 14:30:00". */
    public static String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis));
    }

    /** "2024-05-20". */
    public static String day(long millis) {
        return DAY.format(Instant.ofEpochMilli(millis));
    }

    /** "05-20 14:30". */
    public static String shortTime(long millis) {
        return SHORT.format(Instant.ofEpochMilli(millis));
    }

    /** Yuan as 万元 text: 128000 → "12.8万". */
    public static String wan(long yuan) {
        return BigDecimal.valueOf(yuan).movePointLeft(4).stripTrailingZeros().toPlainString() + "万";
    }

    /** City names compare without a trailing "市" ("上海" = "上海市"). */
    public static boolean sameCity(String a, String b) {
        return a != null && b != null && stripCity(a).equals(stripCity(b));
    }

    private static String stripCity(String name) {
        String n = name.trim();
        return n.endsWith("市") ? n.substring(0, n.length() - 1) : n;
    }

    /** An absolute URL for a path of this server ("images/x.png"); absolute URLs pass unchanged. */
    public String url(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /** The next free numeric id of a map keyed by numeric ids. */
    public static String nextId(Map<String, ?> byId) {
        long max = 0;
        for (String id : byId.keySet()) {
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException ignored) {
            }
        }
        return String.valueOf(max + 1);
    }

    // ---------------------------------------------------------------- lookups

    public synchronized User userById(String userId) {
        return userId == null || userId.isEmpty() ? null : users.get(userId);
    }

    public synchronized User userByPhone(String phone) {
        for (User u : users.values()) {
            if (u.phone.equals(phone)) {
                return u;
            }
        }
        return null;
    }

    public synchronized Car car(String id) {
        return id == null ? null : cars.get(id);
    }

    public synchronized AuctionSession session(String id) {
        return id == null ? null : sessions.get(id);
    }

    public synchronized Institution institution(String id) {
        return id == null ? null : institutions.get(id);
    }

    public synchronized Catalog.Brand brand(String id) {
        return id == null ? null : brands.get(id);
    }

    public synchronized Catalog.Series series(String id) {
        return id == null ? null : series.get(id);
    }

    public synchronized Catalog.CarModel model(String id) {
        return id == null ? null : models.get(id);
    }

    public synchronized Catalog.VipLevel vipLevel(String id) {
        return id == null ? null : vipLevels.get(id);
    }

    public synchronized Upload upload(String name) {
        return uploads.get(name);
    }

    /** The cars of one session, in seed order. */
    public synchronized List<Car> carsOf(AuctionSession s) {
        return cars.values().stream().filter(c -> c.auction_session_id.equals(s.auction_session_id))
                .collect(Collectors.toList());
    }

    /** The sessions of one institution, by start time. */
    public synchronized List<AuctionSession> sessionsOf(Institution inst) {
        return sessions.values().stream().filter(s -> s.institution_id.equals(inst.institution_id))
                .sorted(Comparator.comparingLong(s -> s.start_millis)).collect(Collectors.toList());
    }

    /** The cars of one institution whose auction has not ended. */
    public synchronized List<Car> openCarsOf(Institution inst) {
        return cars.values().stream().filter(c -> !c.ended(this)
                && session(c.auction_session_id).institution_id.equals(inst.institution_id)).collect(Collectors.toList());
    }

    /** The H5 page at path whose query entries all appear in the request's query, or null. */
    public synchronized Catalog.Page page(String path, Map<String, String> query) {
        for (Catalog.Page p : pages) {
            if (p.path.equals(path) && p.query.entrySet().stream()
                    .allMatch(e -> e.getValue().equals(query.get(e.getKey())))) {
                return p;
            }
        }
        return null;
    }

    /** A user's messages, newest first. */
    public synchronized List<Message> messagesOf(String userId) {
        return messages.values().stream().filter(m -> m.user_id.equals(userId))
                .sorted(Comparator.comparingLong((Message m) -> m.create_millis).reversed()
                        .thenComparing(m -> -Long.parseLong(m.message_id)))
                .collect(Collectors.toList());
    }

    /** Unread messages of a user, of one type ("" or "0": all types). */
    public synchronized int unreadMessages(String userId, String messageType) {
        return (int) messagesOf(userId).stream().filter(m -> "0".equals(m.is_read)
                && (messageType.isEmpty() || "0".equals(messageType) || m.message_type.equals(messageType))).count();
    }

    /** A user's coupons that can still be used. */
    public synchronized List<UserCoupon> usableCoupons(String userId) {
        long now = now();
        return userCoupons.values().stream().filter(c -> c.user_id.equals(userId) && c.usable(now))
                .collect(Collectors.toList());
    }

    /** The last code sent to a phone (any sms_type), or null. Tests read the "SMS" here. */
    public synchronized String lastSmsCode(String phone) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            if (smsCodes.get(i).phone.equals(phone)) {
                return smsCodes.get(i).code;
            }
        }
        return null;
    }

    /** Every code sent so far, oldest first. */
    public synchronized List<SmsCode> smsCodes() {
        return new ArrayList<>(smsCodes);
    }

    // ---------------------------------------------------------------- changes

    /** Generates a 6-digit code for a phone, keeps it and prints it as the SMS gateway would deliver it. */
    public synchronized SmsCode sendSms(String phone, String smsType) {
        SmsCode sms = new SmsCode(phone, smsType, String.format("%06d", random.nextInt(1_000_000)), now());
        smsCodes.add(sms);
        System.out.println("[SMS to " + phone + "] 【" + platform.name + "】您的验证码是" + sms.code
                + "，10分钟内有效，请勿泄露。(sms_type " + smsType + ")");
        return sms;
    }

    /**
     * Uses up the last code sent to the phone if it matches (smsType null: any type). Returns null
     * on success, else the reason to show.
     */
    public synchronized String useSms(String phone, String code, String smsType) {
        for (int i = smsCodes.size() - 1; i >= 0; i--) {
            SmsCode sms = smsCodes.get(i);
            if (!sms.phone.equals(phone) || (smsType != null && !sms.sms_type.equals(smsType))) {
                continue;
            }
            if (sms.used || !sms.code.equals(code)) {
                return "验证码错误";
            }
            if (now() - sms.sent_millis > SmsCode.VALID_MILLIS) {
                return "验证码已过期，请重新获取";
            }
            sms.used = true;
            return null;
        }
        return "请先获取验证码";
    }

    /** Records that the phone's owner just proved it with a code (sms/check_code). */
    public synchronized void markPhoneVerified(String phone) {
        verifiedPhones.put(phone, now());
    }

    /** Uses up a recent sms/check_code proof for the phone; false if there is none. */
    public synchronized boolean takePhoneVerified(String phone) {
        Long at = verifiedPhones.remove(phone);
        return at != null && now() - at <= SmsCode.VALID_MILLIS;
    }

    /** Creates an account. */
    public synchronized User addUser(String phone, String password, String provinceName, String cityName) {
        User u = new User();
        u.user_id = nextId(users);
        u.phone = phone;
        u.password = password;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.province_name = provinceName;
        u.city_name = cityName;
        u.create_millis = now();
        users.put(u.user_id, u);
        addMessage(u.user_id, "3", "欢迎注册" + platform.name,
                "完成实名认证并缴纳保证金后即可参与竞拍，祝您拍车愉快。", "");
        return u;
    }

    /** Deletes an account with its messages, coupons, subscriptions and the records Extras and Ledger keep. */
    public synchronized void removeUser(String userId) {
        users.remove(userId);
        messages.values().removeIf(m -> m.user_id.equals(userId));
        userCoupons.values().removeIf(c -> c.user_id.equals(userId));
        subscriptions.values().removeIf(s -> s.user_id.equals(userId));
        Extras.of(this).removeUser(userId);
        Ledger.of(this).removeUser(userId);
    }

    public synchronized Message addMessage(String userId, String type, String title, String contents, String carId) {
        Message m = new Message();
        m.message_id = nextId(messages);
        m.user_id = userId;
        m.message_type = type;
        m.title = title;
        m.contents = contents;
        m.auction_car_id = carId;
        m.create_millis = now();
        messages.put(m.message_id, m);
        return m;
    }

    /** Gives a user a coupon (coupon_id and coupon_no are assigned here). */
    public synchronized UserCoupon addCoupon(UserCoupon c) {
        c.coupon_id = nextId(userCoupons);
        c.coupon_no = "CP" + DAY.format(Instant.ofEpochMilli(c.start_millis)).replace("-", "")
                + String.format("%04d", Long.parseLong(c.coupon_id));
        userCoupons.put(c.coupon_id, c);
        return c;
    }

    /** Stores an uploaded file; its URL is url("uploads/" + name). */
    public synchronized Upload addUpload(byte[] bytes, String extension, String contentType) {
        Upload u = new Upload((uploads.size() + 1) + "." + extension, contentType, bytes);
        uploads.put(u.name, u);
        return u;
    }
}
