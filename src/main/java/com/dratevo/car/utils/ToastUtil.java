/*
 * Shows toasts with the application context, running the call at once on the main thread and
 * posting it to a main-looper Handler from any other thread.
 */
package com.dratevo.car.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dratevo.car.App;

/**
 * Toasts from any thread: the toast is always shown on the main thread.
 */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(String msg, int duration) {
        // Comparing loopers tells whether this is the main thread; off it the toast waits in the
        // main queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(App.getContext(), msg, duration).show();
        } else {
            handler.post(() -> Toast.makeText(App.getContext(), msg, duration).show());
        }
    }
}
