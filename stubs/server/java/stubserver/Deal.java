/*
 * Part of the stand-in for the platform's API server (stubs/server): a car sold on the platform —
 * the comparables of the valuation and of the historical deal prices (历史成交价).
 */
package stubserver;

/** One deal: the model, its first registration, mileage, the hammer price and where it was plated. */
public final class Deal {
    public String model_id;
    /** "yyyy-MM". */
    public String plate_first_date;
    /** 万公里. */
    public double kilometers;
    /** Yuan. */
    public long price;
    public long end_millis;
    public String province_name = "";
    public String city_name = "";
}
