/*
 * Part of the stand-in for the platform's API server (stubs/server): a user's car subscription
 * (预约提醒/我的订阅) — saved filters that auction/get_car_list applies for subscribe_id.
 */
package stubserver;

import java.util.ArrayList;
import java.util.List;

/**
 * One subscription, with the lists as the app sends them (subscribe/create_data). The ranges use
 * the edit screen's slider ends as "no upper limit": price 60 (万元), mileage 12 (万公里), age 12
 * (years).
 */
public final class Subscription {
    public static final int PRICE_TOP = 60;
    public static final int MILEAGE_TOP = 12;
    public static final int AGE_TOP = 12;

    public String subscribe_id;
    public String user_id;
    public String title = "";
    public List<BrandPick> brand_list = new ArrayList<>();
    public List<CityPick> city_list = new ArrayList<>();
    public Range price_list = new Range(0, PRICE_TOP);
    public Range mileage_list = new Range(0, MILEAGE_TOP);
    public Range age_list = new Range(0, AGE_TOP);
    public List<String> emission_list = new ArrayList<>();
    public List<String> fuel_list = new ArrayList<>();
    public List<String> level_list = new ArrayList<>();
    public long create_millis;

    /** A brand, or one series of it when series_id is not empty. */
    public static final class BrandPick {
        public String brand_id = "";
        public String brand_name = "";
        public String series_id = "";
        public String series_name = "";
    }

    public static final class CityPick {
        public String id = "";
        public String name = "";
    }

    public static final class Range {
        public int min;
        public int max;

        public Range(int min, int max) {
            this.min = min;
            this.max = max;
        }
    }

    /** Whether the car meets every part of this subscription (an empty list does not limit). */
    public boolean matches(Car car, State st) {
        if (!brand_list.isEmpty() && brand_list.stream().noneMatch(b -> b.brand_id.equals(car.brandId(st))
                && (b.series_id == null || b.series_id.isEmpty() || b.series_id.equals(car.seriesId(st))))) {
            return false;
        }
        if (!city_list.isEmpty() && city_list.stream().noneMatch(c -> State.sameCity(c.name, car.city_name))) {
            return false;
        }
        double wan = car.now_price / 10000.0;
        if (!within(wan, price_list, PRICE_TOP) || !within(car.kilometers, mileage_list, MILEAGE_TOP)
                || !within(car.ageYears(), age_list, AGE_TOP)) {
            return false;
        }
        if (!emission_list.isEmpty() && !emission_list.contains(car.emission)) {
            return false;
        }
        if (!level_list.isEmpty() && !level_list.contains(car.car_level)) {
            return false;
        }
        return fuel_list.isEmpty() || fuel_list.contains(car.fuel_type);
    }

    private static boolean within(double value, Range range, int top) {
        if (range == null) {
            return true;
        }
        return value >= range.min && (range.max >= top || value <= range.max);
    }
}
