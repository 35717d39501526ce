/*
 * Follows a plate block record from start to end. A template is stored straight through the
 * server, and the list's select button then leads through a photo popup and a confirm dialog to
 * the picture picker. MaintenanceTest's helpers open the picker and feed it a picture, which leads
 * to the block list. The record's detail screen is opened, and its share and save are checked.
 * Back on the list, batch delete is checked both on the screen and in the server's block list.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab3.AiPlate.add.AddAiPlateListActivity;
import com.dratevo.car.main.tab3.AiPlate.aiPlateBlock.details.AiPlateBlockDetailsActivity;
import com.dratevo.car.main.tab3.ServiceTabTest;
import com.dratevo.car.main.tab3.maintenance.MaintenanceTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** AI plate blocks: a car photo covered with a template, the records, the detail, batch delete. */
@RunWith(RobolectricTestRunner.class)
public class AiPlateBlockTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    @Before
    public void setUp() {
        server();
    }

    /** Plate blocks: a gallery photo with a template makes a record; its detail shares (no WeChat here); batch delete. */
    @Test
    public void photoWithATemplateMakesARecordThatOpensAndIsBatchDeleted() throws Exception {
        ServiceTabTest.loginFresh();
        // Storing the template through post skips the add screen and leaves one template at row 0
        // of the list.
        post("services", "create_template_data", "title", "拍车专用", "bg_color", "#1D4FB3", "font_color", "#FFFFFF",
                "bg_text", "蓝色", "font_text", "白色", "app_user_id", App.getAppUserId());
        AddAiPlateListActivity list = launch(AddAiPlateListActivity.class);
        // Must run before the tap that starts the picker, or the picker may drop that start as a
        // double tap.
        MaintenanceTest.allowPictureSelector();
        row(list.findViewById(R.id.mRecyclerView), 0).findViewById(R.id.tv_select).performClick();
        assertTrue(idleUntil(() -> shadowOf(app()).getLatestPopupWindow() != null, 5000));
        click(shadowOf(app()).getLatestPopupWindow().getContentView(), R.id.tv_photo);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // Hands the picture to the picker's callback, and the app then goes on to the block list.
        MaintenanceTest.choosePicture();

        AiPlateBlockActivity blocks = follow(AiPlateBlockActivity.class, 8000);
        View first = row(blocks.mRecyclerView, 0);
        // The first row's status reads 生成成功 once the block is made.
        assertEquals("生成成功", text(first, R.id.tv_status));
        click(first, R.id.tv_look);
        AiPlateBlockDetailsActivity details = follow(AiPlateBlockDetailsActivity.class, 3000);
        Thread.sleep(600); // past DoubleUtils' double-tap guard (wall clock)
        click(details.getWindow().getDecorView(), R.id.tv_share);
        assertTrue(idleUntil(() -> "手机上微信版本不支持分享功能".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // Granted before tv_download is tapped, so the save does not stop at a permission check.
        shadowOf(app()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        Thread.sleep(600);
        // the save waits for Glide to hand the screen its picture
        assertTrue(idleUntil(() -> ReflectionHelpers.getField(details, "mBitmap") != null, 8000));
        click(details.getWindow().getDecorView(), R.id.tv_download);
        // the picture goes into the gallery (Robolectric's CountDownTimer never finishes, so no toast)
        assertTrue(idleUntil(() -> !shadowOf(app().getContentResolver()).getInsertStatements().isEmpty(), 5000));
        android.content.ContentValues saved = shadowOf(app().getContentResolver()).getInsertStatements().get(0).getContentValues();
        assertTrue(saved.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("Dratevo_"));
        // The saved picture has a display name starting with "Dratevo_" and is stored under
        // Pictures/lanlianpai.
        assertEquals("Pictures/lanlianpai", saved.getAsString(MediaStore.Images.Media.RELATIVE_PATH));

        Thread.sleep(600);
        // On the block list, mTvConfirm turns on selection and shows the ll_bottom bar.
        click(blocks.getWindow().getDecorView(), R.id.mTvConfirm);
        assertEquals(View.VISIBLE, blocks.ll_bottom.getVisibility());
        Thread.sleep(600);
        click(blocks.ll_bottom, R.id.tv_del);
        // Deleting with no row selected only shows a toast.
        assertEquals("请先选择", ShadowToast.getTextOfLatestToast());
        // Tapping a row's ll_layout selects that row for the batch delete.
        row(blocks.mRecyclerView, 0).findViewById(R.id.ll_layout).performClick();
        Thread.sleep(600);
        click(blocks.ll_bottom, R.id.tv_del);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // The delete reaches the server after a delay, so the block list is polled until it is
        // empty.
        assertTrue(idleUntil(() -> post("services", "get_block_list", "page_no", "1", "page_size", "20",
                "app_user_id", App.getAppUserId()).contains("\"datalist\":[]"), 8000));
        // Once the delete is done, the selection bar is hidden again.
        assertTrue(idleUntil(() -> blocks.ll_bottom.getVisibility() == View.GONE, 5000));
    }
}
