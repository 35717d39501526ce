/*
 * Runs the arbitration flow against the stub server and checks its ledger and the order status
 * directly. picture() downloads the server's icon into a temporary PNG and wraps it as a
 * LocalMedia, which is fed to the picture selector's result callback. arbitrationOf finds the
 * arbitration recorded for an order while holding the shared state's lock. The first test starts
 * from the orders list's arbitration button, uploads two pictures, deletes one, submits, and
 * withdraws the claim from the details screen. The second test launches the form directly and has
 * the server refuse an empty submission. It then creates a claim by a direct post, moves its
 * review deadline into the past, and agrees to the result. Both tests start from
 * OrderTest.wonOrder.
 */
package com.dratevo.car.main.tab5.carArbitrate;

import org.junit.Rule;
import org.junit.rules.TestRule;
import com.dratevo.car.AppRunner;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.main.tab5.carArbitrate.add.CarArbitrateAddActivity;
import com.dratevo.car.main.tab5.carArbitrate.details.CarArbitrateDetailsActivity;
import com.dratevo.car.main.tab5.order.OrderActivity;
import com.dratevo.car.main.tab5.order.OrderTest;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.SelectorProviders;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import stubserver.Arbitration;
import stubserver.AuctionOrder;
import stubserver.Ledger;

/** Arbitration: a first review applied for with pictures (one deleted again), its details, withdrawn; agreeing to a result. */
@RunWith(RobolectricTestRunner.class)
public class ArbitrateTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /**
     * The file holds real image bytes fetched over HTTP, so the form's upload sends a readable
     * PNG. Only the compress path is set on the returned LocalMedia.
     */
    static LocalMedia picture() throws Exception {
        File png = File.createTempFile("pic", ".png");
        try (InputStream in = new URL(server().baseUrl() + "images/icon.png").openStream()) {
            Files.write(png.toPath(), in.readAllBytes());
        }
        LocalMedia media = new LocalMedia();
        media.setCompressPath(png.getPath());
        return media;
    }

    /**
     * The lock is taken because the server mutates the same state on its own thread. reduce((a, b)
     * -> b) keeps the last match in the map's iteration order, and the method returns null when
     * the order has no arbitration.
     */
    static Arbitration arbitrationOf(AuctionOrder o) {
        synchronized (server().state()) {
            return Ledger.of(server().state()).arbitrations.values().stream()
                    .filter(a -> a.auction_order_id.equals(o.auction_order_id)).reduce((a, b) -> b).orElse(null);
        }
    }

    @Test
    public void applyWithPicturesThenWithdraw() throws Exception {
        server();
        App.cleanAsPerson();
        AuctionOrder o = OrderTest.wonOrder("13811500001");
        FragmentActivity orders = (FragmentActivity) launch(new Intent(app(), OrderActivity.class).putExtra("count", 1));
        // The orders pager can hold several fragments. Only a resumed, user-visible one with a
        // view is the shown tab, and if several qualify, the last one in the manager's list wins.
        idleFor(600);
        RecyclerView rv = null;
        for (androidx.fragment.app.Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (f.isResumed() && f.getUserVisibleHint() && f.getView() != null) rv = f.getView().findViewById(R.id.mRecyclerView);
        }
        // The list is copied into an effectively final local so the lambdas below can capture it.
        RecyclerView list = rv;
        assertTrue(idleUntil(() -> list.findViewHolderForAdapterPosition(0) != null, 5000));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_arbitration).performClick();
        CarArbitrateAddActivity add = follow(CarArbitrateAddActivity.class, 3000);
        View root = add.getWindow().getDecorView();
        // The form fills its car name from a server reply, so the test waits for it before
        // touching the picture grid.
        assertTrue(idleUntil(() -> text(root, R.id.tv_car_name).contains("特斯拉"), 5000));

        // two pictures of the model dispute uploaded, then one deleted in the preview
        idleFor(1000); // PictureSelector ignores a start within 600 ms of its clock's zero
        RecyclerView grid = add.findViewById(R.id.rv_che_xin);
        // The permission dialog only appears when read/write access is not yet granted. That state
        // is therefore read before the click, and the dialog is confirmed only in that case.
        boolean asked = !App.is_read_write();
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.fiv).performClick();
        if (asked) click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(picture());
        chosen.add(picture());
        // Calling the selector's onResultCallListener directly delivers the two files as if they
        // had been picked. The grid then holds two pictures plus its add cell, which makes the
        // item count 3.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        assertTrue(idleUntil(() -> grid.getAdapter().getItemCount() == 3 && grid.findViewHolderForAdapterPosition(1) != null, 5000));
        assertTrue(idleUntil(() -> !latestDialog().isShowing(), 5000)); // both uploads are back
        idleFor(1000);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fiv).performClick();
        // Deleting preview index 1 leaves one picture plus the add cell, so the count is 2. The
        // submitted claim therefore carries exactly one pic_url.
        SelectorProviders.getInstance().getSelectorConfig().onExternalPreviewEventListener.onPreviewDelete(1);
        assertEquals(2, grid.getAdapter().getItemCount());

        type(root, R.id.et_chexing, "车型与描述不符");
        Thread.sleep(600); // past DoubleUtils' debounce
        click(root, R.id.tv_submit);
        assertTrue(idleUntil(() -> arbitrationOf(o) != null, 5000));
        Arbitration a = arbitrationOf(o);
        assertEquals("车型争议", a.claims.get(0).category_name);
        assertEquals("车型与描述不符", a.claims.get(0).contents);
        assertEquals(1, a.claims.get(0).pic_url.size());
        // Submitting moves the order into ARBITRATION. Withdrawing, below, moves it back to
        // INSPECTION.
        assertEquals(AuctionOrder.ARBITRATION, o.status);

        // its details, withdrawn
        CarArbitrateDetailsActivity details = follow(CarArbitrateDetailsActivity.class, 3000);
        View d = details.getWindow().getDecorView();
        assertTrue(idleUntil(() -> d.findViewById(R.id.tv_cancel).getVisibility() == View.VISIBLE, 5000));
        Thread.sleep(600); // past DoubleUtils' debounce
        click(d, R.id.tv_cancel);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // a is the ledger's own object, which the server updates in place, so its status can be
        // polled without looking it up again.
        assertTrue(idleUntil(() -> Arbitration.CLOSED.equals(a.status), 5000));
        assertEquals("已撤销", a.closed_text);
        assertEquals(AuctionOrder.INSPECTION, o.status);
    }

    /** Rules: an empty form is refused by the server; a decided first review is agreed to. */
    @Test
    public void emptyFormRefusedAndResultAgreed() throws Exception {
        server();
        App.cleanAsPerson();
        AuctionOrder o = OrderTest.wonOrder("13811500002");
        // The form is opened directly with the order id and arbitrate_type "1", bypassing the
        // orders list.
        CarArbitrateAddActivity add = launch(new Intent(app(), CarArbitrateAddActivity.class)
                .putExtra("order_id", o.auction_order_id).putExtra("arbitrate_type", "1"));
        idleFor(1000);
        Thread.sleep(600); // past DoubleUtils' debounce
        click(add.getWindow().getDecorView(), R.id.tv_submit);
        // The refusal arrives only as a toast. The assertNull check then confirms that the server
        // recorded nothing.
        assertTrue(idleUntil(() -> "请填写争议内容或上传图片".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertNull(arbitrationOf(o));

        // The claim is created through the API with one claim whose pic_url is an empty string. No
        // pictures are needed for the agree path.
        post("arbitrate", "create_data", "auction_order_id", o.auction_order_id, "arbitrate_type", "1",
                "detail_json", "[{\"category_name\":\"车况争议\",\"contents\":\"漆面有修补\",\"pic_url\":\"\"}]",
                "app_user_id", o.user_id);
        Arbitration a = arbitrationOf(o);
        synchronized (server().state()) {
            // The deadline is set one second in the past under the lock, which lets the server
            // report the claim as DECIDED when the details load.
            a.review_deadline_millis = System.currentTimeMillis() - 1000; // the institution's review time is over
        }
        Activity details = launch(new Intent(app(), CarArbitrateDetailsActivity.class)
                .putExtra("auction_dealarbitrate_id", a.auction_dealarbitrate_id));
        View d = details.getWindow().getDecorView();
        // isShown is true only when the view and all its ancestors are visible, so the agree
        // button must really be on screen.
        assertTrue(idleUntil(() -> d.findViewById(R.id.tv_agree).isShown(), 5000));
        assertEquals(Arbitration.DECIDED, a.status);
        Thread.sleep(600); // past DoubleUtils' debounce
        click(d, R.id.tv_agree);
        click(latestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        assertTrue(idleUntil(() -> Arbitration.CLOSED.equals(a.status), 5000));
        assertEquals("已同意初审", a.closed_text);
        assertEquals(AuctionOrder.INSPECTION, o.status);
    }
}
