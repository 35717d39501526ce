package com.dratevo.car.main.tab5.person;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.PopupWindow;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.person.memberBuyList.MemberBuyListActivity;
import com.dratevo.car.utils.PreferencesManager;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;

import stubserver.Ledger;
import stubserver.State;
import stubserver.User;

/** The profile screen (PersonActivity) as Mine's head opens it: avatar and VIP membership. */
@RunWith(RobolectricTestRunner.class)
public class PersonTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    private static int phones = 0;

    @Before
    public void setUp() {
        server();
        App.cleanAsPerson();
        PreferencesManager.getInstance().setIs_Write_Permission("");
    }

    /** A new account on the server, logged in as the log-in screen does. */
    public static User freshUser() {
        State st = server().state();
        String phone;
        do {
            phone = String.format("1390010%04d", ++phones);
        } while (st.userByPhone(phone) != null);
        User u = st.addUser(phone, "123456", "上海市", "上海市");
        login(u.phone, "123456");
        return u;
    }

    /**
     * Lets PictureSelector open: it ignores a call within 800 ms of its last one, a time kept in a
     * static field across tests while each test's clock starts again.
     */
    public static void readyPicker() {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        idleFor(1000);
    }

    /** What PictureSelector hands back once a picture is chosen: the compressed file of a small PNG. */
    public static void choosePicture() {
        File png = new File(app().getCacheDir(), "picked" + System.nanoTime() + ".png");
        try {
            Files.write(png.toPath(), Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg=="));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(png.getPath());
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(media);
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** Profile and avatar: consent to the gallery, a picked picture uploaded and saved as the avatar. */
    @Test
    public void pickedPictureBecomesTheAvatar() {
        User u = freshUser();
        PersonActivity p = launch(PersonActivity.class);
        View root = p.getWindow().getDecorView();
        assertTrue(idleUntil(() -> text(root, R.id.tv_name).equals(u.nickname), 8000));
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_un_real).getVisibility());

        readyPicker();
        click(root, R.id.iv_head);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(App.is_read_write());
        choosePicture();
        State st = server().state();
        assertTrue(idleUntil(() -> {
            synchronized (st) {
                return u.avatar.startsWith(st.url("uploads/"));
            }
        }, 8000));
        assertTrue(idleUntil(() -> u.avatar.equals(App.getUserData().getAvatar()), 8000));
    }

    /** Without consent to read storage, the gallery is not opened. */
    @Test
    public void refusedStorageConsentOpensNoGallery() {
        freshUser();
        PersonActivity p = launch(PersonActivity.class);
        idleFor(1000);
        click(p.getWindow().getDecorView(), R.id.iv_head);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(App.is_read_write());
        assertNull(nextStarted());
    }

    /** VIP purchase and records: the offer card, the pay popup, an unpaid order; a member's records. */
    @Test
    public void vipOfferOrdersThroughThePopupAndMembersSeeTheirRecords() {
        User u = freshUser();
        PersonActivity p = launch(PersonActivity.class);
        View root = p.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView cards = root.findViewById(R.id.rv_vip);
        assertTrue(idleUntil(() -> cards.findViewHolderForAdapterPosition(0) != null, 8000));
        View card = cards.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(text(card, R.id.tv_free_count).startsWith("尊享额外"));
        assertTrue(text(card, R.id.tv_member).endsWith("/年 立即订阅"));

        click(card, R.id.tv_member);
        PopupWindow popup = org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow();
        View pay = popup.getContentView();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay).getVisibility());
        click(pay, R.id.ll_Ali);
        click(pay, R.id.tv_submit);
        assertTrue(idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
        State st = server().state();
        synchronized (st) {
            assertTrue(Ledger.of(st).vipOrders.stream().anyMatch(o -> o.user_id.equals(u.user_id) && !o.paid()
                    && "2".equals(o.pay_type)));
        }

        // a member: the card shows the end date; the records list the paid membership
        App.cleanAsPerson();
        login("13800000001", "123456");
        PersonActivity member = launch(PersonActivity.class);
        View mroot = member.getWindow().getDecorView();
        androidx.recyclerview.widget.RecyclerView mcards = mroot.findViewById(R.id.rv_vip);
        int frozen = server().state().userByPhone("13800000001").frozen_auction_count;// other tests' bids use some
        assertTrue(idleUntil(() -> mcards.findViewHolderForAdapterPosition(0) != null
                && text(mroot, R.id.tv_auction_num).equals(frozen + "/50"), 8000));
        View mcard = mcards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("立即续费", text(mcard, R.id.tv_member));
        click(mcard, R.id.tv_memberBuyList);
        MemberBuyListActivity list = follow(MemberBuyListActivity.class, 3000);
        View lroot = list.getWindow().getDecorView();
        assertTrue(idleUntil(() -> visibleTexts(lroot).contains("生效中"), 8000));
    }
}
