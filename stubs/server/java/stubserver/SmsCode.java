/*
 * Part of the stand-in for the platform's API server (stubs/server): a verification code that
 * sms/send_sms generated, as the SMS gateway would have delivered it.
 */
package stubserver;

/** One code sent to a phone. Codes are single-use and expire after {@link #VALID_MILLIS}. */
public final class SmsCode {
    public static final long VALID_MILLIS = 10 * 60 * 1000L;

    public final String phone;
    /** "1" for a registered phone (log-in, reset, identity check), "2" for a new phone (register, change phone). */
    public final String sms_type;
    public final String code;
    public final long sent_millis;
    public boolean used;

    SmsCode(String phone, String smsType, String code, long sentMillis) {
        this.phone = phone;
        this.sms_type = smsType;
        this.code = code;
        this.sent_millis = sentMillis;
    }
}
