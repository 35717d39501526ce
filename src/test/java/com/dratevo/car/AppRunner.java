package com.dratevo.car;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;

import com.dratevo.car.api.Api;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.entity.UserEntity;
import com.google.gson.Gson;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric against the stub API server: starts the server once per sandbox,
 * points Api at it, starts activities the way the app starts them and idles the main looper.
 */
public final class AppRunner {
    private static StubServer server;

    private AppRunner() {
    }

    /** The stub server, started on the first call; Api.HOST and Api.HOST_H5 point at it. */
    public static StubServer server() {
        if (server == null) {
            server = StubServer.start();
            Api.HOST = server.baseUrl() + "api/";
            Api.HOST_H5 = server.baseUrl();
        }
        return server;
    }

    /**
     * POSTs a form to the stub server as the app would (module/method.html) and returns the reply
     * text; fields are name, value pairs.
     */
    public static String post(String module, String method, String... fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (body.length() > 0) body.append('&');
                body.append(URLEncoder.encode(fields[i], "UTF-8")).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "api/" + module + "/" + method + ".html?sign=test").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            c.getOutputStream().write(body.toString().getBytes(StandardCharsets.UTF_8));
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Logs in through login_login_password, saves the user and opens push for it as the log-in screen does. */
    public static UserEntity login(String phone, String password) {
        String reply = post("login", "login_password", "phone", phone, "password", password);
        UserEntity user = new Gson().fromJson(BasePresenter.getData(reply), UserEntity.class);
        if (user == null) throw new AssertionError("log-in refused: " + reply);
        App.saveAsPerson(user);
        App.openPush(user.getUser_id());
        return user;
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds (or the time runs out); returns the condition. */
    public static boolean idleUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** Advances the main looper's clock, running what was posted for that time. */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The next activity the app asked to start, or null. */
    public static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** Creates, starts and resumes the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            launched.add(controller);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final List<ActivityController<?>> launched = new ArrayList<>();
    private static long lastTestEnd;

    /**
     * A rule that destroys the activities a test launched when it ends, as leaving the screens
     * would, so their timers stop before the next test: {@code @Rule public final TestRule
     * screens = AppRunner.closeScreens();}
     */
    public static TestRule closeScreens() {
        return new ExternalResource() {
            @Override
            protected void before() throws InterruptedException {
                // DoubleUtils ignores a tap within 500 ms (wall clock) of the last one, which may
                // have been the previous test's
                Thread.sleep(Math.max(0, lastTestEnd + 550 - System.currentTimeMillis()));
            }

            @Override
            protected void after() {
                lastTestEnd = System.currentTimeMillis();
                for (int i = launched.size() - 1; i >= 0; i--) {
                    ActivityController<?> c = launched.get(i);
                    for (Runnable step : new Runnable[]{c::pause, c::stop, c::destroy}) {
                        try {
                            step.run();
                        } catch (RuntimeException ignored) {
                            // that step already happened
                        }
                    }
                }
                launched.clear();
            }
        };
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return launch(new Intent(app(), cls));
    }

    /** Waits for the app to start an activity of that class, then launches it. */
    public static <T extends Activity> T follow(Class<T> cls, long timeoutMillis) {
        Intent[] found = new Intent[1];
        idleUntil(() -> {
            for (Intent i; (i = nextStarted()) != null; ) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        }, timeoutMillis);
        if (found[0] == null) throw new AssertionError(cls.getSimpleName() + " was not started");
        return launch(found[0]);
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The row at that position of the list, once it has been laid out. */
    public static View row(RecyclerView list, int position) {
        if (!idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 8000)) {
            throw new AssertionError("no row " + position);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        if (v == null) throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();// lets ButterKnife's click guard re-enable clicks
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible text views under root, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new android.graphics.Rect())) return;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString().trim();
            if (!t.isEmpty()) out.add(t);
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }
}
