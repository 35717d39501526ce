/*
 * Part of the stand-in for the platform's API server (stubs/server): the "business" module —
 * applying for business authentication (企业认证), reading the applications and editing a
 * rejected one. The review itself is the staff's: Extras.approveBusiness / rejectBusiness.
 */
package stubserver;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** business/* endpoints; all need the caller's app_user_id. */
final class BusinessModule implements Module {
    /** The characters of a unified social credit code and the weights of its check character (GB 32100). */
    private static final String USCC_CHARS = "0123456789ABCDEFGHJKLMNPQRTUWXY";
    private static final int[] USCC_WEIGHTS = {1, 3, 9, 27, 19, 26, 16, 17, 20, 29, 25, 13, 8, 24, 10, 30, 28};
    /** business_term of a licence without an end date. */
    static final String NO_END = "长期";

    @Override
    public void register(StubServer server) {
        Extras.of(server.state());
        server.post("business", "get_list", this::list);
        server.post("business", "get_data", this::data);
        server.post("business", "create_data", this::create);
        server.post("business", "update_data", this::update);
    }

    /** The caller's applications, newest first (BusinessInfoEntity rows). */
    private Reply list(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        List<Map<String, Object>> rows = Extras.of(st).applicationsOf(u.user_id).stream().map(a -> row(st, a))
                .collect(Collectors.toList());
        return Reply.page(rows, req);
    }

    /** The caller's latest application (user_id, when sent, must be the caller); data null when there is none. */
    private Reply data(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String userId = req.str("user_id");
        if (!userId.isEmpty() && !userId.equals(u.user_id)) {
            return Reply.fail("无权查看该企业认证信息");
        }
        List<BusinessApplication> mine = Extras.of(st).applicationsOf(u.user_id);
        return mine.isEmpty() ? Reply.ok("暂无企业认证信息", null) : Reply.ok(row(st, mine.get(0)));
    }

    private static Map<String, Object> row(State st, BusinessApplication a) {
        return Json.obj(
                "business_auth_id", a.business_auth_id,
                "business_name", a.business_name,
                "uscc_code", a.uscc_code,
                "business_term", a.business_term,
                "legal_person_name", a.legal_person_name,
                "legal_person_code", a.legal_person_code,
                "business_license", st.url(a.business_license),
                "business_place", st.url(a.business_place),
                "depute_pic", st.url(a.depute_pic),
                // The identity card pictures are not collected by this application.
                "idcard_pic1", "",
                "idcard_pic2", "",
                "idcard_hand", "",
                "status", a.status,
                "reject_reason", a.reject_reason,
                "create_time", State.time(a.create_millis));
    }

    /**
     * A new application, waiting for review. Needs real-name authentication first, and no other
     * application of the caller waiting or approved.
     */
    private Reply create(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        if (!"1".equals(u.is_realname_auth)) {
            return Reply.fail("请先完成实名认证");
        }
        for (BusinessApplication a : ex.applicationsOf(u.user_id)) {
            if (BusinessApplication.PENDING.equals(a.status)) {
                return Reply.fail("您的企业认证正在审核中，请耐心等待");
            }
            if (BusinessApplication.APPROVED.equals(a.status)) {
                return Reply.fail("您已完成企业认证");
            }
        }
        BusinessApplication a = new BusinessApplication();
        a.user_id = u.user_id;
        String refusal = fill(st, ex, a, req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        a.business_auth_id = State.nextId(ex.businessApplications);
        a.create_millis = st.now();
        ex.businessApplications.put(a.business_auth_id, a);
        return Reply.ok("提交成功", row(st, a));
    }

    /** Edits a rejected application (fields not sent keep their value) and sends it for review again. */
    private Reply update(Req req) {
        State st = req.state();
        Extras ex = Extras.of(st);
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        BusinessApplication a = ex.businessApplications.get(req.str("business_auth_id"));
        if (a == null || !a.user_id.equals(u.user_id)) {
            return Reply.fail("企业认证信息不存在");
        }
        if (BusinessApplication.PENDING.equals(a.status)) {
            return Reply.fail("企业认证审核中，不能修改");
        }
        if (BusinessApplication.APPROVED.equals(a.status)) {
            return Reply.fail("企业认证已通过，不能修改");
        }
        BusinessApplication edited = new BusinessApplication();
        edited.business_auth_id = a.business_auth_id;
        edited.user_id = a.user_id;
        edited.business_name = a.business_name;
        edited.uscc_code = a.uscc_code;
        edited.business_term = a.business_term;
        edited.legal_person_name = a.legal_person_name;
        edited.legal_person_code = a.legal_person_code;
        edited.business_license = a.business_license;
        edited.business_place = a.business_place;
        edited.depute_pic = a.depute_pic;
        String refusal = fill(st, ex, edited, req);
        if (refusal != null) {
            return Reply.fail(refusal);
        }
        edited.create_millis = a.create_millis;
        edited.status = BusinessApplication.PENDING;
        ex.businessApplications.put(a.business_auth_id, edited);
        return Reply.ok("提交成功", row(st, edited));
    }

    /**
     * Takes the sent fields into the application (a field not sent keeps its value) and checks
     * the result. Returns the refusal, or null.
     */
    private static String fill(State st, Extras ex, BusinessApplication a, Req req) {
        a.business_name = field(req, "business_name", a.business_name);
        a.uscc_code = field(req, "uscc_code", a.uscc_code).toUpperCase();
        a.business_term = field(req, "business_term", a.business_term);
        a.legal_person_name = field(req, "legal_person_name", a.legal_person_name);
        a.legal_person_code = field(req, "legal_person_code", a.legal_person_code).toUpperCase();
        a.business_license = picturePath(st, field(req, "business_license", a.business_license));
        a.business_place = picturePath(st, field(req, "business_place", a.business_place));
        a.depute_pic = picturePath(st, field(req, "depute_pic", a.depute_pic));
        if (a.business_name.isEmpty()) {
            return "请输入企业名称";
        }
        if (!validUscc(a.uscc_code)) {
            return "请输入正确的统一社会信用代码";
        }
        if (!NO_END.equals(a.business_term)) {
            LocalDate end;
            try {
                end = LocalDate.parse(a.business_term);
            } catch (DateTimeParseException e) {
                return "请选择营业期限";
            }
            if (end.isBefore(LocalDate.now(State.ZONE))) {
                return "营业执照已过期";
            }
        }
        if (a.legal_person_name.isEmpty()) {
            return "请输入法人姓名";
        }
        if (!UserModule.validIdNo(a.legal_person_code)) {
            return "请输入正确的法人身份证号";
        }
        if (a.business_license.isEmpty()) {
            return "请上传营业执照";
        }
        if (a.business_place.isEmpty()) {
            return "请上传营业场所照片";
        }
        if (a.depute_pic.isEmpty()) {
            return "请上传委托授权书";
        }
        for (BusinessApplication other : ex.businessApplications.values()) {
            if (!other.user_id.equals(a.user_id) && other.uscc_code.equals(a.uscc_code)
                    && !BusinessApplication.REJECTED.equals(other.status)) {
                return "该企业已被其他账号认证";
            }
        }
        return null;
    }

    private static String field(Req req, String name, String current) {
        return req.opt(name) == null ? current : req.str(name);
    }

    /**
     * "uploads/7.png" for a picture uploaded to this server (a full URL or the path), "" for
     * anything else: a picture the server does not hold counts as not uploaded.
     */
    private static String picturePath(State st, String url) {
        if (url.isEmpty()) {
            return "";
        }
        String base = st.url("/");
        String path = url.startsWith(base) ? url.substring(base.length()) : url;
        byte[] bytes = path.startsWith("uploads/") ? ServiceQueryModule.picture(st, path) : null;
        return bytes != null && ServiceQueryModule.isImage(bytes) ? path : "";
    }

    /** 18 characters of USCC_CHARS whose last one is the GB 32100 check character. */
    static boolean validUscc(String code) {
        if (code.length() != 18) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            int v = USCC_CHARS.indexOf(code.charAt(i));
            if (v < 0) {
                return false;
            }
            sum += v * USCC_WEIGHTS[i];
        }
        int check = (31 - sum % 31) % 31;
        return code.charAt(17) == USCC_CHARS.charAt(check);
    }
}
