package com.dratevo.car.main.tab1;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.entity.CityEntity;
import com.dratevo.car.main.tab1.preferredMerchants.details.MerchantsDetailsActivity;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.web.MyWebViewActivity;
import com.dratevo.car.widght.scan.android.CaptureActivity;
import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;

import butterknife.internal.DebouncingOnClickListener;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import javax.imageio.ImageIO;

/** The Home tab: home page with its filters, the picked city, scan. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() throws ReflectiveOperationException {
        server();
        enableClicks();
        App.cleanAsPerson();
        App.setSelectCity("");
    }

    /** DoubleUtils ignores a tap within 500 ms (of the wall clock) of the last one. */
    public static void waitOutDoubleTap() {
        idleFor(600);
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * ButterKnife ignores clicks until the main looper runs the re-enable it posts after a click;
     * a test that ended right after a click leaves that post unrun for the next test.
     */
    public static void enableClicks() throws ReflectiveOperationException {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    public static HomeFragment home(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no HomeFragment");
    }

    static List<AuctionCarEntity> cars(HomeFragment home) {
        return ((CarSourceListAdapter) home.mRecyclerView.getAdapter()).getData();
    }

    /** Rows of a server list reply. */
    public static int rows(String reply) {
        List<?> list = new Gson().fromJson(BasePresenter.getJson(reply, "datalist"), List.class);
        return list == null ? 0 : list.size();
    }

    /** MainActivity on its Home tab, once the located city and the car list have arrived. */
    public static HomeFragment openHome() {
        App.setSelectCity("");
        App.setLocationCity("上海市");// located on an earlier start
        HomeFragment home = home(launch(MainActivity.class));
        assertTrue(idleUntil(() -> cars(home).size() > 0 && "上海市".equals(home.tv_city.getText().toString()), 8000));
        return home;
    }

    /** Home page on a first start: the located city's cars, server data, the price filter narrows the list, a merchant entry opens its screen. */
    @Test
    public void homePageShowsServerDataAndFiltersTheCarList() {
        App.setLocationCity("");// no city saved yet: the server locates 上海市
        HomeFragment home = home(launch(MainActivity.class));
        assertTrue(idleUntil(() -> cars(home).size() > 0 && "上海市".equals(home.tv_city.getText().toString())
                && home.tv_institution_name1.length() > 0 && home.ll_notice.getVisibility() == View.VISIBLE
                && home.rv_car.getAdapter().getItemCount() > 0, 8000));
        for (AuctionCarEntity car : cars(home)) assertEquals("上海市", car.getAuction_place_city_name());
        assertEquals("德锐沃直营·上海中心", home.tv_institution_name1.getText().toString());
        assertEquals(View.VISIBLE, home.ll_notice.getVisibility());
        assertEquals(3, home.rv_car.getAdapter().getItemCount());
        int all = cars(home).size();
        assertEquals(rows(post("auction", "get_car_list", "city", "上海市", "page_no", "1", "page_size", "20")), all);

        // price 5–10 (万): the preset, then submit
        click(home.getView(), R.id.ll_price);
        PopupWindow window = shadowOf(app()).getLatestPopupWindow();
        idleFor(100);
        RecyclerView presets = window.getContentView().findViewById(R.id.rv_price);
        presets.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_title).performClick();
        click(window.getContentView(), R.id.tv_submit);
        int want = rows(post("auction", "get_car_list", "city", "上海市", "min_price", "5", "max_price", "10", "page_no", "1", "page_size", "20"));
        assertTrue(want < all);
        assertTrue(idleUntil(() -> cars(home).size() == want, 8000));
        assertEquals(ContextCompat.getColor(app(), R.color.text_bg), home.tv_price.getCurrentTextColor());

        waitOutDoubleTap();
        click(home.getView(), R.id.ll_merchants1);
        Intent next = nextStarted();
        assertEquals(MerchantsDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    /** Select city: the city picked on Home is the one the car list then asks for. */
    @Test
    public void pickedCityIsTheCityTheCarListAsksFor() {
        HomeFragment home = openHome();
        MainActivity main = (MainActivity) home.getActivity();
        click(home.getView(), R.id.ll_city);
        SelectCityActivity pick = follow(SelectCityActivity.class, 3000);
        RecyclerView hot = pick.findViewById(R.id.rv_hot);
        assertTrue(idleUntil(() -> hot.getAdapter().getItemCount() > 1, 5000));
        // the located city (set by Home) heads the list
        assertEquals("上海市", ((android.widget.TextView) pick.findViewById(R.id.rv_location)
                .findViewById(R.id.tv_city_name)).getText().toString());
        List<CityEntity.HotListBean> cities = ((com.chad.library.adapter.base.BaseQuickAdapter) hot.getAdapter()).getData();
        int beijing = 0;
        while (!"北京市".equals(cities.get(beijing).getName())) beijing++;
        idleFor(10);
        hot.findViewHolderForAdapterPosition(beijing).itemView.findViewById(R.id.ll_layout).performClick();
        assertTrue(pick.isFinishing());
        shadowOf(main).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());

        assertEquals("北京市", home.tv_city.getText().toString());
        int want = rows(post("auction", "get_car_list", "city", "北京市", "page_no", "1", "page_size", "20"));
        assertTrue(want > 0);
        assertTrue(idleUntil(() -> cars(home).size() == want && "北京市".equals(cars(home).get(0).getAuction_place_city_name()), 8000));
    }

    /** Rule: a pick from a screen that only asks for a city (is_change false) leaves the lists' city alone. */
    @Test
    public void pickWithoutChangeLeavesTheListsCity() {
        PreferencesManager.getInstance().setLocationCity("上海市");
        SelectCityActivity pick = launch(new Intent(app(), SelectCityActivity.class).putExtra("is_change", false));
        RecyclerView hot = pick.findViewById(R.id.rv_hot);
        assertTrue(idleUntil(() -> hot.getAdapter().getItemCount() > 1, 5000));
        hot.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_layout).performClick();
        assertEquals(1026, shadowOf(pick).getResultCode());
        assertNotEquals("", shadowOf(pick).getResultIntent().getStringExtra("city_name"));
        assertEquals("上海市", App.getLocationCity());
    }

    /** Scan: consent, camera permission, then a link read from a picked picture opens in the web view. */
    @Test
    public void scanReadsACodeFromAPickedPicture() throws Exception {
        PreferencesManager.getInstance().setIs_Camera_Permission("");
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        HomeFragment home = openHome();
        waitOutDoubleTap();
        click(home.getView(), R.id.iv_scan);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(App.is_camera());
        CaptureActivity capture = follow(CaptureActivity.class, 3000);

        String link = server().baseUrl() + "files/authorize.txt";
        pickPicture(capture, qrCode(link));
        assertTrue(idleUntil(capture::isFinishing, 8000));
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(link, web.getStringExtra("url"));
    }

    /** Rules: other text is copied to the clipboard; a picture without a code shows the failure tip and the screen stays. */
    @Test
    public void plainTextIsCopiedAndAPictureWithoutACodeShowsTheTip() throws Exception {
        CaptureActivity capture = launch(CaptureActivity.class);
        BufferedImage blank = new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB);
        pickPicture(capture, blank);
        assertTrue(idleUntil(() -> "未识别到二维码，请重试".equals(ShadowToast.getTextOfLatestToast()), 8000));
        assertFalse(capture.isFinishing());

        pickPicture(capture, qrCode("LSVAM4187C2184512"));
        assertTrue(idleUntil(capture::isFinishing, 8000));
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("LSVAM4187C2184512", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(app().getString(R.string.Copied_to_clipboard), ShadowToast.getTextOfLatestToast());
    }

    private static BufferedImage qrCode(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
        }
        return image;
    }

    /** Taps the album button and answers the picker with the picture saved as a file. */
    private static void pickPicture(CaptureActivity capture, BufferedImage picture) throws Exception {
        File file = File.createTempFile("scan", ".png");
        ImageIO.write(picture, "png", file);
        waitOutDoubleTap();
        click(capture.getWindow().getDecorView(), R.id.albumLayout);
        Intent picker = shadowOf(capture).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadowOf(capture).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
