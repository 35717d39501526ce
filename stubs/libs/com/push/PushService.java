/*
 * Stand-in for the push SDK, which the tree does not name and no registry serves: holds the alias
 * (the user id) the app registers this device under, and delivers a message pushed to that alias
 * as the local broadcast MainActivity listens for, as the push service and its receiver would.
 */
package com.push;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dratevo.car.MainActivity;

/** This device's registration with the push service. */
public final class PushService {
    private static String alias = "";

    private PushService() {
    }

    /** Registers this device under alias, so pushes addressed to that user reach it. */
    public static void setAlias(String alias) {
        PushService.alias = alias == null ? "" : alias;
    }

    /** The alias this device is registered under, "" before any. */
    public static String getAlias() {
        return alias;
    }

    /**
     * Pushes a message with its extras (JSON text) to the user registered under toAlias; it
     * reaches this device only when that is the alias it is registered under. Returns whether it
     * was delivered.
     */
    public static boolean push(Context context, String toAlias, String message, String extras) {
        if (alias.isEmpty() || !alias.equals(toAlias)) {
            return false;
        }
        Intent intent = new Intent(MainActivity.MESSAGE_RECEIVED_ACTION)
                .putExtra(MainActivity.KEY_MESSAGE, message)
                .putExtra(MainActivity.KEY_EXTRAS, extras);
        return LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
