/*
 * Part of the stand-in for the platform's API server (stubs/server): the platform's reference data
 * as read from seed.json — platform settings, brands/series/models, places, banks, banners, notices,
 * search options, VIP levels, coupon templates, service tiles, app versions, H5 pages.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Holder of the small reference-data types; their fields carry the JSON names the app reads. */
public final class Catalog {
    private Catalog() {
    }

    /** Platform-wide settings. */
    public static final class Platform {
        public String name = "";
        /** Customer service: "1" a web page (service_url), "2" a phone number (service_tel). */
        public String service_type = "2";
        public String service_url = "";
        public String service_tel = "";
        /** Template of the letter of authority (授权书) businesses download. */
        public String authorize_file = "";
        public String vip_info_url = "";
        /** Where home/get_location places a visitor whose own city is unknown. */
        public String default_province = "";
        public String default_city = "";
    }

    public static final class Brand {
        public String brand_id;
        public String brand_name;
        public String first_char;
        public String logo = "images/logo.png";
        public String is_hot = "0";
    }

    public static final class Series {
        public String series_id;
        public String brand_id;
        public String series_name;
        public String manufactory_name;
    }

    public static final class CarModel {
        public String model_id;
        public String series_id;
        /** Seed only: the model year as years before this one. */
        public int years_ago;
        /** Model year, e.g. "2020款" (the app's year_coty_name); set at seeding. */
        public transient String year;
        public String model_name;
        /** Manufacturer's guide price in 万元. */
        public String guide_price = "";

        /** "大众帕萨特 2020款 330TSI 精英版": the brand leads unless the series name starts with it. */
        public String fullName(State st) {
            Series s = st.series(series_id);
            Brand b = s == null ? null : st.brand(s.brand_id);
            String series = s == null ? "" : b == null || s.series_name.startsWith(b.brand_name)
                    ? s.series_name : b.brand_name + s.series_name;
            return series + " " + year + " " + model_name;
        }
    }

    public static final class Province {
        public String province_id;
        public String name;
        public List<City> cities = new ArrayList<>();
    }

    public static final class City {
        public String city_id;
        public String name;
        public String first_char;
        public String is_hot = "0";
    }

    public static final class Bank {
        public String bank_id;
        public String bank_name;
        public String first_char;
        public String is_hot = "0";
    }

    /** banner_type "1" home carousel, "2" start-up ad. link_type "1" web page, "2" browser, "3" institution (event_id). */
    public static final class Banner {
        public String banner_id;
        public String banner_type;
        public String pic_url;
        public String link_type = "";
        public String event_id = "";
        public String link_url = "";
        public int sort;
    }

    /** A home shortcut button; link_type names the screen (e.g. "manufacturer_car_list"). */
    public static final class HomeButton {
        public String link_type;
        public String title;
        public String pic_url;
    }

    /** link_type "1" opens the auctions tab, "2" the web page link_url. */
    public static final class Notice {
        public String notice_id;
        public String title;
        /** The summary, sent as "abstract". */
        public String summary = "";
        public int days_ago;
        public String link_type = "1";
        public String link_url = "";
        public transient long create_millis;
    }

    /** One choice of the car filters: id and name. */
    public static final class Option {
        public String id;
        public String name;
    }

    public static final class SearchOptions {
        public List<Option> car_type_list = new ArrayList<>();
        public List<Option> car_level_list = new ArrayList<>();
        public List<Option> fuuel_type_list = new ArrayList<>();
    }

    public static final class VipLevel {
        public String vip_template_id;
        public String vip_name;
        /** Price in yuan, "899.00". */
        public String amount;
        /** Free auctions (no bond needed) a member gets. */
        public int free_count;
        public int valid_days;
    }

    /**
     * coupon_type "1" auction coupon, "2" service coupon; discount_type "1" money off (amount yuan),
     * "2" a discount (amount = tenths, "9" = 10% off); use_type "1" for institutions
     * (institution_arr), "2" for one session (auction_id).
     */
    public static final class CouponTemplate {
        public String coupon_template_id;
        public String title;
        public String coupon_type;
        public String discount_type;
        public String use_type;
        public String amount;
        public int valid_days;
        public String remarks = "";
        public String auction_id = "";
        public String institution_arr = "";
        public String status = "1";
    }

    /** The service tab: cover, sample reports, tiles (link_type names the service) and questions. */
    public static final class ServiceInfo {
        public String cover;
        public String sample_url1;
        public String sample_url2;
        public String sample_url3;
        public List<HomeButton> item_list = new ArrayList<>();
        public List<Question> list = new ArrayList<>();
    }

    public static final class Question {
        public String question_no;
        public String question;
        public String answer_no;
        public String answer;
    }

    /** type "1" Android, "2" iOS. */
    public static final class AppVersion {
        public String type;
        public String ver_code;
        public String app_name;
        public String link_url;
        public String notice;
        public String is_must = "0";
    }

    /** A message-centre category. */
    public static final class MessageType {
        public String message_type;
        public String title;
        public String pic_url;
    }

    /** An H5 page: path (e.g. "infomation.html") and the query it answers (e.g. {"id":"2"}). */
    public static final class Page {
        public String path;
        public Map<String, String> query = Map.of();
        public String title;
        public List<String> paragraphs = new ArrayList<>();

        String html() {
            StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>")
                    .append(escape(title)).append("</title></head><body><h3>").append(escape(title)).append("</h3>");
            for (String p : paragraphs) {
                b.append("<p>").append(escape(p)).append("</p>");
            }
            return b.append("</body></html>").toString();
        }

        private static String escape(String text) {
            return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }
}
