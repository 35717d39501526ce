/*
 * Part of the stand-in for the platform's API server (stubs/server): the "login" module — log-in
 * by SMS code or password, registration and password reset.
 */
package stubserver;

/** login/* endpoints; they reply with the user (UserEntity) as data. */
final class LoginModule implements Module {
    static final int MIN_PASSWORD = 6;

    @Override
    public void register(StubServer server) {
        server.post("login", "login", this::loginByCode);
        server.post("login", "login_password", this::loginByPassword);
        server.post("login", "register", this::register);
        server.post("login", "forgot_password", this::forgotPassword);
    }

    private Reply loginByCode(Req req) {
        State st = req.state();
        String phone = req.str("phone");
        User u = st.userByPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        String error = st.useSms(phone, req.str("code"), "1");
        if (error != null) {
            return Reply.fail(error);
        }
        return Reply.ok("登录成功", u.entity(st));
    }

    private Reply loginByPassword(Req req) {
        State st = req.state();
        User u = st.userByPhone(req.str("phone"));
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (!u.password.equals(req.str("password"))) {
            return Reply.fail("账号或密码错误");
        }
        return Reply.ok("登录成功", u.entity(st));
    }

    /** A new account for a phone proved with an sms_type "2" code; province/city are names. */
    private Reply register(Req req) {
        State st = req.state();
        String phone = req.str("phone");
        String password = req.str("password");
        if (!phone.matches(SmsModule.PHONE)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (st.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (password.length() < MIN_PASSWORD) {
            return Reply.fail("密码不能小于6位");
        }
        String error = st.useSms(phone, req.str("code"), "2");
        if (error != null) {
            return Reply.fail(error);
        }
        User u = st.addUser(phone, password, req.str("province_name"), req.str("city_name"));
        return Reply.ok("注册成功", u.entity(st));
    }

    private Reply forgotPassword(Req req) {
        State st = req.state();
        String phone = req.str("phone");
        String password = req.str("password");
        User u = st.userByPhone(phone);
        if (u == null) {
            return Reply.fail("该手机号未注册");
        }
        if (password.length() < MIN_PASSWORD) {
            return Reply.fail("密码不能小于6位");
        }
        String error = st.useSms(phone, req.str("code"), "1");
        if (error != null) {
            return Reply.fail(error);
        }
        u.password = password;
        return Reply.ok("密码已重置", null);
    }
}
