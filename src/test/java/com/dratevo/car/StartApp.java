package com.dratevo.car;

import static com.dratevo.car.AppRunner.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dratevo.car.main.user.LoginCodeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;

/**
 * The start (README: mvn test -Dtest=StartApp; not part of the test run): starts the stub API server,
 * launches the activity the manifest names as launcher, agrees to the consent dialog as a new user
 * would, waits for MainActivity's Home tab, opens each tab in turn and prints every screen reached
 * with its visible texts; on x86 (native graphics, see the pom's start-screenshots profile) it also saves
 * each screen as a PNG under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("stub API server at " + server().baseUrl());
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Activity splash = launch(launcher);
        idleFor(300);
        Dialog consent = latestDialog();
        print("consent dialog", consent.getWindow().getDecorView());
        click(consent.getWindow().getDecorView(), R.id.mTvConfirm);
        settle(splash);
        print(splash);

        MainActivity main = follow(MainActivity.class, 10000);
        idleFor(1000);
        settle(main);
        print(main);

        RecyclerView tabs = main.rv_tab;
        for (int i = 1; i < 5; i++) {
            tabs.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.fly_layout).performClick();
            settle(main);
            print(main);
            for (Intent next; (next = nextStarted()) != null; ) {
                if (next.getComponent() == null) continue;
                Activity screen = launch(next);
                settle(screen);
                print(screen);
                if (screen instanceof LoginCodeActivity) screen.finish();
            }
        }
    }

    /** Idles until the screen's texts stop changing (replies have arrived), at most 10 s. */
    private static void settle(Activity activity) {
        long end = System.currentTimeMillis() + 10000;
        String last = "";
        long stableSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            idleFor(200);
            String now = String.join("|", visibleTexts(activity.getWindow().getDecorView()));
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 800) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static void print(Activity activity) {
        print(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
    }

    private static int screens;

    private static void print(String title, View root) {
        List<String> texts = visibleTexts(root);
        System.out.println("== " + title);
        System.out.println("   " + String.join(" | ", texts));
        if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/screens", String.format("%02d-%s.png", ++screens, title.replace(' ', '_')));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.out.println("   saved " + file);
        }
    }
}
