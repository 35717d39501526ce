/*
 * Drives the AI plate template screens against the test server and checks both the screens and the
 * server's stored templates. The first test goes from the intro to the add screen, fills the title
 * and two colours through pickColour, and submits. It then edits the template from the list, hands
 * the edit result back to the list, and deletes the template. The second test checks the order in
 * which submit rejects missing input. templates() reads the current user's first page, so each
 * test logs in a fresh user whose list starts empty.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab3.AiPlate.AiPlateActivity;
import com.dratevo.car.main.tab3.ServiceTabTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** AI plate templates: the first one from the intro, then edit and delete in the list. */
@RunWith(RobolectricTestRunner.class)
public class AddAiPlateTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        // Called before every test only for its effect; the post(...) helpers and the screens use
        // the same server.
        server();
    }

    /** Picks the colour at that place in the colour popup the tap opened, then closes the popup. */
    private static void pickColour(View root, int id, int place) throws InterruptedException {
        click(root, id);
        // The popup is found as the latest popup window, so the isShowing check keeps a popup
        // closed by an earlier pick from being read.
        assertTrue(idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null
                && shadowOf(app()).getLatestPopupWindow().isShowing(), 8000));
        // The colour list lives in the popup's content view, not in the activity's views.
        RecyclerView colours = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_color);
        // Rows are bound only after layout, and until then findViewHolderForAdapterPosition
        // returns null.
        assertTrue(idleUntil(() -> colours.findViewHolderForAdapterPosition(place) != null, 5000));
        Thread.sleep(600); // past DoubleUtils' double-tap guard (wall clock)
        colours.findViewHolderForAdapterPosition(place).itemView.findViewById(R.id.ll_layout).performClick();
        // The popup is closed so that the next pickColour call has to wait for a newly shown
        // popup.
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.iv_close);
    }

    private static String templates() {
        // Returns the raw JSON text of page 1 (up to 20) of the current user's templates, so
        // callers test it with contains; an empty list shows as "datalist":[].
        return post("services", "get_template_list", "page_no", "1", "page_size", "20", "app_user_id", App.getAppUserId());
    }

    /** AI plate templates: the intro's first template (text, colours), then edit and delete from the list. */
    @Test
    public void firstTemplateFromTheIntroThenEditAndDelete() throws Exception {
        // A new user has no templates, so the later edit and delete act on this test's template at
        // row 0.
        ServiceTabTest.loginFresh();
        AiPlateActivity intro = launch(AiPlateActivity.class);
        Thread.sleep(600); // past DoubleUtils' double-tap guard (wall clock)
        click(intro.getWindow().getDecorView(), R.id.mTvConfirm);
        // Waits up to 3 s for the intro's confirm to start the add screen, and returns that
        // screen.
        AddAiPlateActivity add = follow(AddAiPlateActivity.class, 3000);
        View root = add.getWindow().getDecorView();
        type(root, R.id.et_title, "拍车专用");
        // Typing into et_title updates the tv_title preview straight away.
        assertEquals("拍车专用", add.tv_title.getText().toString());
        // In the font list, place 2 carries the label 红色, and in the background list place 0
        // carries 蓝色, as the asserts show.
        pickColour(root, R.id.ll_font_color, 2);
        assertEquals("红色", add.tv_font_color.getText().toString());
        pickColour(root, R.id.ll_bg_color, 0);
        assertEquals("蓝色", add.tv_bg_color.getText().toString());
        Thread.sleep(600);
        click(root, R.id.tv_submit);
        AddAiPlateListActivity list = follow(AddAiPlateListActivity.class, 5000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The server stores the colour's label text as font_text.
        assertTrue(templates().contains("\"font_text\":\"红色\""));

        RecyclerView rows = list.findViewById(R.id.mRecyclerView);
        assertTrue(idleUntil(() -> rows.findViewHolderForAdapterPosition(0) != null, 8000));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_edit).performClick();
        // Robolectric records the started-for-result intent instead of opening it, so the test
        // launches it and later returns the result itself.
        ShadowActivity.IntentForResult asked = shadowOf(list).getNextStartedActivityForResult();
        AddAiPlateActivity edit = launch(asked.intent);
        // The edit screen fills its fields from the server, so the title is polled rather than
        // read at once.
        assertTrue(idleUntil(() -> "拍车专用".equals(edit.et_title.getText().toString()), 8000));
        assertEquals("红色", edit.tv_font_color.getText().toString());
        // Place 1 in the font list is 黑色, which the server check below expects.
        pickColour(edit.getWindow().getDecorView(), R.id.ll_font_color, 1);
        Thread.sleep(600);
        click(edit.getWindow().getDecorView(), R.id.tv_submit);
        assertTrue(idleUntil(edit::isFinishing, 8000));
        // The edit screen finishes with result code 1026, and that same code is what the list is
        // given back.
        assertEquals(1026, shadowOf(edit).getResultCode());
        assertTrue(templates().contains("\"font_text\":\"黑色\""));
        // Without this call the list is never told about the edit, because the recorded intent has
        // no real link to it.
        shadowOf(list).receiveResult(asked.intent, 1026, new Intent());
        // the list reloads page 1 with the edited template
        assertTrue(idleUntil(() -> "黑色".equals(((com.chad.library.adapter.base.BaseQuickAdapter<com.dratevo.car.entity.AddAiPlateListEntity, ?>)
                rows.getAdapter()).getData().get(0).getFont_text()) && rows.findViewHolderForAdapterPosition(0) != null, 8000));
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_del).performClick();
        // tv_del only opens a confirm dialog, and the delete goes out from its tv_confirm.
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // Polls the adapter data, because after the delete no row view remains to look for.
        assertTrue(idleUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().isEmpty(), 8000));
        assertFalse(templates().contains("拍车专用"));
    }

    /** A template needs its text, then a background, then a font colour. */
    @Test
    public void submitAsksForTextThenBackgroundThenFont() throws Exception {
        ServiceTabTest.loginFresh();
        // Opened directly with an empty "id" extra instead of through the intro.
        AddAiPlateActivity add = launch(new Intent(app(), AddAiPlateActivity.class).putExtra("id", ""));
        View root = add.getWindow().getDecorView();
        // A title of only spaces counts as no text, so the first check still fails.
        type(root, R.id.et_title, "   ");
        Thread.sleep(600);
        click(root, R.id.tv_submit);
        assertEquals("请先编辑文字", ShadowToast.getTextOfLatestToast());
        type(root, R.id.et_title, "拍车");
        Thread.sleep(600);
        click(root, R.id.tv_submit);
        assertEquals("请选择背景色", ShadowToast.getTextOfLatestToast());
        // Only the background is picked (place 4), which leaves the font colour as the last
        // missing input.
        pickColour(root, R.id.ll_bg_color, 4);
        Thread.sleep(600);
        click(root, R.id.tv_submit);
        assertEquals("请选择字体色", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, add.v_bg_color.getVisibility());
        // None of the submits got through, so the fresh user's template list is still empty on the
        // server.
        assertTrue(templates().contains("\"datalist\":[]"));
    }
}
