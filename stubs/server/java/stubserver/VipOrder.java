/*
 * Part of the stand-in for the platform's API server (stubs/server): an order for a VIP membership
 * (会员订阅).
 */
package stubserver;

import java.math.BigDecimal;

/**
 * Unpaid when bought here (no provider confirms a payment); the paid ones behind the seeded
 * memberships run from pay_millis to end_millis.
 */
public final class VipOrder {
    public String order_no;
    public String user_id;
    public String vip_template_id;
    public String vip_name;
    public BigDecimal amount;
    public String pay_type;
    public long create_millis;
    /** When it was paid, 0 while unpaid. */
    public long pay_millis;
    public long end_millis;

    public boolean paid() {
        return pay_millis != 0;
    }
}
