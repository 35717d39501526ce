/*
 * Tests business authentication against the stub server for a user who has passed real-name
 * authentication. The first test applies with three uploaded pictures, and the application is then
 * rejected, edited and approved through Extras, which stands in for staff decisions. After each
 * step the test reads the stored BusinessApplication and the profile's labels. verifiedUser gives
 * each user its own ID number with a computed check character. submit spaces out taps,
 * applications reads the stub applications under the state's lock, and person opens the profile
 * and waits for it to show a result. The second test checks the form's refusals.
 */
package com.dratevo.car.main.tab5.person.businessAuth;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.person.PersonActivity;
import com.dratevo.car.main.tab5.person.PersonTest;
import com.dratevo.car.main.tab5.person.businessAuth.info.BusinessAuthInfoActivity;
import com.dratevo.car.main.tab5.person.identity.IdentityActivity;
import com.dratevo.car.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

import stubserver.BusinessApplication;
import stubserver.Extras;
import stubserver.State;
import stubserver.User;

/** Business authentication (IdentityActivity, BusinessAuthActivity, BusinessAuthInfoActivity) from the profile. */
@RunWith(RobolectricTestRunner.class)
public class BusinessAuthTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
        PreferencesManager.getInstance().setIs_Write_Permission("");
    }

    /** A new account that has passed real-name authentication (with an ID number of its own), logged in. */
    public static User verifiedUser() {
        User u = PersonTest.freshUser();
        // The last three digits come from the user id modulo 1000, so id "1234" gives "234". The
        // id must therefore be numeric.
        String body = String.format("44030419851120%03d", Integer.parseInt(u.user_id) % 1000);
        int sum = 0;
        // Position i is weighted by 2^(17−i) mod 11, so the weights run 7, 9, 10, 5, 8, 4, 2, 1,
        // 6, 3, 7, 9, 10, 5, 8, 4, 2. The check character is taken from "10X98765432" at index sum
        // mod 11, so a remainder of 0 gives '1' and a remainder of 2 gives 'X'.
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        String idNo = body + "10X98765432".charAt(sum % 11);
        // The authentication is posted straight to the stub server, and the test expects a reply
        // with code 0.
        assertTrue(post("user", "realname_authentication", "realname", "王芳", "id_no", idNo, "app_user_id", u.user_id)
                .contains("\"code\":0"));
        // Logging in again means the session is taken after the real-name status is set.
        login(u.phone, "123456");
        return u;
    }

    private static void submit(View form) {
        idleUntil(() -> false, 520); // DoubleUtils drops a tap within 500 ms (wall clock) of the last
        click(form, R.id.tv_submit);
    }

    private static List<BusinessApplication> applications(User u) {
        State st = server().state();
        synchronized (st) {
            // The matches are collected into a new list under the lock, so callers read them after
            // releasing it.
            return Extras.of(st).businessApplications.values().stream().filter(a -> a.user_id.equals(u.user_id))
                    .collect(Collectors.toList());
        }
    }

    private static View person() {
        PersonActivity p = launch(PersonActivity.class);
        View root = p.getWindow().getDecorView();
        // The helper returns once the business row is visible or the identity label differs from
        // the real-name label.
        assertTrue(idleUntil(() -> root.findViewById(R.id.ll_business).getVisibility() == View.VISIBLE
                || !text(root, R.id.tv_identity).equals(text(root, R.id.tv_real)), 8000));
        return root;
    }

    /** Identities and business authentication: apply with three pictures, rejected, edited (update), approved. */
    @Test
    public void applicationIsRejectedEditedAndApproved() {
        User u = verifiedUser();
        View profile = person();
        assertEquals("企业参与竞拍请申请【企业认证】", text(profile, R.id.tv_business_text));
        click(profile, R.id.tv_identity);
        View identities = follow(IdentityActivity.class, 3000).getWindow().getDecorView();
        assertTrue(idleUntil(() -> text(identities, R.id.tv_realname).equals("王芳"), 8000));
        click(identities, R.id.mTvConfirm);
        Activity apply = follow(BusinessAuthActivity.class, 3000);
        View form = apply.getWindow().getDecorView();
        type(form, R.id.et_business_name, "上海德拉汽车服务有限公司");
        type(form, R.id.et_uscc_code, "91310115MA1K4ABC18");
        // ll_select leaves the business term as "长期", which is checked after the submit.
        click(form, R.id.ll_select);
        type(form, R.id.et_legal_person_name, "王芳");
        type(form, R.id.et_legal_person_code, "440304198511207899");
        // Each pair is a picture area and its delete icon. The icon becoming visible marks the
        // upload as done.
        int[][] slots = {{R.id.rly_business_license, R.id.iv_license_del}, {R.id.rly_business_place, R.id.iv_place_del},
                {R.id.rly_depute_pic, R.id.iv_depute_del}};
        for (int[] slot : slots) {
            PersonTest.readyPicker();
            click(form, slot[0]);
            // The storage consent dialog appears only while permission is not yet given. setUp
            // clears it, so the dialog shows for the first slot.
            if (!App.is_read_write()) click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
            PersonTest.choosePicture();
            assertTrue(idleUntil(() -> form.findViewById(slot[1]).getVisibility() == View.VISIBLE, 8000));
        }
        submit(form);
        assertTrue(idleUntil(apply::isFinishing, 8000));
        BusinessApplication a = applications(u).get(0);
        assertEquals(BusinessApplication.PENDING, a.status);
        assertEquals("长期", a.business_term);
        // The stored picture path is relative, starting with "uploads/".
        assertTrue(a.depute_pic.startsWith("uploads/"));
        View pending = launch(IdentityActivity.class).getWindow().getDecorView();
        assertTrue(idleUntil(() -> visibleTexts(pending).contains("企业认证审核中"), 8000));
        // While the application is pending, the identity screen offers no confirm button.
        assertEquals(View.GONE, pending.findViewById(R.id.mTvConfirm).getVisibility());

        // the staff reject it; the profile offers to edit it, and the edit updates the same application
        Extras.of(server().state()).rejectBusiness(a.business_auth_id, "营业执照不清晰");
        View rejected = person();
        // The rejection reason follows the fixed text after two spaces.
        assertEquals("企业认证未通过  营业执照不清晰", text(rejected, R.id.tv_business_text));
        click(rejected, R.id.tv_business);
        Activity edit = follow(BusinessAuthActivity.class, 3000);
        View editForm = edit.getWindow().getDecorView();
        assertTrue(idleUntil(() -> text(editForm, R.id.et_uscc_code).equals("91310115MA1K4ABC18"), 8000));
        type(editForm, R.id.et_business_name, "上海德拉汽车有限公司");
        submit(editForm);
        assertTrue(idleUntil(edit::isFinishing, 8000));
        List<BusinessApplication> after = applications(u);
        assertEquals(1, after.size());
        // The edit keeps the same business_auth_id, so it updates the application instead of
        // adding a second one.
        assertEquals(a.business_auth_id, after.get(0).business_auth_id);
        assertEquals(BusinessApplication.PENDING, after.get(0).status);
        assertEquals("上海德拉汽车有限公司", after.get(0).business_name);

        // approved: the profile's identity opens the business identity
        Extras.of(server().state()).approveBusiness(a.business_auth_id);
        View approved = person();
        // After approval the identity label shows the edited business name.
        assertEquals("上海德拉汽车有限公司", text(approved, R.id.tv_identity));
        click(approved, R.id.tv_identity);
        View info = follow(BusinessAuthInfoActivity.class, 3000).getWindow().getDecorView();
        assertTrue(idleUntil(() -> text(info, R.id.tv_uscc_code).equals("91310115MA1K4ABC18"), 8000));
        assertEquals("上海德拉汽车有限公司", text(info, R.id.tv_business_name));
        // 企业转个人 names the user's own real name
        click(info, R.id.mTvConfirm);
        // The popup's text names the user's real name inside 【】.
        assertTrue(text(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.tv_contents).contains("【王芳】"));
    }

    /** The form stops at an empty name, a short legal person ID and a missing picture. */
    @Test
    public void formChecksStopTheSubmit() {
        User u = verifiedUser();
        View form = launch(BusinessAuthActivity.class).getWindow().getDecorView();
        submit(form);
        // The business name is checked first, so an empty form stops there.
        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_business_name, "上海德拉汽车服务有限公司");
        type(form, R.id.et_uscc_code, "91310115MA1K4ABC18");
        click(form, R.id.ll_select);
        type(form, R.id.et_legal_person_name, "王芳");
        // A 10-digit legal person ID is refused as too short.
        type(form, R.id.et_legal_person_code, "4403041985");
        submit(form);
        assertEquals("请输入正确的法人身份证号", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_legal_person_code, "440304198511207899");
        submit(form);
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        // The idle gives any stray request time to reach the stub server before the check that
        // nothing was stored.
        idleFor(1000);
        assertTrue(applications(u).isEmpty());
    }
}
