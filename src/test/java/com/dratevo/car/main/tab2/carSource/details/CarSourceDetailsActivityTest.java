/*
 * Tests a car's details screen against the test server. open launches the screen the way the app
 * does, with the car id and is_session 0, and waits for the car name. nextPopup waits for a popup
 * newer than the one passed in, which lets a test step from a bid sheet to its confirm popup.
 * nowPrice reads the server's current price, so each bid test compares what the screen shows or
 * refuses with the server's own state. Two accounts separate a user who may bid from one the
 * server refuses for lacking real-name verification.
 */
package com.dratevo.car.main.tab2.carSource.details;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.main.tab2.carSource.details.pic.CarSourcePicActivity;
import com.dratevo.car.main.tab1.dialog.HintDialog;
import com.dratevo.car.main.tab1.dialog.KnowDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A car's details: details, pictures and follow, bids, share, map apps. */
@RunWith(RobolectricTestRunner.class)
public class CarSourceDetailsActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    static PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /** The popup opened after `before`, once it shows. */
    static View nextPopup(PopupWindow before) {
        // With null, any showing popup is accepted. With a popup passed in, the method waits for a
        // different one, since the latest popup stays the same object until another opens.
        assertTrue(idleUntil(() -> popup() != null && popup() != before && popup().isShowing(), 5000));
        return popup().getContentView();
    }

    /** The details screen as ActivityStartUtils.startCarSourceDetails opens it, once loaded. */
    static CarSourceDetailsActivity open(String carId) {
        CarSourceDetailsActivity a = launch(new Intent(app(), CarSourceDetailsActivity.class).putExtra("id", carId).putExtra("is_session", "0"));
        assertTrue(idleUntil(() -> a.tv_car_name.getText().length() > 0, 8000));
        return a;
    }

    static long nowPrice(String carId) {
        // Reads now_price from the timer reply. It must be a bare integer for parseLong to
        // succeed.
        return Long.parseLong(BasePresenter.getJson(post("auction", "get_car_data_timer", "auction_car_id", carId), "now_price"));
    }

    /** Car details: the server's car, follow, the session's coupons, its pictures in the viewer screen; an unknown car closes after a notice. */
    @Test
    public void detailsShowTheCarItsPicturesAndFollow() {
        login("13800000002", "123456");
        CarSourceDetailsActivity a = open("2");
        View root = a.getWindow().getDecorView();
        String car = post("auction", "get_car_data", "auction_car_id", "2");
        // getJson keeps the quotes around a string, so they are removed before comparing.
        assertEquals(BasePresenter.getJson(car, "car_name").replace("\"", ""), a.tv_car_name.getText().toString());
        // The screen shows the price without the 万 unit, so the unit is removed from the server
        // value as well.
        assertEquals(BasePresenter.getJson(car, "show_price").replace("\"", "").replace("万", ""), text(root, R.id.tv_show_price));

        String followers = a.tv_follow_num.getText().toString();
        click(root, R.id.ll_collect);
        assertTrue(idleUntil(() -> !a.tv_follow_num.getText().toString().equals(followers), 5000));
        // Following the car raises the follower count by exactly one.
        assertEquals(Integer.parseInt(followers) + 1, Integer.parseInt(a.tv_follow_num.getText().toString()));

        // the session's coupons: the first one is received
        com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivityTest.pastDoubleClick();
        click(root, R.id.tv_coupon);
        RecyclerView coupons = nextPopup(null).findViewById(R.id.rv_coupon);
        idleFor(100);
        // Asks for the coupons of institution 1 and session 1 for this user, with page_size 1000
        // to take the whole list. Before the tap, at least one coupon is not yet received.
        String before = post("coupon", "get_all_list", "institution_id", "1", "auction_session_id", "1", "page_no", "1", "page_size", "1000", "app_user_id", App.getAppUserId());
        assertTrue(before.contains("\"is_get\":\"0\""));
        com.dratevo.car.main.tab2.bidding.biddingDetails.BiddingDetailsActivityTest.pastDoubleClick();
        coupons.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_button).performClick();
        assertTrue(idleUntil(() -> post("coupon", "get_all_list", "institution_id", "1", "auction_session_id", "1", "page_no", "1", "page_size", "1000",
                "app_user_id", App.getAppUserId()).contains("\"is_get\":\"1\""), 5000));

        click(root, R.id.tv_pic);
        CarSourcePicActivity pics = follow(CarSourcePicActivity.class, 3000);
        idleFor(300);
        assertTrue(visibleTexts(pics.getWindow().getDecorView()).contains("车辆图片"));
        RecyclerView grid = pics.findViewById(R.id.mRecyclerView);
        // Each poll idles 100 ms itself so the picture grid's adapter can fill.
        assertTrue(idleUntil(() -> {
            idleFor(100);
            return grid.getAdapter().getItemCount() > 0;
        }, 3000));

        // a car the server does not have: the page closes after the notice
        CarSourceDetailsActivity gone = launch(new Intent(app(), CarSourceDetailsActivity.class).putExtra("id", "999").putExtra("is_session", "0"));
        assertTrue(idleUntil(() -> latestDialog() instanceof KnowDialog && latestDialog().isShowing(), 5000));
        // The notice carries the failure text, and confirming it finishes the screen.
        assertEquals("获取数据失败，请稍后再试", text(latestDialog().getWindow().getDecorView(), R.id.tv_hint));
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(gone.isFinishing());
    }

    /** Bid: 明拍 sheet, confirm popup, the server keeps the bid and the details show the new price. */
    @Test
    public void openBidIsConfirmedKeptAndShown() {
        login("13800000001", "123456");
        CarSourceDetailsActivity a = open("1");
        View root = a.getWindow().getDecorView();
        long now = nowPrice("1");
        click(root, R.id.ll_submit);
        View sheet = nextPopup(null);
        // The sheet opens filled in with the server's current price.
        assertEquals(String.valueOf(now), text(sheet, R.id.et_price));
        // the current price itself is not a bid
        click(sheet, R.id.tv_submit);
        assertEquals("出价金额必须大于当前价", ShadowToast.getTextOfLatestToast());

        // Kept so that nextPopup waits for the confirm popup rather than returning the sheet
        // again.
        PopupWindow bidSheet = popup();
        type(sheet, R.id.et_price, String.valueOf(now + 500));
        click(sheet, R.id.tv_submit);
        View confirm = nextPopup(bidSheet);
        assertEquals("确认出价", visibleTexts(confirm).get(0));
        click(confirm, R.id.tv_submit);
        assertTrue(idleUntil(() -> "出价成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertEquals(now + 500, nowPrice("1"));
        // Converts the price to units of ten thousand and strips trailing zeros and a bare dot.
        // For example, 90000 gives 9.0, which becomes 9, while 85500 gives 8.55 unchanged.
        String shown = String.valueOf((now + 500) / 10000.0).replaceAll("\\.?0+$", "");
        // the details' own timer reply, asked for when the sheet opened, may land after the bid's
        assertTrue(idleUntil(() -> shown.equals(text(root, R.id.tv_show_price)), 5000));
    }

    /** Sealed bid (暗拍): an empty price is refused in the sheet; the confirmed bid is kept as a sealed bid. */
    @Test
    public void sealedBidIsKeptSealed() {
        login("13800000001", "123456");
        CarSourceDetailsActivity a = open("8");
        click(a.getWindow().getDecorView(), R.id.ll_submit);
        View sheet = nextPopup(null);
        PopupWindow bidSheet = popup();
        click(sheet, R.id.tv_submit);
        // An empty price is refused in the sheet with a toast, and nothing is sent.
        assertEquals("请输入价格", ShadowToast.getTextOfLatestToast());
        long price = nowPrice("8") + 1000;
        type(sheet, R.id.et_price, String.valueOf(price));
        click(sheet, R.id.tv_submit);
        click(nextPopup(bidSheet), R.id.tv_submit);
        assertTrue(idleUntil(() -> "出价成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // The sealed bid appears in the car's bid detail list as the price followed by 元.
        assertTrue(post("auctionorder", "get_detail_list", "auction_car_id", "8", "app_user_id", App.getAppUserId(), "page_no", "1", "page_size", "20")
                .contains("\"bid_price\":\"" + price + "元\",\"bid_time\""));
    }

    /** Rules: a far higher bid is asked back as 异常出价 and goes on when kept; without real name the hint shows; the server refuses low bids. */
    @Test
    public void abnormalBidRealNameAndServerRefusals() {
        login("13800000001", "123456");
        CarSourceDetailsActivity a = open("2");
        long now = nowPrice("2");
        click(a.getWindow().getDecorView(), R.id.ll_submit);
        View sheet = nextPopup(null);
        PopupWindow bidSheet = popup();
        // Three times the current price, for example 30000 against 10000, brings up the
        // abnormal-bid HintDialog before the confirm popup.
        type(sheet, R.id.et_price, String.valueOf(now * 3));
        click(sheet, R.id.tv_submit);
        assertTrue(idleUntil(() -> latestDialog() instanceof HintDialog && latestDialog().isShowing(), 5000));
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        View confirm = nextPopup(bidSheet);
        // The confirm popup shows the amount as a double, for example 30000.0.
        assertTrue(visibleTexts(confirm).contains(now * 3 + ".0"));
        // The confirm popup is left unanswered, so the server's price stays where it was.
        assertEquals(now, nowPrice("2"));

        String user = App.getAppUserId();
        // A direct post at the current price is refused by the server with its own message.
        assertTrue(post("auction", "bid_price", "auction_car_id", "2", "price", String.valueOf(now), "app_user_id", user).contains("出价金额必须大于当前价"));

        login("13800000002", "123456");
        CarSourceDetailsActivity plain = open("2");
        // Remembers the popup from the earlier steps; the real-name hint must be a newer one.
        PopupWindow before = popup();
        click(plain.getWindow().getDecorView(), R.id.ll_submit);
        View hint = nextPopup(before);
        assertEquals("未认证", text(hint, R.id.tv_real_text));
        // The second user is refused by the server even with a higher bid.
        assertTrue(post("auction", "bid_price", "auction_car_id", "2", "price", String.valueOf(now + 1000), "app_user_id", App.getAppUserId()).contains("请先完成实名认证"));
        assertEquals(now, nowPrice("2"));
    }

    /** Share and map apps: WeChat is absent here; 高德地图 gets the address when installed, 百度地图 is missing. */
    @Test
    public void shareWithoutWeChatAndMapApps() {
        login("13800000002", "123456");
        CarSourceDetailsActivity a = open("4");
        View root = a.getWindow().getDecorView();
        click(root, R.id.ll_more);
        click(nextPopup(null), R.id.tv_friend);
        // The share target is not installed in Robolectric's package manager, so a toast reports
        // it.
        assertTrue(idleUntil(() -> "手机上微信版本不支持分享功能".equals(ShadowToast.getTextOfLatestToast()), 5000));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installs this one map package in the shadow package manager; the other map app stays
        // missing.
        shadowOf(app().getPackageManager()).installPackage(amap);
        String address = text(root, R.id.tv_view_car_addres);
        PopupWindow share = popup();
        click(root, R.id.tv_go_map);
        RecyclerView maps = nextPopup(share).findViewById(R.id.rv_map);
        idleFor(100);
        // Position 0 is the map app that is not installed, so only a toast follows.
        maps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        assertEquals("您未安装百度地图", ShadowToast.getTextOfLatestToast());
        click(root, R.id.tv_go_map);
        // The map popup is opened again and is now the latest one, so popup() reaches it directly.
        maps = popup().getContentView().findViewById(R.id.rv_map);
        idleFor(100);
        maps.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        Intent amapIntent = nextStarted();
        assertEquals("com.autonavi.minimap", amapIntent.getPackage());
        // The intent targets the installed package and passes the car's viewing address as the
        // keyword.
        assertEquals(address, amapIntent.getData().getQueryParameter("keyword"));
    }
}
