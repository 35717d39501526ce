/*
 * Part of the stand-in for the platform's API server (stubs/server): an order of the service tab —
 * a paid record query (维保记录 / 出险报告 / 事故简报, types 1–3) or the record of a free query
 * (车型 / 车价 / 历史车价, types 4–6).
 */
package stubserver;

import java.math.BigDecimal;

/**
 * One service order. status: "1" unpaid, "2" paid and the report being generated, "3" report
 * generated (link_url), "4" refunded (the data provider had no record of the VIN), "99" cancelled
 * (not paid in time). Free queries are recorded as generated at once.
 */
public final class ServiceOrder {
    public static final String UNPAID = "1";
    public static final String GENERATING = "2";
    public static final String GENERATED = "3";
    public static final String REFUNDED = "4";
    public static final String CANCELLED = "99";

    public String service_order_id;
    public String order_no;
    public String user_id;
    public String service_type;
    public String vin = "";
    /** The signature picture of an insurance report (type 2). */
    public String sign_pic = "";
    /** "1" WeChat, "2" Alipay — the channel of the last pay request. */
    public String pay_type = "";
    /** The user coupon taken off the price (0: none). */
    public int coupon_id;
    public BigDecimal price = BigDecimal.ZERO;
    public BigDecimal coupon_amount = BigDecimal.ZERO;
    /** What is left to pay. */
    public BigDecimal amount = BigDecimal.ZERO;
    public String status = UNPAID;
    /** Free queries: what was asked. */
    public String model_id = "";
    public String city_name = "";
    public String plate_first_date = "";
    public String kilometers = "";
    public long create_millis;
    /** When it was paid (0: not paid). */
    public long paid_millis;

    public boolean free() {
        return "4".equals(service_type) || "5".equals(service_type) || "6".equals(service_type);
    }

    /** The H5 report of a generated order, "report.html?order_no=…". */
    public String reportPath() {
        return "report.html?order_no=" + order_no;
    }
}
