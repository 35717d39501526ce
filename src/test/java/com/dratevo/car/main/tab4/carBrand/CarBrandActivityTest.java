/*
 * Checks the brand → series → model picker, CarBrandActivity, which works through popups opened
 * one after another. popupAfter waits for a popup different from the one already known, tapFirst
 * taps into the nested per-group lists, and openAndTapHotBrand starts the chain from the first hot
 * brand. The default mode must run through both popups and return a model that the server also
 * lists for the brand's first series. Subscription mode must return at the series popup instead.
 */
package com.dratevo.car.main.tab4.carBrand;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.R;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.entity.CarBrandEntity;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Brand → series → model (CarBrandActivity and its popups). */
@RunWith(RobolectricTestRunner.class)
public class CarBrandActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    /** The popup shown after `before`, its content once it shows. */
    static View popupAfter(PopupWindow before) {
        // A one-element array lets the lambda keep the window it found. The check against before
        // stops the already-open series popup from being taken for the model popup.
        PopupWindow[] w = new PopupWindow[1];
        assertTrue(idleUntil(() -> (w[0] = shadowOf(app()).getLatestPopupWindow()) != null && w[0] != before, 5000));
        // The extra 100 ms lets the new popup's list bind its rows before any row is looked up.
        idleFor(100);
        return w[0].getContentView();
    }

    /** Taps the first row of the first group in a grouped list (group rows hold an rv_sub list). */
    static void tapFirst(RecyclerView groups, int group) {
        // Group rows hold their own RecyclerView, so the tap goes to row 0 of that group's rv_sub
        // and not to the group row itself.
        RecyclerView sub = groups.findViewHolderForAdapterPosition(group).itemView.findViewById(R.id.rv_sub);
        sub.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
    }

    /**
     * Launches with the caller's intent, which sets the mode, waits for the hot brands, then taps
     * the first one. That tap opens the series popup.
     */
    static CarBrandActivity openAndTapHotBrand(Intent intent) {
        CarBrandActivity a = launch(intent);
        RecyclerView hot = a.findViewById(R.id.rv_hot);
        assertTrue(idleUntil(() -> hot.getAdapter().getItemCount() > 0, 5000));
        idleFor(100);
        hot.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        return a;
    }

    /** As the car-price service opens it: brand, series, then model; the model returns to the caller. */
    @Test
    public void brandSeriesModelReturnsTheModel() {
        // The expected brand is read from the same get_brand_list request the screen makes, so
        // both sides see the same first hot brand.
        CarBrandEntity brands = new Gson().fromJson(BasePresenter.getData(post("basic", "get_brand_list")), CarBrandEntity.class);
        String brand = brands.getHot_list().get(0).getBrand_id();
        CarBrandActivity a = openAndTapHotBrand(new Intent(app(), CarBrandActivity.class));
        // null, because no earlier popup exists, so any popup counts as the series popup.
        View series = popupAfter(null);
        assertEquals(brands.getHot_list().get(0).getBrand_name(), text(series, R.id.tv_brand_name));
        // Kept so that popupAfter can tell the model popup apart from this one.
        PopupWindow seriesWindow = shadowOf(app()).getLatestPopupWindow();
        tapFirst(series.findViewById(R.id.rv_series), 0);
        View models = popupAfter(seriesWindow);
        tapFirst(models.findViewById(R.id.rv_series), 0);

        assertTrue(a.isFinishing());
        // Picking the model finishes the screen with result code 1026, the same code the
        // subscription test expects.
        assertEquals(1026, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        String modelId = result.getStringExtra("model_id");
        // The expected model is worked out from the server alone: the brand's series list, then
        // series_list[0] of group 0, then that series' models, which must include the returned
        // model_id.
        String seriesId = BasePresenter.getJson(post("basic", "get_series_list", "brand_id", brand), "datalist");
        assertTrue(post("basic", "get_model_list", "series_id", new Gson().fromJson(seriesId, com.google.gson.JsonArray.class)
                .get(0).getAsJsonObject().getAsJsonArray("series_list").get(0).getAsJsonObject().get("series_id").getAsString())
                .contains("\"model_id\":\"" + modelId + "\""));
        assertFalse(result.getStringExtra("full_name").isEmpty());
    }

    /** For a subscription: the series is the pick, and 不限 returns the brand with no series. */
    @Test
    public void subscriptionReturnsTheSeriesOrAnyOfTheBrand() {
        CarBrandActivity a = openAndTapHotBrand(new Intent(app(), CarBrandActivity.class).putExtra("is_subscribe", true));
        View series = popupAfter(null);
        // the header row is 不限
        ((RecyclerView) series.findViewById(R.id.rv_series)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_layout).performClick();
        // In subscription mode the series popup's header row returns at once with result code
        // 1026. brand_id is set and series_id is empty, and no model popup opens.
        assertEquals(1026, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        assertFalse(result.getStringExtra("brand_id").isEmpty());
        assertEquals("", result.getStringExtra("series_id"));
    }
}
