/*
 * Checks the bond screens for two users. The seeded user's bond must show in the overview, the
 * frozen list and the flow list. A recharge through WeChat must create an unpaid order on the
 * server and close only when a pay reply arrives, and the records must list the paid recharge. A
 * second user, built in the server state, tests the refund limit on both the app side and the
 * server side, then an empty recharge and a cancelled WeChat payment. The WeChat reply is
 * simulated by handing WXPayEntryActivity a PayResp directly.
 */
package com.dratevo.car.main.tab5.bond;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.bond.details.BondDetailsActivity;
import com.dratevo.car.main.tab5.bond.details.BondDetailsDongjieFragment;
import com.dratevo.car.main.tab5.bond.recharge.RechargeActivity;
import com.dratevo.car.main.tab5.bond.rechargeRecord.RechargeRecordActivity;
import com.dratevo.car.main.tab5.bond.refund.ApplyRefundActivity;
import com.dratevo.car.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;

import stubserver.Ledger;
import stubserver.User;

/** Bond: overview, flow and frozen lists, recharge through WeChat, recharge records, refund. */
@RunWith(RobolectricTestRunner.class)
public class BondTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /**
     * Joins all visible texts with "|", so one contains() can find a phrase anywhere on the
     * screen.
     */
    static String screen(Activity a) {
        return String.join("|", visibleTexts(a.getWindow().getDecorView()));
    }

    @Test
    public void bondListsRechargeAndRecords() throws Exception {
        server();
        App.cleanAsPerson();
        login("13800000001", "123456");
        Activity bond = launch(BondActivity.class);
        assertTrue(idleUntil(() -> text(bond.getWindow().getDecorView(), R.id.tv_bond_amount).equals("10000.00"), 5000));

        // frozen details: nothing frozen, yet both status tabs stay reachable
        click(bond.getWindow().getDecorView(), R.id.tv_dongjie);
        FragmentActivity details = (FragmentActivity) follow(BondDetailsActivity.class, 3000);
        // The pause lets BondDetailsActivity attach its fragments before they are searched.
        idleFor(400);
        // frozen stays null if no BondDetailsDongjieFragment is attached, and the next line would
        // then throw.
        BondDetailsDongjieFragment frozen = null;
        for (Fragment f : details.getSupportFragmentManager().getFragments()) {
            if (f instanceof BondDetailsDongjieFragment) frozen = (BondDetailsDongjieFragment) f;
        }
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) frozen.getView().findViewById(R.id.mRecyclerView)).getAdapter();
        assertTrue(idleUntil(rows::hasEmptyView, 5000));
        assertEquals(2, rows.getItemCount()); // the header with the 冻结中/已退款 tabs, then the empty view
        // The header's own rv_tab is used here, not the activity's, and it holds the two status
        // tabs.
        RecyclerView tabs = rows.getHeaderLayout().findViewById(R.id.rv_tab);
        assertEquals(2, tabs.getAdapter().getItemCount());
        // the flow tab lists the recharge that paid the bond in
        ((RecyclerView) details.findViewById(R.id.rv_tab)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        // +10000.00 is the recharge that brought the bond to 10000.00.
        assertTrue(idleUntil(() -> screen(details).contains("+10000.00"), 5000));

        // recharge 3000 by WeChat: the order is made, WeChat's answer closes the screen
        click(bond.getWindow().getDecorView(), R.id.tv_recharge);
        Activity recharge = follow(RechargeActivity.class, 3000);
        RecyclerView amounts = recharge.findViewById(R.id.mRecyclerView);
        // Six preset amounts. Position 1 must also be bound before it can be tapped, and tapping
        // it sets the total to 3000.
        assertTrue(idleUntil(() -> amounts.getAdapter().getItemCount() == 6 && amounts.findViewHolderForAdapterPosition(1) != null, 5000));
        amounts.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        assertEquals("3000", text(recharge.getWindow().getDecorView(), R.id.tv_total_amount));
        Thread.sleep(600); // past DoubleUtils' debounce
        click(recharge.getWindow().getDecorView(), R.id.tv_submit);
        // The user and ledger are read from the server state, to check the order that the submit
        // creates.
        User user = server().state().userByPhone("13800000001");
        Ledger ledger = Ledger.of(server().state());
        // Under the state lock, an unpaid recharge of 3000 for this user, with trade_type "2" and
        // trade_source "1", must appear.
        assertTrue(idleUntil(() -> {
            synchronized (server().state()) {
                return ledger.recharges.stream().anyMatch(r -> r.user_id.equals(user.user_id) && !r.paid()
                        && r.amount.compareTo(new BigDecimal("3000")) == 0 && "2".equals(r.trade_type) && "1".equals(r.trade_source));
            }
        }, 5000));
        assertTrue(idleUntil(() -> !latestDialog().isShowing(), 5000)); // the reply is handled: WeChat is asked
        assertFalse(recharge.isFinishing()); // WeChat has not answered yet
        // WeChat's answer is simulated: the entry activity is built and given a PayResp with
        // errCode 0.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).create().get();
        PayResp resp = new PayResp();
        resp.errCode = 0;
        entry.onResp(resp);
        // The success reply finishes both the recharge screen and the entry activity.
        assertTrue(recharge.isFinishing());
        assertTrue(entry.isFinishing());
        // The bond is still 10000 after the success reply, so the reply alone does not credit the
        // new 3000.
        assertEquals(0, user.bond_amount.compareTo(new BigDecimal("10000")));

        // the records list the paid recharges
        click(bond.getWindow().getDecorView(), R.id.mTvConfirm);
        Activity records = follow(RechargeRecordActivity.class, 3000);
        // 10000.00 is the earlier paid recharge. The new 3000 order stays unpaid and is not
        // expected in the list.
        assertTrue(idleUntil(() -> screen(records).contains("10000.00元"), 5000));
    }

    /** Rules: refund checks (app: more than the bond; server: more than the free bond), an empty recharge, WeChat cancelled. */
    @Test
    public void refundAndRechargeChecks() throws Exception {
        server();
        App.cleanAsPerson();
        String phone = "13811460001";
        // A new user whose 3000 bond and bank details are set straight in the state, under its
        // lock, so the refund screen has a card to show.
        User user = server().state().addUser(phone, "123456", "上海市", "上海市");
        synchronized (server().state()) {
            user.bond_amount = new BigDecimal("3000");
            user.bank_name = "招商银行";
            user.bank_sub_name = "上海莘庄支行";
            user.bank_no = "6225880212345678";
            user.bank_user_name = "李四";
        }
        login(phone, "123456");
        Activity refund = launch(ApplyRefundActivity.class);
        View root = refund.getWindow().getDecorView();
        assertTrue(idleUntil(() -> text(root, R.id.tv_bank_no).contains("6225"), 5000));
        // 5000 is more than the 3000 bond, so the app refuses with a toast before sending
        // anything.
        type(root, R.id.et_amount, "5000");
        type(root, R.id.et_reason, "不再竞拍");
        Thread.sleep(600); // past DoubleUtils' debounce
        click(root, R.id.tv_submit);
        assertEquals("提现金额不能大于余额", ShadowToast.getTextOfLatestToast());
        // The same request posted directly shows the server's own check, against the free bond of
        // 3000.00.
        assertTrue(post("userBond", "bond_withdraw", "amount", "5000", "bank_name", "招商银行", "bank_no", "6225880212345678",
                "bank_sub_name", "上海莘庄支行", "bank_user_name", "李四", "reason", "x", "app_user_id", user.user_id)
                .contains("提现金额不能大于可用保证金3000.00元"));
        Thread.sleep(600);
        // 1000 is within the limit, so the refund succeeds, the screen finishes and the bond drops
        // to 2000.
        type(root, R.id.et_amount, "1000");
        click(root, R.id.tv_submit);
        assertTrue(idleUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(refund.isFinishing());
        assertEquals(0, user.bond_amount.compareTo(new BigDecimal("2000")));

        Activity recharge = launch(RechargeActivity.class);
        View r = recharge.getWindow().getDecorView();
        Thread.sleep(600); // past DoubleUtils' debounce
        // Submitting with no amount chosen or typed gives a toast.
        click(r, R.id.tv_submit);
        assertEquals("请选择或者输入充值金额", ShadowToast.getTextOfLatestToast());
        Thread.sleep(600);
        type(r, R.id.et_amount, "500");
        click(r, R.id.tv_submit);
        assertTrue(idleUntil(() -> !latestDialog().isShowing(), 5000)); // the reply is handled: WeChat is asked
        PayResp cancelled = new PayResp();
        // errCode -2 is WeChat's cancel reply, and after it the recharge screen stays open.
        cancelled.errCode = -2;
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(cancelled);
        assertFalse(recharge.isFinishing());
    }
}
