/*
 * Part of the stand-in for the platform's API server (stubs/server): the pay parameters handed to
 * the app for an order (PayEntity) — a WeChat Pay request or an Alipay order string.
 */
package stubserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds PayEntity data: pay_type "2" gives ali_sign (the order string PayTask.payV2 takes), any
 * other the WeChat fields (partner, prepayid, noncestr, timestamp, sign, app_id). No payment
 * provider is ever asked, so the payment never completes; is_pay is "1" only when nothing is left
 * to pay. Signatures are made with the merchant key of extras.json (MD5 for WeChat as its API
 * does; HMAC-SHA256 standing in for Alipay's RSA2).
 */
final class PayParams {
    private PayParams() {
    }

    /** The merchant settings of extras.json. */
    static final class Config {
        String wechat_app_id = "";
        String wechat_partner = "";
        String alipay_app_id = "";
        String sign_key = "";
        String notify_url = "";
        int expire_minutes = 120;
    }

    /** Pay parameters for one order; amount in yuan. */
    static Map<String, Object> of(State st, Config cfg, String orderNo, BigDecimal amount, String subject, String payType) {
        if (amount.signum() <= 0) {
            return Json.obj("ali_sign", "", "app_id", "", "partner", "", "prepayid", "", "noncestr", "",
                    "timestamp", "", "sign", "", "is_pay", "1");
        }
        long now = st.now();
        String timestamp = String.valueOf(now / 1000);
        String total = amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
        if ("2".equals(payType)) {
            String bizContent = Json.GSON.toJson(Json.obj("out_trade_no", orderNo, "total_amount", total,
                    "subject", subject, "product_code", "QUICK_MSECURITY_PAY",
                    "timeout_express", cfg.expire_minutes + "m"));
            Map<String, String> fields = new TreeMap<>();
            fields.put("app_id", cfg.alipay_app_id);
            fields.put("biz_content", bizContent);
            fields.put("charset", "utf-8");
            fields.put("format", "json");
            fields.put("method", "alipay.trade.app.pay");
            fields.put("notify_url", st.url(cfg.notify_url));
            fields.put("sign_type", "RSA2");
            fields.put("timestamp", State.time(now));
            fields.put("version", "1.0");
            String sign = Base64.getEncoder().encodeToString(hmacSha256(cfg.sign_key, join(fields, false)));
            fields.put("sign", sign);
            return Json.obj("ali_sign", join(fields, true), "app_id", cfg.alipay_app_id, "partner", "", "prepayid", "",
                    "noncestr", "", "timestamp", timestamp, "sign", sign, "is_pay", "0");
        }
        String prepayId = "wx" + State.time(now).replaceAll("[^0-9]", "") + md5(orderNo + "|" + total).substring(0, 18);
        String nonce = md5(orderNo + "|" + now).substring(0, 32);
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", cfg.wechat_app_id);
        fields.put("noncestr", nonce);
        fields.put("package", "Sign=WXPay");
        fields.put("partnerid", cfg.wechat_partner);
        fields.put("prepayid", prepayId);
        fields.put("timestamp", timestamp);
        String sign = md5(join(fields, false) + "&key=" + cfg.sign_key).toUpperCase();
        return Json.obj("ali_sign", "", "app_id", cfg.wechat_app_id, "partner", cfg.wechat_partner, "prepayid", prepayId,
                "noncestr", nonce, "timestamp", timestamp, "sign", sign, "is_pay", "0");
    }

    /** "a=1&b=2" in key order, values URL-encoded when asked. */
    private static String join(Map<String, String> fields, boolean encode) {
        StringBuilder b = new StringBuilder();
        fields.forEach((k, v) -> {
            if (b.length() > 0) {
                b.append('&');
            }
            b.append(k).append('=').append(encode ? URLEncoder.encode(v, StandardCharsets.UTF_8) : v);
        });
        return b.toString();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte d : digest) {
                hex.append(String.format("%02x", d));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmacSha256(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return mac.doFinal(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            throw new IllegalStateException(e);
        }
    }
}
