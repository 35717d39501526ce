/*
 * Tests the version check and push handling of MainActivity opened directly for a logged-in user.
 * setUp saves the stub server's first version record and logs in, which also opens push for that
 * user. Tests raise ver_code or change is_must under the State lock before opening MainActivity,
 * and tearDown restores both fields and destroys the opened MainActivities. Push tests call
 * PushService.push and read which activity the app then asks to start.
 */
package com.dratevo.car;

import org.junit.Rule;
import org.junit.rules.TestRule;
import static com.dratevo.car.AppRunner.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;

import com.dratevo.car.main.tab1.dialog.UpdateDialog;
import com.dratevo.car.main.tab1.preferredMerchants.details.MerchantsDetailsActivity;
import com.dratevo.car.service.UpdateService;
import com.dratevo.car.web.MyWebViewActivity;
import com.push.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import stubserver.Catalog;
import stubserver.State;

/** Version check and update, push messages: MainActivity as the splash opens it for a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePushTest {
    @Rule
    public final TestRule screens = AppRunner.closeScreens();

    /**
     * The order matters: the refusal test compares this array with the requested permissions using
     * assertArrayEquals.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private Catalog.AppVersion release;
    private String verCode;
    private String isMust;

    /**
     * openMain builds its controllers directly, so AppRunner's rule does not see them; this list
     * lets closeMains destroy them.
     */
    private static final List<ActivityController<MainActivity>> OPENED = new ArrayList<>();

    /** Opens MainActivity as the splash does when the ad is not tapped; {@link #closeMains()} destroys it again. */
    public static MainActivity openMain() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        OPENED.add(main);
        return main.get();
    }

    /** Destroys the MainActivities a test opened, so their list timers stop ticking into later tests. */
    public static void closeMains() {
        // Called from tearDown and from a test; after the first call the list is empty, so a
        // second call does nothing.
        for (ActivityController<MainActivity> main : OPENED) {
            main.pause().stop().destroy();
        }
        OPENED.clear();
    }

    @Before
    public void setUp() {
        State st = server().state();
        // Every read and write of the version record here holds the state's monitor; the saved
        // values let tearDown undo each test's change.
        synchronized (st) {
            release = st.versions.get(0);
            verCode = release.ver_code;
            isMust = release.is_must;
        }
        // Logging in saves the user and opens push for its id, which the prompt rules and push
        // tests rely on.
        login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        closeMains();
        synchronized (server().state()) {
            release.ver_code = verCode;
            release.is_must = isMust;
        }
    }

    /** Raises the server's Android release, then opens Home and waits for the update prompt. */
    private UpdateDialog openWithRelease(String verCode, String isMust) {
        synchronized (server().state()) {
            release.ver_code = verCode;
            release.is_must = isMust;
        }
        openMain();
        // The version reply comes from the stub's HTTP thread, so the looper is idled repeatedly
        // with wall-clock waiting until the dialog shows.
        idleFor(1000);
        assertTrue(idleUntil(() -> latestDialog() instanceof UpdateDialog && latestDialog().isShowing(), 5000));
        return (UpdateDialog) latestDialog();
    }

    /** A newer server release: prompt, storage granted, UpdateService downloads link_url and opens the installer. */
    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        // Granting storage first lets confirm start UpdateService directly instead of asking for
        // permission.
        shadowOf(app()).grantPermissions(STORAGE);
        UpdateDialog dialog = openWithRelease("2", "0");
        View root = dialog.getWindow().getDecorView();
        assertEquals(release.notice, text(root, R.id.tv_update_text));
        // With is_must "0" cancel stays visible; the must-have test below expects it GONE with
        // "1".
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_cancel).getVisibility());
        click(root, R.id.tv_confirm);

        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        assertEquals(server().baseUrl() + "files/dratevo-car.apk", start.getStringExtra("FileSrc"));
        assertEquals(release.app_name, start.getStringExtra("AppName"));

        // The service is created and given startId 1 by hand, since Robolectric only records the
        // start request.
        ServiceController<UpdateService> service = Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The assignment inside the lambda keeps the first recorded activity intent, which must be
        // the installer view.
        assertTrue(idleUntil(() -> (install[0] = nextStarted()) != null, 5000));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), release.app_name + ".apk");
        // Reading the file back shows the download was saved under Downloads as app_name plus
        // ".apk", with the stub's content app_name + " 2".
        assertEquals(release.app_name + " 2", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    /** Rules: no prompt for the installed version or without a user; a must-have release hides cancel; refused storage only toasts. */
    @Test
    public void updateIsPromptedOnlyForNewerReleasesAndNeedsStorage() {
        // The release is still the saved one, so no prompt should appear within 1.5 s.
        openMain();
        idleFor(1000);
        assertFalse(idleUntil(() -> latestDialog() instanceof UpdateDialog, 1500));
        // With no user saved, even release "3" must not prompt.
        App.cleanAsPerson();
        synchronized (server().state()) {
            release.ver_code = "3";
        }
        openMain();
        idleFor(1000);
        assertFalse(idleUntil(() -> latestDialog() instanceof UpdateDialog, 1500));

        // Logs in again, since the must-have case below needs a user.
        login("13800000001", "123456");

        UpdateDialog dialog = openWithRelease("3", "1");
        View root = dialog.getWindow().getDecorView();
        assertEquals(View.GONE, root.findViewById(R.id.tv_cancel).getVisibility());
        click(root, R.id.tv_confirm);
        // The permission request comes from the instance MainActivity.mainActivity holds, so the
        // result is fed back to it by hand.
        MainActivity main = MainActivity.mainActivity;
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(STORAGE, request.requestedPermissions);
        main.onRequestPermissionsResult(request.requestCode, STORAGE,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idleFor(100);
        assertEquals("您拒绝了文件权限，无法更新", ShadowToast.getTextOfLatestToast());
        // A denial leaves no UpdateService start recorded, only the toast.
        assertNull(shadowOf(app()).getNextStartedService());
    }

    /** A message pushed to the logged-in user opens its web page or merchant; another user's doesn't arrive; bad extras only toast. */
    @Test
    public void pushedMessageOpensItsTarget() {
        String me = App.getAppUserId();
        String page = server().baseUrl() + "files/authorize.txt";
        openMain();
        // rtype "1" opens url1 in the web screen even though url is empty; rtype "3" below passes
        // url as the merchant id.
        assertTrue(PushService.push(app(), me, "平台公告", "{\"rtype\":\"1\",\"url\":\"\",\"url1\":\"" + page + "\"}"));
        idleFor(100);
        Intent web = nextStarted();
        assertEquals(MyWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(page, web.getStringExtra("url"));
        assertTrue(PushService.push(app(), me, "您关注的商家有新车", "{\"rtype\":\"3\",\"url\":\"2\"}"));
        idleFor(100);
        Intent merchant = nextStarted();
        assertEquals(MerchantsDetailsActivity.class.getName(), merchant.getComponent().getClassName());
        assertEquals("2", merchant.getStringExtra("id"));

        // Appending "0" gives a different user id, so push returns false and nothing is delivered.
        assertFalse(PushService.push(app(), me + "0", "新消息", "{\"rtype\":\"3\",\"url\":\"2\"}"));
        // Text that is not JSON is still delivered, but parsing fails and the toast carries the
        // JSONObject error.
        assertTrue(PushService.push(app(), me, "新消息", "not json"));
        idleFor(100);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("JSONObject"));
        // Neither the other user's message nor the bad one recorded an activity start.
        assertNull(nextStarted());
    }

    /** A destroyed MainActivity no longer handles pushes to the logged-in user. */
    @Test
    public void pushAfterMainIsDestroyedOpensNothing() {
        openMain();
        idleFor(1000);
        // Destroys the MainActivity before pushing; the push result is not asserted, only that no
        // activity start follows.
        closeMains();
        PushService.push(app(), App.getAppUserId(), "平台公告", "{\"rtype\":\"3\",\"url\":\"2\"}");
        idleFor(100);
        assertNull(nextStarted());
    }
}
