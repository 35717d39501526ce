/*
 * Stand-in for the push SDK, which the tree does not name and no registry serves: holds the alias
 * (the user id) the app registers this device under, as the push service would.
 */
package com.push;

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
}
