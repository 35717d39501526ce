/*
 * Tests the record query screens. MaintenanceActivity takes a VIN that is typed or read from a
 * picture. MaintenancePayActivity shows the price, applies a coupon, asks for a signature for
 * service type 2 and places the order. The result screen links on to the order list. No payment
 * goes through here, so the tests check the order that lastOrder reads from the server, whose
 * status stays "1". allowPictureSelector and choosePicture are public and also drive
 * AiPlateBlockTest's picture pick without the picker's own screens.
 */
package com.dratevo.car.main.tab3.maintenance;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab3.ServiceTabTest;
import com.dratevo.car.main.tab3.maintenance.pay.MaintenancePayActivity;
import com.dratevo.car.main.tab3.maintenance.pay.MaintenancePayResultActivity;
import com.dratevo.car.main.tab3.serviceOrder.ServiceOrderActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

/** Record queries (维保记录 / 出险报告): the VIN, the pay screen, the order and the pay SDK's answer. */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    private static View root(android.app.Activity a) {
        return a.getWindow().getDecorView();
    }

    private static View popup() {
        // Returns the content view of a popup only once one is showing.
        assertTrue(idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing(), 8000));
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    /** The newest order of a type as the server lists it (services_get_list). */
    static JSONObject lastOrder(String type) throws Exception {
        String reply = post("services", "get_list", "service_type", type, "status", "0", "page_no", "1",
                "page_size", "20", "app_user_id", App.getAppUserId());
        // Returns the first row of the list. If the list is empty, getJSONObject(0) throws, which
        // the signature test's poll catches.
        return new JSONObject(reply).getJSONObject("data").getJSONArray("datalist").getJSONObject(0);
    }

    /**
     * PictureSelector drops a start within 600 ms (its clock) of the one before as a double tap;
     * the clock restarts with each test while that time is kept, so it is cleared here.
     */
    public static void allowPictureSelector() throws Exception {
        // lastClickTime is static, so it is set with a null target; setting it to zero puts the
        // last tap far in the past.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0);
        idleFor(1000);
    }

    /** Hands a picture to the result callback the screen gave PictureSelector, as the gallery would. */
    public static void choosePicture() throws Exception {
        File png = File.createTempFile("pic", ".png");
        // Uses the server's icon.png so that the picture is a real PNG file.
        try (InputStream in = new URL(server().baseUrl() + "images/icon.png").openStream()) {
            Files.write(png.toPath(), in.readAllBytes());
        }
        LocalMedia media = new LocalMedia();
        // Only the compress path is filled in, so the screens are expected to read the picture
        // from that path.
        media.setCompressPath(png.getPath());
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(media);
        // Calls the listener stored in PictureSelector's shared config. That listener is the
        // screen's own only if the screen has just started the picker.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
    }

    /** Record query, pay, result: VIN from a picture, a coupon, Alipay (not paid here), the result screen. */
    @Test
    public void vinFromAPictureThenCouponAndAlipayLeaveAnUnpaidOrder() throws Exception {
        ServiceTabTest.loginFresh();
        // Coupon template 3 gives the user one coupon, which shows as 1张可用 and takes 10.00 off.
        post("coupon", "receive_coupon", "coupon_template_id", "3", "app_user_id", App.getAppUserId());
        // Service type 1 with an empty VIN, so the VIN has to come from the picture.
        MaintenanceActivity m = launch(new Intent(app(), MaintenanceActivity.class).putExtra("service_type", "1").putExtra("vin", ""));
        allowPictureSelector();
        click(root(m), R.id.rly_pic);
        // The picker opens only after the confirm in this dialog.
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        choosePicture();
        // Waits until the VIN read from the picture fills all 17 characters.
        assertTrue(idleUntil(() -> m.et_vin.getText().length() == 17, 8000));
        assertEquals(View.VISIBLE, m.iv_pic.getVisibility());
        assertEquals(View.GONE, m.ll_upload.getVisibility());
        String vin = m.et_vin.getText().toString();
        // The agreement has to be ticked before the query will go ahead.
        click(root(m), R.id.iv_select);
        click(root(m), R.id.tv_query);

        MaintenancePayActivity pay = follow(MaintenancePayActivity.class, 3000);
        assertTrue(idleUntil(() -> "29.9".equals(text(root(pay), R.id.tv_amount)), 8000));
        assertEquals("1张可用", text(root(pay), R.id.tv_coupon_count));
        Thread.sleep(600); // past DoubleUtils' double-tap guard (wall clock)
        click(root(pay), R.id.ll_coupon);
        RecyclerView coupons = popup().findViewById(R.id.rv_coupon);
        assertTrue(idleUntil(() -> coupons.findViewHolderForAdapterPosition(0) != null, 8000));
        // Picking the coupon takes 10.0 off the 29.9 price, giving a total of 19.9.
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        assertEquals("-¥10.0", text(root(pay), R.id.tv_coupon_count));
        assertEquals("19.9", text(root(pay), R.id.tv_total_amount));
        // Alipay is chosen by hand, because WeChat is the default, as the last test shows.
        click(root(pay), R.id.ll_Ali);
        click(root(pay), R.id.tv_submit);
        // The payment does not complete, so the screen shows 支付失败 and stays open.
        assertTrue(idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(pay.isFinishing());
        JSONObject order = lastOrder("1");
        assertEquals(vin, order.getString("vin"));
        assertEquals("1", order.getString("status"));
        // The server stores amounts as strings with two decimal places.
        assertEquals("19.90", order.getString("amount"));
        assertEquals("10.00", order.getString("coupon_amount"));

        // the result screen paySuccess opens once a payment goes through
        MaintenancePayResultActivity result = launch(new Intent(app(), MaintenancePayResultActivity.class)
                .putExtra("service_type", "1").putExtra("pay_amount", "19.9"));
        assertEquals("查询内容：维保记录查询", text(root(result), R.id.tv_type));
        assertEquals("支付：19.9元", text(root(result), R.id.tv_amount));
        click(root(result), R.id.tv_order);
        // tv_order passes a count of 0, and the default of -1 would mean the extra was missing.
        assertEquals(0, follow(ServiceOrderActivity.class, 3000).getIntent().getIntExtra("count", -1));
    }

    /** The query checks the agreement tick, then the VIN length. */
    @Test
    public void queryNeedsTheAgreementAndASeventeenCharacterVin() {
        ServiceTabTest.loginFresh();
        // The VIN is 16 characters long, so it passes the agreement check only to fail the length
        // check.
        MaintenanceActivity m = launch(new Intent(app(), MaintenanceActivity.class).putExtra("service_type", "3").putExtra("vin", "LFV3A28W8L301234"));
        click(root(m), R.id.tv_query);
        assertEquals("请选阅读并勾选服务协议", ShadowToast.getTextOfLatestToast());
        click(root(m), R.id.iv_select);
        click(root(m), R.id.tv_query);
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        // Neither rejected query starts another screen.
        assertNull(nextStarted());
    }

    /** An insurance report asks for a signature first; then the order goes out with it on WeChat, the channel shown. */
    @Test
    public void insuranceReportNeedsASignatureAndPaysByWechatFirst() throws Exception {
        ServiceTabTest.loginFresh();
        // The pay screen is opened directly with a 17-character VIN and service type 2.
        MaintenancePayActivity pay = launch(new Intent(app(), MaintenancePayActivity.class)
                .putExtra("vin", "LFV3A28W8L3012345").putExtra("service_type", "2"));
        assertTrue(idleUntil(() -> "19.9".equals(text(root(pay), R.id.tv_amount)), 8000));
        assertEquals("暂无卡券可用", text(root(pay), R.id.tv_coupon_count));
        Thread.sleep(600);
        click(root(pay), R.id.ll_coupon);
        // A fresh user has no coupons, so the tap only shows a toast and opens no popup.
        assertEquals("暂无优惠券可用", ShadowToast.getTextOfLatestToast());
        // The selected payment channel is read from the resource id of each icon's drawable.
        assertEquals(R.mipmap.icon_select, shadowOf(((ImageView) pay.findViewById(R.id.iv_wechat)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.icon_un_select, shadowOf(((ImageView) pay.findViewById(R.id.iv_ali)).getDrawable()).getCreatedFromResId());

        click(root(pay), R.id.tv_submit);
        // The first submit without a signature shows a toast and opens the signature popup.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        View sign = popup();
        click(sign, R.id.tv_submit);
        // An empty signature pad is rejected.
        assertEquals("请先签名", ShadowToast.getTextOfLatestToast());
        View pad = sign.findViewById(R.id.view_signature);
        idleFor(100);
        // A single stroke of down, move and up, from (10,10) to (90,50) over 40 ms, gives the pad
        // a complete gesture.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 60, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 90, 50, 0));
        click(sign, R.id.tv_submit);
        assertTrue(idleUntil(() -> "签名成功，请提交支付".equals(ShadowToast.getTextOfLatestToast()), 8000));

        // The second submit places the order along with the signature.
        click(root(pay), R.id.tv_submit);
        // lastOrder throws while the list is still empty, and the poll counts that as not yet
        // done.
        assertTrue(idleUntil(() -> {
            try {
                return lastOrder("2").getString("vin").equals("LFV3A28W8L3012345");
            } catch (Exception e) {
                return false;
            }
        }, 8000));
        assertEquals("1", lastOrder("2").getString("status"));
        // With no payment completed, the pay screen stays open.
        assertFalse(pay.isFinishing());
    }
}
