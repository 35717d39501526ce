/*
 * Thin pass-throughs to android.util.Log: d and e send the tag and message as given.
 */
package com.dratevo.car.utils;

import android.util.Log;

/**
 * The app's log lines.
 */
public class LogUtils {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
