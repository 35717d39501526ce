/*
 * Part of the stand-in for the platform's API server (stubs/server): one bid a user placed on an
 * auction car.
 */
package stubserver;

/** A bid: its price in yuan, when it was placed, and whether it was placed in a sealed round (暗拍). */
public final class Bid {
    public String bid_id;
    public String auction_car_id;
    public String user_id;
    public long price;
    public long millis;
    public boolean sealed;
}
