/*
 * Part of the stand-in for the platform's API server (stubs/server): a recharge order of the
 * wallet balance or of the bond, paid through WeChat Pay or Alipay.
 */
package stubserver;

import java.math.BigDecimal;

/**
 * trade_type "1" wallet balance (user/user_recharge), "2" bond (userBond/bond_recharge);
 * trade_source "1" WeChat, "2" Alipay. No provider confirms a payment here, so a new order stays
 * unpaid and is closed when its pay time runs out; only seeded recharges are paid.
 */
public final class Recharge {
    public String order_no;
    public String user_id;
    public String trade_type;
    public String trade_source;
    public BigDecimal amount;
    public long create_millis;
    /** When it was paid, 0 while unpaid. */
    public long pay_millis;

    public boolean paid() {
        return pay_millis != 0;
    }

    public String sourceText() {
        return "2".equals(trade_source) ? "支付宝支付" : "微信支付";
    }
}
