/*
 * Part of the stand-in for the platform's API server (stubs/server): the "sms" module — sending
 * verification codes (kept in the state and printed, as the SMS gateway would deliver them) and
 * checking them.
 */
package stubserver;

/** sms/* endpoints. */
final class SmsModule implements Module {
    /** A mainland mobile number. */
    static final String PHONE = "1[3-9]\\d{9}";

    @Override
    public void register(StubServer server) {
        server.post("sms", "send_sms", this::send);
        server.post("sms", "check_code", this::check);
    }

    /** sms_type "1": the phone must belong to an account; "2": it must not. */
    private Reply send(Req req) {
        State st = req.state();
        String phone = req.str("phone");
        String type = req.str("sms_type");
        if (!phone.matches(PHONE)) {
            return Reply.fail("请输入正确的手机号");
        }
        boolean registered = st.userByPhone(phone) != null;
        if ("1".equals(type)) {
            if (!registered) {
                return Reply.fail("该手机号未注册");
            }
        } else if ("2".equals(type)) {
            if (registered) {
                return Reply.fail("该手机号已注册");
            }
        } else {
            return Reply.fail("短信类型错误");
        }
        st.sendSms(phone, type);
        return Reply.ok("验证码已发送", null);
    }

    /** Uses up the code last sent to the phone; a success lets user/change_phone take that phone. */
    private Reply check(Req req) {
        State st = req.state();
        String phone = req.str("phone");
        String code = req.str("code");
        if (code.isEmpty()) {
            return Reply.fail("请输入验证码");
        }
        String error = st.useSms(phone, code, null);
        if (error != null) {
            return Reply.fail(error);
        }
        st.markPhoneVerified(phone);
        return Reply.ok("验证成功", null);
    }
}
