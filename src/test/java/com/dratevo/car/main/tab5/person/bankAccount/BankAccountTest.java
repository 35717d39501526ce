/*
 * Tests adding a receiving bank account from the profile against the stub server. A fresh user
 * from PersonTest.freshUser passes a phone check with the SMS code the server recorded. The user
 * then picks a bank from a second screen, whose result is handed back by hand, and saves the
 * account, which is then read from the stub user and the display screen. The other test covers the
 * refusals for a wrong code, an empty holder name and a short card number. tap spaces out taps
 * that follow one another closely.
 */
package com.dratevo.car.main.tab5.person.bankAccount;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.person.PersonActivity;
import com.dratevo.car.main.tab5.person.PersonTest;
import com.dratevo.car.main.tab5.wallet.withdrawal.SelectBankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.User;

/** The receiving bank account (CheckPhoneActivity → BankAccountAddActivity → BankAccountActivity) from the profile. */
@RunWith(RobolectricTestRunner.class)
public class BankAccountTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    private static void tap(View root, int id) {
        // The condition is always false, so this only runs the main looper for 520 ms before the
        // click.
        idleUntil(() -> false, 520); // DoubleUtils drops a tap within 500 ms (wall clock) of the last
        click(root, id);
    }

    /** The profile's ll_bank_account for a user without an account: the phone check screen, a code sent. */
    private static View checkPhone(User u) {
        PersonActivity p = launch(PersonActivity.class);
        View profile = p.getWindow().getDecorView();
        // The test waits until the profile shows the user's nickname, so the bank-account row acts
        // on loaded data.
        assertTrue(idleUntil(() -> text(profile, R.id.tv_name).equals(u.nickname), 8000));
        click(profile, R.id.ll_bank_account);
        View check = follow(CheckPhoneActivity.class, 3000).getWindow().getDecorView();
        tap(check, R.id.tv_send_code);
        // ll_layout2 becoming visible is the sign that the code was sent.
        assertTrue(idleUntil(() -> check.findViewById(R.id.ll_layout2).getVisibility() == View.VISIBLE, 8000));
        return check;
    }

    /** Bank account: phone code checked, a bank picked from the list, the account saved and shown. */
    @Test
    public void accountAddedAfterThePhoneCheck() {
        User u = PersonTest.freshUser();
        View check = checkPhone(u);
        // The code typed is the last SMS code that the stub server recorded for this phone.
        type(check, R.id.et_code, server().state().lastSmsCode(u.phone));
        tap(check, R.id.tv_submit);
        Activity add = follow(BankAccountAddActivity.class, 8000);
        View form = add.getWindow().getDecorView();

        click(form, R.id.tv_bank_name);
        // Robolectric does not start the picker, so its intent is taken with the request it was
        // started for and launched here by hand.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        Activity select = launch(pick);
        RecyclerView hot = select.findViewById(R.id.rv_hot);
        assertTrue(idleUntil(() -> hot.findViewHolderForAdapterPosition(0) != null, 8000));
        View bank = hot.findViewHolderForAdapterPosition(0).itemView;
        String bankName = text(bank, R.id.tv_bank_name);
        click(bank, R.id.ll_layout);
        assertTrue(select.isFinishing());
        // The select screen's result code and intent are copied back to the add screen as its
        // result.
        shadowOf(add).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(bankName, text(form, R.id.tv_bank_name));

        type(form, R.id.et_bank_user_name, "李雷");
        type(form, R.id.et_bank_sub_name, "北京朝阳支行");
        type(form, R.id.et_bank_no, "6222020200112233445");
        tap(form, R.id.tv_submit);
        Activity shown = follow(BankAccountActivity.class, 8000);
        assertTrue(add.isFinishing());
        synchronized (server().state()) {
            assertEquals(bankName, u.bank_name);
            assertEquals("6222020200112233445", u.bank_no);
            assertEquals("李雷", u.bank_user_name);
        }
        assertEquals(bankName + "北京朝阳支行", text(shown.getWindow().getDecorView(), R.id.tv_bank_name));
        // The 19-digit card number is shown split into groups of four.
        assertTrue(text(shown.getWindow().getDecorView(), R.id.tv_bank_no).startsWith("6222 0202 0011"));
    }

    /** A wrong code is refused; an empty name and a short card number stop the save. */
    @Test
    public void wrongCodeEmptyNameAndShortCardNumberAreRefused() {
        User u = PersonTest.freshUser();
        View check = checkPhone(u);
        // The test picks a code that surely differs from the one sent: "111111" if the sent code
        // happens to be "000000".
        type(check, R.id.et_code, "000000".equals(server().state().lastSmsCode(u.phone)) ? "111111" : "000000");
        tap(check, R.id.tv_submit);
        assertTrue(idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // A refused code opens no further screen.
        assertNull(nextStarted());

        // The form is opened directly, bypassing the phone check, with is_edit false.
        View form = launch(new Intent(app(), BankAccountAddActivity.class).putExtra("is_edit", false)).getWindow().getDecorView();
        tap(form, R.id.tv_submit);
        assertEquals("请输入开户人姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_bank_user_name, "李雷");
        ((android.widget.TextView) form.findViewById(R.id.tv_bank_name)).setText("招商银行");
        type(form, R.id.et_bank_sub_name, "北京朝阳支行");
        // The card number here has only 8 digits, so the save is refused.
        type(form, R.id.et_bank_no, "62220202");
        tap(form, R.id.tv_submit);
        assertTrue(idleUntil(() -> "银行卡号有误".equals(ShadowToast.getTextOfLatestToast()), 8000));
        synchronized (server().state()) {
            // The refused save leaves the user's card number as it was created.
            assertEquals("", u.bank_no);
        }
    }
}
