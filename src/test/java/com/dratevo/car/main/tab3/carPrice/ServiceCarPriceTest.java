/*
 * Tests the car price valuation form and its result screen. Each input arrives a different way.
 * Model and city come back through ServiceTabTest.answer, which returns a result for the picker
 * activity the form started. The first-registration month is set by pickMonth turning the dialog's
 * wheels, and kilometres are typed. The first test checks the prices, city, mileage and condition
 * tab of the result screen, plus the order stored on the server. The second test checks the model
 * hint and both ends of the month picker.
 */
package com.dratevo.car.main.tab3.carPrice;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.dratevo.car.R;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab3.ServiceTabTest;
import com.dratevo.car.main.tab4.carBrand.CarBrandActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The car price valuation: model, registration month, city and kilometres, then the valuation. */
@RunWith(RobolectricTestRunner.class)
public class ServiceCarPriceTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    private static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** Opens the month picker, turns its wheels to those places and confirms. */
    private static void pickMonth(ServiceCarPriceActivity a, int yearIndex, int monthIndex) {
        // The tap opens the month dialog, which latestDialog then returns.
        click(root(a), R.id.tv_plate_first_date);
        View picker = latestDialog().getWindow().getDecorView();
        ((WheelView) picker.findViewById(R.id.year)).setCurrentItem(yearIndex);
        ((WheelView) picker.findViewById(R.id.month)).setCurrentItem(monthIndex);
        // Only the confirm button writes the chosen month into tv_plate_first_date.
        click(picker, R.id.tv_submit);
    }

    /** Car price valuation: brand/series/model, month, city, kilometres → the valuation and its order record. */
    @Test
    public void valuationOfAPickedModelShowsThePricesByCondition() throws Exception {
        ServiceTabTest.loginFresh();
        ServiceCarPriceActivity a = launch(ServiceCarPriceActivity.class);
        click(root(a), R.id.tv_car_model);
        // These extras stand in for the model picker's reply, and the form shows the full_name.
        ServiceTabTest.answer(a, CarBrandActivity.class, new Intent().putExtra("model_name", "40 TFSI 时尚动感型")
                .putExtra("model_id", "1101").putExtra("full_name", "奥迪A4L 40 TFSI 时尚动感型"));
        assertEquals("奥迪A4L 40 TFSI 时尚动感型", a.tv_car_model.getText().toString());
        pickMonth(a, 2023 - 2000, 5);
        assertEquals("2023-06", a.tv_plate_first_date.getText().toString());
        click(root(a), R.id.tv_city);
        ServiceTabTest.answer(a, SelectCityActivity.class, new Intent().putExtra("city_name", "上海市"));
        // Kilometres are entered in units of ten thousand, so "3.5" shows as "3.5万公里" on the
        // result screen.
        type(root(a), R.id.et_kilometers, "3.5");
        Thread.sleep(600); // past DoubleUtils' double-tap guard (wall clock)
        click(root(a), R.id.tv_query);

        ServiceCarPriceInfoActivity info = follow(ServiceCarPriceInfoActivity.class, 3000);
        // Prices arrive from the server, so the test waits until a purchase price is shown.
        assertTrue(idleUntil(() -> info.tv_purchasing_price.getText().length() > 0, 8000));
        // Two decimal places with no unit attached, for example "12.34".
        assertTrue(info.tv_purchasing_price.getText().toString().matches("\\d+\\.\\d\\d"));// the layout shows the unit
        assertEquals("上海市", info.tv_city_name.getText().toString());
        assertEquals("3.5万公里", info.tv_kilometers.getText().toString());
        String general = info.tv_sales_price.getText().toString();
        // The tab at position 2 chooses another condition, and the sales price must differ from
        // the first one shown.
        info.rv_tab.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_text).performClick();
        assertNotEquals(general, info.tv_sales_price.getText().toString());
        // The query is stored as an order with service type 5 and status 0, carrying the month
        // "2023-06".
        assertTrue(post("services", "get_list", "service_type", "5", "status", "0", "page_no", "1", "page_size", "20",
                "app_user_id", com.dratevo.car.App.getAppUserId()).contains("\"plate_first_date\":\"2023-06\""));
    }

    /** The query asks for each input in turn; the month picker runs from January 2000 to this month. */
    @Test
    public void queryAsksForEachInputAndThePickerStartsInJanuary2000() throws Exception {
        ServiceTabTest.loginFresh();
        ServiceCarPriceActivity a = launch(ServiceCarPriceActivity.class);
        Thread.sleep(600);
        click(root(a), R.id.tv_query);
        // With an empty form, the model is checked first.
        assertEquals("请先选择车型", ShadowToast.getTextOfLatestToast());
        pickMonth(a, 0, 0);
        assertEquals("2000-01", a.tv_plate_first_date.getText().toString());
        Calendar now = Calendar.getInstance();
        // The indexes go past the wheels' ends, and the result must be the current year and month,
        // not December. In March, for example, it reads "-03".
        pickMonth(a, 999, 11);
        assertEquals(String.format("%d-%02d", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1),
                a.tv_plate_first_date.getText().toString());
    }
}
