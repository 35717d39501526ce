/*
 * Part of the stand-in for the platform's API server (stubs/server): a car offered in an auction
 * session, with its catalogue model, condition, pictures and current price.
 */
package stubserver;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * One auction car. auction_type: 1 open bidding (明拍), 2 sealed bidding (暗拍), 3 sealed then open
 * (暗拍转明拍, the switch at half time), 7 fixed price (一口价). Prices are in yuan; the car's time is
 * its session's.
 */
public final class Car {
    /** Fuel names that count as new energy (新能源). */
    public static final Set<String> NEW_ENERGY = Set.of("纯电动", "插电混动");

    public String auction_car_id;
    public String auction_car_no;
    public String auction_session_id;
    public String model_id;
    public String vin = "";
    public String plate = "";
    public String color = "";
    /** Cover picture; pictures/certificates default to it and to images/certificate.png. */
    public String pic = "images/placeholder.png";
    public List<Picture> pictures = new ArrayList<>();
    public List<Picture> certificates = new ArrayList<>();
    /** Months since first registration (plate_first_date is derived from it at seeding). */
    public int age_months;
    /** Mileage in 万公里. */
    public double kilometers;
    public String city_name = "";
    public String view_car_address = "";
    /** Names from the search options (car_type_list / car_level_list / fuuel_type_list). */
    public String car_type = "";
    public String car_level = "";
    public String fuel_type = "";
    /** 排放标准, e.g. "国六". */
    public String emission = "";
    public String displacement = "";
    public String gearbox = "";
    public int auction_type = 1;
    /** Starting price (起拍价), reserve price (保留价) and the current highest price, in yuan. */
    public long start_price;
    public long reserve_price;
    public long now_price;
    public String is_car_zhijian = "0";
    public String is_inspection = "0";
    public String wg_grade = "";
    public String gj_grade = "";
    public String ns_grade = "";
    public List<String> car_tips = new ArrayList<>();
    public int view_num;
    public transient String plate_first_date;

    /** A picture with its caption. */
    public static final class Picture {
        public String pic_url;
        public String img_name;

        public Picture(String picUrl, String imgName) {
            this.pic_url = picUrl;
            this.img_name = imgName;
        }
    }

    /** Where a car stands in its auction at one moment (AuctionCarEntity's time fields). */
    public static final class Timing {
        /** auciton_time_status: 1 not started, 2 sealed round, 4 open round, 5 over. */
        public int status;
        public String text;
        /** Seconds to the next change (start, switch or end), 0 when over. */
        public long count_down;
        public String show_time;
        public String next_show_time;
        /** auction_status: "0" not started, "1" in auction, "2" over. */
        public String auction_status;
    }

    public Timing timing(State st) {
        AuctionSession s = st.session(auction_session_id);
        long now = st.now();
        long start = s.start_millis;
        long end = s.end_millis;
        Timing t = new Timing();
        if (now < start) {
            t.status = 1;
            t.text = "即将开拍";
            t.count_down = seconds(start - now);
            t.show_time = State.shortTime(start) + " 开拍";
            t.next_show_time = State.shortTime(end) + " 结束";
            t.auction_status = "0";
        } else if (now < end) {
            long mid = start + (end - start) / 2;
            if (auction_type == 2 || (auction_type == 3 && now < mid)) {
                long until = auction_type == 3 ? mid : end;
                t.status = 2;
                t.text = "暗拍中";
                t.count_down = seconds(until - now);
                t.show_time = State.shortTime(until) + (auction_type == 3 ? " 转明拍" : " 结束");
                t.next_show_time = auction_type == 3 ? State.shortTime(end) + " 结束" : "已结束";
            } else {
                t.status = 4;
                t.text = auction_type == 7 ? "一口价" : "明拍中";
                t.count_down = seconds(end - now);
                t.show_time = State.shortTime(end) + " 结束";
                t.next_show_time = "已结束";
            }
            t.auction_status = "1";
        } else {
            t.status = 5;
            t.text = "已结束";
            t.count_down = 0;
            t.show_time = State.shortTime(end) + " 已结束";
            t.next_show_time = t.show_time;
            t.auction_status = "2";
        }
        return t;
    }

    private static long seconds(long millis) {
        return (millis + 999) / 1000;
    }

    public boolean ended(State st) {
        return st.session(auction_session_id).ended(st.now());
    }

    public String typeText() {
        switch (auction_type) {
            case 2:
                return "暗拍";
            case 3:
                return "暗拍转明拍";
            case 7:
                return "一口价";
            default:
                return "明拍";
        }
    }

    /** Full name, e.g. "奥迪A4L 2020款 40 TFSI 时尚动感型". */
    public String name(State st) {
        Catalog.CarModel m = st.model(model_id);
        return m == null ? "" : m.fullName(st);
    }

    public String brandId(State st) {
        Catalog.CarModel m = st.model(model_id);
        Catalog.Series s = m == null ? null : st.series(m.series_id);
        return s == null ? "" : s.brand_id;
    }

    public String seriesId(State st) {
        Catalog.CarModel m = st.model(model_id);
        return m == null ? "" : m.series_id;
    }

    public double ageYears() {
        return age_months / 12.0;
    }

    /** "沪A" from "沪A·3K2L9". */
    public String simplePlate() {
        return plate.length() >= 2 ? plate.substring(0, 2) : plate;
    }

    public String kilometersText() {
        return BigDecimal.valueOf(kilometers).stripTrailingZeros().toPlainString() + "万公里";
    }

    public boolean newEnergy() {
        return NEW_ENERGY.contains(fuel_type);
    }

    /** 准新车: at most two years on the road and under 3万公里. */
    public boolean nearlyNew() {
        return age_months <= 24 && kilometers < 3;
    }

    /** The row of the car lists (AuctionCarEntity); is_follow is the viewer's (null: not logged in). */
    Map<String, Object> row(State st, User viewer) {
        Timing t = timing(st);
        AuctionSession s = st.session(auction_session_id);
        Institution inst = st.institution(s.institution_id);
        boolean sealed = t.status == 2;
        return Json.obj(
                "auction_car_id", auction_car_id,
                "auction_car_no", auction_car_no,
                "auction_session_id", auction_session_id,
                "pic_url", st.url(pic),
                "car_name", name(st),
                "plate_first_date", plate_first_date,
                "kilometers", kilometersText(),
                "plate", plate,
                "simple_plate", simplePlate(),
                "auction_place_city_name", city_name,
                "min_price", State.wan(start_price),
                "car_tips", String.join(",", car_tips),
                "car_tips_list", car_tips,
                "start_time", State.time(s.start_millis),
                "end_time", State.time(s.end_millis),
                "delay_seconds", "0",
                "super_auction_time", "",
                "auction_status", t.auction_status,
                "auciton_time_status", t.status,
                "auction_time_status_text", t.text,
                "count_down", t.count_down,
                "show_tips", typeText(),
                "show_time", t.show_time,
                "next_show_time", t.next_show_time,
                "is_self", inst.is_self,
                "is_car_zhijian", is_car_zhijian,
                "is_inspection", is_inspection,
                "is_follow", viewer != null && viewer.follows.contains(auction_car_id) ? "1" : "0",
                // A sealed round hides the price.
                "is_show_price", sealed ? "0" : "1",
                "price_tpis", sealed ? "暗拍中 价格保密" : "",
                "show_price", sealed ? "" : State.wan(now_price),
                "auction_type", auction_type);
    }

    /** The short row of home/get_recommend_car (HomeRecommendEntity.NewCarListBean). */
    Map<String, Object> brief(State st) {
        return Json.obj(
                "auction_car_id", auction_car_id,
                "auction_car_no", auction_car_no,
                "auction_session_id", auction_session_id,
                "pic_url", st.url(pic),
                "car_name", name(st),
                "plate_first_date", plate_first_date,
                "kilometers", kilometersText(),
                "plate", plate,
                "auction_place_city_name", city_name,
                "min_price", State.wan(auction_type == 7 ? now_price : start_price),
                "car_tips", String.join(",", car_tips));
    }
}
