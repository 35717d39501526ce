/*
 * Part of the stand-in for the platform's API server (stubs/server): what a user put up to bid on
 * one car — bond frozen (保证金冻结) or one of a member's free auctions (免费竞拍次数).
 */
package stubserver;

import java.math.BigDecimal;

/**
 * Taken with the user's first bid on a car; released when the auction is lost or fails, or when the
 * order of a won car is paid. A bond hold moves amount from the user's bond_amount to bond_freeze
 * and back; a member's hold counts in frozen_auction_count instead.
 */
public final class BondHold {
    public static final String BOND = "bond";
    public static final String VIP = "vip";

    public String user_id;
    public String auction_car_id;
    public String kind;
    /** Bond frozen (zero for a member's free auction). */
    public BigDecimal amount = BigDecimal.ZERO;
    public long freeze_millis;
    /** When it was released, 0 while held. */
    public long return_millis;

    public boolean held() {
        return return_millis == 0;
    }
}
