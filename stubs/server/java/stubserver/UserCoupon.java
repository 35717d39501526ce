/*
 * Part of the stand-in for the platform's API server (stubs/server): a coupon a user holds, made
 * from a coupon template.
 */
package stubserver;

/** status: "1" unused, "2" used, "3" expired (the app's coupon rows treat "1" as usable). */
public final class UserCoupon {
    public String coupon_id;
    public String coupon_no;
    public String user_id;
    public String coupon_template_id;
    public String status = "1";
    /** Seed only: days since it was received. */
    public int days_ago;
    public transient long start_millis;
    public transient long end_millis;

    /** Unused and not past its end. */
    public boolean usable(long now) {
        return "1".equals(status) && now <= end_millis;
    }
}
