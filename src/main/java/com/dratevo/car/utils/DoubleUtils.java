/*
 * Debounces taps with one static timestamp shared by every caller, so taps on different views
 * count against each other.
 */
package com.dratevo.car.utils;

/**
 * 防止重复点击事件
 */
public class DoubleUtils {
    private static final long TIME = 500L;
    private static long lastClickTime;

    /**
     *
     * @return true代表快速连击，false正常情况
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // For example, a last accepted tap at 1000 and a new tap at 1300 differ by 300, which is
        // under 500. The call returns true and lastClickTime stays 1000.
        if (timeD < TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
