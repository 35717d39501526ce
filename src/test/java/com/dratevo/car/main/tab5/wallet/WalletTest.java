/*
 * Checks the wallet's withdrawal path against the test server. A user is given a balance and bank
 * details directly in the server state, the wallet is opened, and a withdrawal is submitted from
 * WithdrawalActivity. Results are checked in the server's User record, read under the State
 * monitor, and in the wallet's two list tabs, whose adapter data rows() reads instead of the
 * screen. The second test covers the form's empty-amount check and the server's over-balance
 * refusal.
 */
package com.dratevo.car.main.tab5.wallet;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.WalletLogEntity;
import com.dratevo.car.entity.WithdrawListEntity;
import com.dratevo.car.main.tab5.person.PersonTest;
import com.dratevo.car.main.tab5.wallet.withdrawal.WithdrawalActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import stubserver.State;
import stubserver.User;

/** The wallet (WalletActivity, its two list tabs, WithdrawalActivity) as Mine's ll_wallet opens it. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
    }

    /** A new account with 500 yuan of balance and a receiving bank account. */
    private static User userWithBalance() {
        User u = PersonTest.freshUser();
        State st = server().state();
        // The fields are set under the State monitor, the same lock the tests take to read them.
        // This happens before logging in, so the app's first fetch already sees them.
        synchronized (st) {
            u.balance = new BigDecimal("500");
            u.bank_name = "招商银行";
            u.bank_sub_name = "上海莘庄支行";
            u.bank_no = "6225880212345678";
            u.bank_user_name = "李雷";
        }
        login(u.phone, "123456");
        return u;
    }

    private static View withdrawal() {
        WalletActivity wallet = launch(WalletActivity.class);
        View root = wallet.getWindow().getDecorView();
        // Waiting for the formatted balance, 500.00, shows the server data has loaded before the
        // withdraw button is tapped.
        assertTrue(idleUntil(() -> text(root, R.id.tv_balance).equals("500.00"), 8000));
        click(root, R.id.tv_withdraw);
        Activity w = follow(WithdrawalActivity.class, 3000);
        return w.getWindow().getDecorView();
    }

    private static void submit(View form) {
        // The never-true condition makes idleUntil spend the full 520 ms.
        idleUntil(() -> false, 520); // DoubleUtils drops a tap within 500 ms (wall clock) of the last
        click(form, R.id.tv_submit);
    }

    /** Wallet: a withdrawal of part of the balance freezes it and shows in both lists. */
    @Test
    public void withdrawalFreezesTheAmountAndShowsInTheLists() {
        User u = userWithBalance();
        View form = withdrawal();
        // The form offers the whole balance as the limit and fills in the bank number from the
        // user's record.
        assertEquals("本次最多提现500.00元", text(form, R.id.tv_balance));
        assertEquals("6225880212345678", text(form, R.id.et_bank_no));
        type(form, R.id.et_amount, "200");
        submit(form);
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 8000));
        synchronized (server().state()) {
            // compareTo is used instead of equals, because BigDecimal.equals also compares scale,
            // so 300.00 against 300 would fail. The balance is 500 − 200 = 300 and 200 is frozen.
            assertEquals(0, u.balance.compareTo(new BigDecimal("300")));
            assertEquals(0, u.freeze_amount.compareTo(new BigDecimal("200")));
        }

        WalletActivity wallet = launch(WalletActivity.class);
        View root = wallet.getWindow().getDecorView();
        // The balance and the single log row are both polled, because the list fills after the
        // screen opens.
        assertTrue(idleUntil(() -> text(root, R.id.tv_balance).equals("300.00") && rows(wallet, WalletLiushuiFragment.class).size() == 1, 8000));
        assertEquals("余额冻结200.00元", text(root, R.id.tv_balance_dongjie));
        WalletLogEntity log = (WalletLogEntity) rows(wallet, WalletLiushuiFragment.class).get(0);
        assertEquals("余额提现", log.getTitle());
        assertEquals("200.00", log.getAmount());
        RecyclerView tabs = root.findViewById(R.id.rv_tab);
        // Opens the second tab, the frozen-funds list, by clicking ll_layout inside its item view.
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        assertTrue(idleUntil(() -> rows(wallet, WalletDongjieFragment.class).size() == 1, 8000));
        // The frozen withdrawal is shown as still in progress.
        assertEquals("处理中", ((WithdrawListEntity) rows(wallet, WalletDongjieFragment.class).get(0)).getStatus_text());
    }

    /** The rows of that tab's list (the list sits below a 470 dp screen's fold, so its data is read). */
    private static List<?> rows(WalletActivity wallet, Class<?> tab) {
        // Takes the first fragment of the given class that already has a view. When none has one
        // yet, the empty list lets idleUntil callers keep polling.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.mRecyclerView);
                // The list's adapter must be a BaseQuickAdapter for this cast and getData to work.
                return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            }
        }
        return List.of();
    }

    /** An empty amount is stopped by the form; more than the balance is refused by the server. */
    @Test
    public void emptyAmountAndMoreThanTheBalanceAreRefused() {
        User u = userWithBalance();
        View form = withdrawal();
        // With no amount the form refuses locally, so the toast is read with no wait.
        submit(form);
        assertEquals("请输入提现金额", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_amount, "600");
        submit(form);
        // 600 is more than 500, so the server refuses it, and that takes a reply; hence the wait.
        // The refusal names the current balance.
        assertTrue(idleUntil(() -> "提现金额不能大于余额500.00元".equals(ShadowToast.getTextOfLatestToast()), 8000));
        synchronized (server().state()) {
            // The balance is unchanged after the refusal.
            assertEquals(0, u.balance.compareTo(new BigDecimal("500")));
        }
    }
}
