/*
 * Supplies PictureSelector with a compression engine that works on one background thread per
 * request and answers on the main thread. Each source is decoded twice: first only its bounds,
 * then as a power-of-two subsampled bitmap. The bitmap is then rotated by the EXIF tag read from a
 * third stream, scaled down to MAX_SIDE and written as a JPEG under cache/compress. Read, decode,
 * memory and write failures become a null path for that source, so one bad picture does not stop
 * the rest.
 */
package com.dratevo.car.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Image helpers for PictureSelector. CompressEngine shrinks the picked pictures into the app's
 * cache (JPEG, longest side at most 1280 px, upright) and hands each compressed path back to the
 * picker.
 */
public class ImageFileCropUtils {

    /** Longest side of a compressed picture, in pixels. */
    private static final int MAX_SIDE = 1280;
    /** JPEG quality of a compressed picture. */
    private static final int QUALITY = 80;

    /**
     * PictureSelector v3 compress engine: works off the main thread and reports every source
     * (keyed the way the picker gave it) on the main thread; a null path means "use the original".
     */
    public static class CompressEngine implements CompressFileEngine {

        @Override
        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
            // The application context is kept so that the worker thread does not hold an Activity
            // alive.
            final Context appContext = context.getApplicationContext();
            // The list is copied before the thread starts, so later changes to the caller's list
            // do not reach the loop.
            final ArrayList<Uri> uris = new ArrayList<>(source);
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    for (Uri uri : uris) {
                        final String key = keyOf(uri);
                        final String compressed = compress(appContext, uri);
                        // Each result is posted as soon as it is ready, so callbacks arrive one by
                        // one in source order.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (call != null) {
                                    call.onCallback(key, compressed);
                                }
                            }
                        });
                    }
                }
            }).start();
        }
    }

    /** The picker keys content sources by the uri text and files by their path. */
    private static String keyOf(Uri uri) {
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return uri.toString();
        }
        return uri.getPath();
    }

    /** Compressed copy's path in the cache, or null when the picture cannot be read. */
    private static String compress(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass decodes only the size and allocates no pixel memory.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = resolver.openInputStream(uri)) {
                if (in == null) {
                    return null;
                }
                BitmapFactory.decodeStream(in, null, bounds);
            }
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int longest = Math.max(bounds.outWidth, bounds.outHeight);

            int sample = 1;
            // Finds the largest power of two that still leaves the long side at least MAX_SIDE. A
            // 5000 px side gives sample 2 (2500 px), since 4 would give 1250.
            while (longest / (sample * 2) >= MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = resolver.openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }

            Matrix matrix = new Matrix();
            int rotation = readRotation(resolver, uri);
            // Rotation is applied before scaling. The scale is uniform, so the order does not
            // change the final size.
            if (rotation != 0) {
                matrix.postRotate(rotation);
            }
            int bitmapLongest = Math.max(bitmap.getWidth(), bitmap.getHeight());
            // Subsampling alone overshoots the limit, so the rest is an exact scale: 2500 px
            // becomes 1280 with a factor of 0.512.
            if (bitmapLongest > MAX_SIDE) {
                float scale = (float) MAX_SIDE / bitmapLongest;
                matrix.postScale(scale, scale);
            }
            if (!matrix.isIdentity()) {
                Bitmap transformed = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // createBitmap may return the same bitmap, which must then not be recycled.
                if (transformed != bitmap) {
                    bitmap.recycle();
                    bitmap = transformed;
                }
            }

            File dir = new File(context.getCacheDir(), "compress");
            if (!dir.exists() && !dir.mkdirs()) {
                bitmap.recycle();
                return null;
            }
            // The time and the uri's hash keep file names apart for pictures compressed within one
            // call.
            File out = new File(dir, "CMP_" + System.currentTimeMillis() + "_" + Math.abs(uri.toString().hashCode()) + ".jpg");
            boolean ok;
            try (OutputStream os = new FileOutputStream(out)) {
                ok = bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, os);
            }
            bitmap.recycle();
            // A failed JPEG write removes the partial file, and null tells the picker to keep the
            // original.
            if (!ok) {
                out.delete();
                return null;
            }
            return out.getAbsolutePath();
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        }
    }

    private static int readRotation(ContentResolver resolver, Uri uri) {
        try (InputStream in = resolver.openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            ExifInterface exif = new ExifInterface(in);
            // Degrees from the EXIF orientation tag, or 0 when the tag is absent or unreadable.
            return exif.getRotationDegrees();
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
