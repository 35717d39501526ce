/*
 * Part of the stand-in for the platform's API server (stubs/server): the order of a car a user won
 * (成交订单), from inspection to payment, with its arbitration state.
 */
package stubserver;

import java.math.BigDecimal;

/**
 * The order of a won car. status: "0" 待验车 (inspect the car, then confirm it or dispute it), "2"
 * 待付款, "3" 交易完成, "4" 仲裁中 (the app's order tabs ask for "1" 待验车, "2", "3", "4").
 * Amounts in yuan: the hammer price, the commission (佣金) and the auction service fee (拍卖服务费).
 * A payment asked of WeChat/Alipay stays pending (pay_pending_no) as no provider ever confirms it.
 */
public final class AuctionOrder {
    public static final String INSPECTION = "0";
    public static final String UNPAID = "2";
    public static final String DONE = "3";
    public static final String ARBITRATION = "4";

    public String auction_order_id;
    public String order_no;
    public String auction_car_id;
    public String user_id;
    public String status = INSPECTION;
    /** The status to go back to when an arbitration ends. */
    public String status_before_arbitration = INSPECTION;
    public long deal_price;
    public long commission;
    public long auction_amount;
    public String pickup_code;
    /** The picture of the pickup code shown at the gate ("uploads/…"), drawn when first asked for. */
    public String pickup_picture = "";
    public long deal_millis;
    /** When the buyer confirmed the car after inspection (确认提车), 0 before. */
    public long confirm_millis;
    /** When it was paid, 0 before. */
    public long pay_millis;
    /** "1" WeChat, "2" Alipay, "3" wallet balance only ("" before payment). */
    public String pay_type = "";
    public BigDecimal pay_amount = BigDecimal.ZERO;
    public BigDecimal balance_amount = BigDecimal.ZERO;
    public BigDecimal discount_amount = BigDecimal.ZERO;
    public String coupon_id = "";
    /** The payment waiting for the provider: its number, method, amount, coupon and the balance frozen for it. */
    public String pay_pending_no = "";
    public String pay_pending_type = "";
    public BigDecimal pay_pending_amount = BigDecimal.ZERO;
    public BigDecimal pay_pending_balance = BigDecimal.ZERO;
    public String pay_pending_coupon_id = "";
    public long pay_pending_millis;

    /** Hammer price plus fees. */
    public long total() {
        return deal_price + commission + auction_amount;
    }
}
