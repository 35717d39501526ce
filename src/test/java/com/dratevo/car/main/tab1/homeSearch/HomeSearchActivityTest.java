/*
 * Exercises the search screen against the stub server, and each test starts with an empty saved
 * history and click debouncing reset. The open helper either walks in from Home or launches the
 * screen directly. In both cases it waits for the six hot keywords, so the screen has finished its
 * first load. Results are read from the adapter of the merchants page fragment, and the saved
 * history is checked as the JSON string held in PreferencesManager.
 */
package com.dratevo.car.main.tab1.homeSearch;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.entity.MerchantsListEntity;
import com.dratevo.car.main.tab1.HomeFragmentTest;
import com.dratevo.car.main.tab1.preferredMerchants.PreferredMerchantsFragment;
import com.dratevo.car.utils.PreferencesManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/** Search: hot keywords, a typed keyword searching the organisations, the history kept and cleared. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() throws ReflectiveOperationException {
        server();
        HomeFragmentTest.enableClicks();
        App.cleanAsPerson();
        // An empty string means no saved history, so a test's own searches are the only terms that
        // can appear.
        PreferencesManager.getInstance().setHistoryList("");
    }

    private static HomeSearchActivity open(boolean fromHome) {
        if (fromHome) click(HomeFragmentTest.openHome().getView(), R.id.ll_search);
        HomeSearchActivity search = fromHome ? follow(HomeSearchActivity.class, 3000) : launch(new Intent(app(), HomeSearchActivity.class));
        // Waiting until the hot-keyword list holds six entries makes sure the first load has
        // completed before a test types or taps.
        assertTrue(idleUntil(() -> search.rv_recommend.getAdapter().getItemCount() == 6, 5000));
        return search;
    }

    /**
     * Scans the attached fragments for the merchants page and returns its adapter's backing list;
     * fails the test if that page was never added.
     */
    private static List<MerchantsListEntity> merchants(HomeSearchActivity search) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (f instanceof PreferredMerchantsFragment) {
                RecyclerView list = f.getView().findViewById(R.id.mRecyclerView);
                return ((BaseQuickAdapter) list.getAdapter()).getData();
            }
        }
        throw new AssertionError("no merchants page");
    }

    /** Search: the typed keyword finds the merchant, is kept in the history and the bin clears it. */
    @Test
    public void typedKeywordSearchesMerchantsAndIsKeptInTheHistory() {
        HomeSearchActivity search = open(true);
        search.mEtSearch.setText("沪通");
        click(search.getWindow().getDecorView(), R.id.tv_search);
        assertEquals(View.GONE, search.ll_search_hint.getVisibility());
        assertTrue(idleUntil(() -> merchants(search).size() == 1, 5000));
        assertEquals("沪通二手车商行", merchants(search).get(0).getInstitution_name());
        // History is stored as a JSON array of strings, so one search gives a one-element array.
        assertEquals("[\"沪通\"]", PreferencesManager.getInstance().getHistoryList());
        search.finish();

        // Opened directly this time, so the history row must come from the saved preference rather
        // than from the finished screen.
        HomeSearchActivity again = open(false);
        assertEquals(View.VISIBLE, again.ll_history.getVisibility());
        assertEquals(1, again.rv_history.getAdapter().getItemCount());
        click(again.getWindow().getDecorView(), R.id.iv_del);
        assertEquals(View.GONE, again.ll_history.getVisibility());
        assertEquals("", PreferencesManager.getInstance().getHistoryList());
    }

    /** Rule: searching with nothing typed only asks for a keyword. */
    @Test
    public void emptySearchAsksForAKeyword() {
        HomeSearchActivity search = open(false);
        // Whitespace alone counts as no keyword: the screen must show the prompt, keep the hint
        // visible and save nothing.
        search.mEtSearch.setText("  ");
        click(search.getWindow().getDecorView(), R.id.tv_search);
        assertEquals("请输入关键词搜索", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, search.ll_search_hint.getVisibility());
        assertEquals("", PreferencesManager.getInstance().getHistoryList());
    }

    /** History: a term that fell past the 20 kept entries is shown and saved first when searched again. */
    @Test
    public void termDroppedFromTheHistoryComesBackFirst() {
        List<String> kept = new ArrayList<>();
        for (int i = 0; i < 20; i++) kept.add("车" + i);
        PreferencesManager.getInstance().setHistoryList(new Gson().toJson(kept));
        HomeSearchActivity search = open(false);
        // Trace: 新词 goes in front of 车0, which pushes 车19, the last of the 20, out of the list.
        // Searching 车19 then puts it back in front, so the saved array must begin 车19, 新词, 车0.
        for (String term : new String[]{"新词", "车19"}) {
            search.mEtSearch.setText(term);
            click(search.getWindow().getDecorView(), R.id.tv_search);
        }
        assertTrue(PreferencesManager.getInstance().getHistoryList().startsWith("[\"车19\",\"新词\",\"车0\""));
        assertEquals("车19", ((BaseQuickAdapter<?, ?>) search.rv_history.getAdapter()).getItem(0));
    }
}
