/*
 * Part of the stand-in for the platform's API server (stubs/server): a user's application for
 * business authentication (企业认证), reviewed by the platform's staff.
 */
package stubserver;

/**
 * One application. status: "0" waiting for review, "1" approved (the user becomes a business,
 * is_business_auth "1"), "2" rejected with reject_reason (the user may edit and resubmit it).
 */
public final class BusinessApplication {
    public static final String PENDING = "0";
    public static final String APPROVED = "1";
    public static final String REJECTED = "2";

    public String business_auth_id;
    public String user_id;
    public String business_name = "";
    /** 统一社会信用代码. */
    public String uscc_code = "";
    /** "yyyy-MM-dd" or "长期". */
    public String business_term = "";
    public String legal_person_name = "";
    public String legal_person_code = "";
    /** Pictures: licence, premises, letter of authority (URLs of this server's uploads). */
    public String business_license = "";
    public String business_place = "";
    public String depute_pic = "";
    public String status = PENDING;
    public String reject_reason = "";
    public long create_millis;
    public long review_millis;
}
