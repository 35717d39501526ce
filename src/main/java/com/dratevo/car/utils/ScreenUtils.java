/*
 * Static helpers that read the system display metrics for pixel sizes and unit conversion, check
 * whether a package is installed, and rescale a bitmap.
 */
package com.dratevo.car.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Screen sizes and unit conversion.
 */
public class ScreenUtils {

    /**
     * Adding 0.5 before the int cast rounds to nearest: 3 dp at density 1.5 is 4.5, plus 0.5 gives
     * 5 px.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is not found, and the height is then 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The bitmap scaled to the given size. */
    public static Bitmap scaleBitmap2(Bitmap bitmap, int newWidth, int newHeight) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Separate x and y factors, so the aspect ratio is not kept: 200x100 to 100x100 scales by
        // 0.5 and 1.0.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
