/*
 * Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no reachable registry serves:
 * the result of a permission request, holding only what the app reads.
 */
package com.tbruyelle.rxpermissions2;

/**
 * Outcome of one {@link RxPermissions#requestEachCombined(String...)} call.
 */
public class Permission {

    /** True only when every requested permission was granted. */
    public final boolean granted;

    public Permission(boolean granted) {
        this.granted = granted;
    }
}
