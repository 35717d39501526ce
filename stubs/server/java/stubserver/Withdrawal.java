/*
 * Part of the stand-in for the platform's API server (stubs/server): a request to pay wallet
 * balance or bond out to the user's bank account (提现 / 保证金退款).
 */
package stubserver;

import java.math.BigDecimal;

/**
 * types "1" wallet balance, "2" bond. status "0" waiting for the platform's transfer: the amount is
 * frozen meanwhile (balance → freeze_amount); the transfer is made by the platform's finance staff,
 * outside this server, so it stays "0".
 */
public final class Withdrawal {
    public String withdraw_no;
    public String user_id;
    public String types;
    public String status = "0";
    public BigDecimal amount;
    public String bank_name;
    public String bank_no;
    public String bank_sub_name;
    public String bank_user_name;
    public String reason;
    public long create_millis;

    /** "招商银行(5678)". */
    public String account() {
        return bank_name + "(" + (bank_no.length() > 4 ? bank_no.substring(bank_no.length() - 4) : bank_no) + ")";
    }
}
