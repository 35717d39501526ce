/*
 * Part of the stand-in for the platform's API server (stubs/server): the "user" module's account
 * part — profile, password, phone, deleting the account, profile edits and real-name verification.
 */
package stubserver;

/** user/* account endpoints; all need the caller's app_user_id. */
final class UserModule implements Module {
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK = "10X98765432";

    @Override
    public void register(StubServer server) {
        server.post("user", "get_data", this::data);
        server.post("user", "change_password", this::changePassword);
        server.post("user", "change_phone", this::changePhone);
        server.post("user", "delete_user", this::deleteUser);
        server.post("user", "update_data", this::updateData);
        server.post("user", "realname_authentication", this::realnameAuthentication);
    }

    private Reply data(Req req) {
        User u = req.user();
        return u == null ? Reply.notLoggedIn() : Reply.ok(u.entity(req.state()));
    }

    private Reply changePassword(Req req) {
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String newPassword = req.str("new_password");
        if (!u.password.equals(req.str("old_password"))) {
            return Reply.fail("原密码错误");
        }
        if (newPassword.length() < LoginModule.MIN_PASSWORD) {
            return Reply.fail("新密码不能小于6位");
        }
        if (!newPassword.equals(req.str("re_password"))) {
            return Reply.fail("两次密码输入不一致");
        }
        u.password = newPassword;
        return Reply.ok("修改成功", null);
    }

    /** Moves the account to new_phone, which must have just passed sms/check_code. */
    private Reply changePhone(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String phone = req.str("new_phone");
        if (!phone.matches(SmsModule.PHONE)) {
            return Reply.fail("请输入正确的手机号");
        }
        if (phone.equals(u.phone)) {
            return Reply.fail("新手机号与当前手机号相同");
        }
        if (st.userByPhone(phone) != null) {
            return Reply.fail("该手机号已注册");
        }
        if (!st.takePhoneVerified(phone)) {
            return Reply.fail("请先验证新手机号");
        }
        u.phone = phone;
        return Reply.ok("修改成功", u.entity(st));
    }

    private Reply deleteUser(Req req) {
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        req.state().removeUser(u.user_id);
        return Reply.ok("账号已注销", null);
    }

    /**
     * Changes the fields that are sent: avatar, province/city/address, receiving bank account.
     * realname, id_no and is_realname_auth are only set by realname_authentication, so they are
     * not taken from here (the app sends back what it holds).
     */
    private Reply updateData(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String bankNo = req.opt("bank_no") == null ? null : req.str("bank_no").replace(" ", "");
        if (bankNo != null && !bankNo.isEmpty() && !bankNo.matches("\\d{12,19}")) {
            return Reply.fail("银行卡号有误");
        }
        if (req.opt("avatar") != null) {
            u.avatar = req.str("avatar");
        }
        if (req.opt("province_name") != null) {
            u.province_name = req.str("province_name");
        }
        if (req.opt("city_name") != null) {
            u.city_name = req.str("city_name");
        }
        if (req.opt("address") != null) {
            u.address = req.str("address");
        }
        if (req.opt("bank_name") != null) {
            u.bank_name = req.str("bank_name");
        }
        if (bankNo != null) {
            u.bank_no = bankNo;
        }
        if (req.opt("bank_user_name") != null) {
            u.bank_user_name = req.str("bank_user_name");
        }
        if (req.opt("bank_sub_name") != null) {
            u.bank_sub_name = req.str("bank_sub_name");
        }
        return Reply.ok("提交成功", u.entity(st));
    }

    private Reply realnameAuthentication(Req req) {
        State st = req.state();
        User u = req.user();
        if (u == null) {
            return Reply.notLoggedIn();
        }
        String realname = req.str("realname");
        String idNo = req.str("id_no").toUpperCase();
        if ("1".equals(u.is_realname_auth)) {
            return Reply.fail("您已完成实名认证");
        }
        if (realname.isEmpty()) {
            return Reply.fail("请填写真实姓名");
        }
        if (!validIdNo(idNo)) {
            return Reply.fail("身份证号码有误");
        }
        for (User other : st.users.values()) {
            if (other != u && idNo.equals(other.id_no) && "1".equals(other.is_realname_auth)) {
                return Reply.fail("该身份证号已被其他账号认证");
            }
        }
        u.realname = realname;
        u.id_no = idNo;
        u.is_realname_auth = "1";
        st.addMessage(u.user_id, "3", "实名认证成功", "您已完成实名认证，缴纳保证金后即可参与竞拍。", "");
        return Reply.ok("认证成功", u.entity(st));
    }

    /** An 18-character resident ID: a real birth date and the GB 11643 check character. */
    static boolean validIdNo(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        try {
            java.time.LocalDate.parse(id.substring(6, 14), java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
        } catch (java.time.format.DateTimeParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK.charAt(sum % 11) == id.charAt(17);
    }
}
