package com.dratevo.car.widght.scan.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads QR and bar codes with zxing: from camera preview frames (NV21, only their luminance plane
 * is used) and from pictures. One instance serves one thread.
 */
public class CodeDecoder {

    /**
     * 2D codes plus the common 1D product and logistics codes.
     */
    private static final List<BarcodeFormat> FORMATS = Arrays.asList(
            BarcodeFormat.QR_CODE, BarcodeFormat.DATA_MATRIX, BarcodeFormat.AZTEC, BarcodeFormat.PDF_417,
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODABAR,
            BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.ITF);

    /**
     * Longest side a picture is scaled down to before decoding.
     */
    private static final int MAX_PICTURE_SIDE = 1280;

    private final MultiFormatReader frameReader = new MultiFormatReader();
    private final Map<DecodeHintType, Object> pictureHints = hints(true);

    public CodeDecoder() {
        frameReader.setHints(hints(false));
    }

    private static Map<DecodeHintType, Object> hints(boolean tryHarder) {
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, FORMATS);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        if (tryHarder) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        return hints;
    }

    /**
     * Decodes the part of a preview frame under the scan frame.
     *
     * @param data     the frame, width x height luminance bytes first (NV21)
     * @param rotation clockwise degrees (0, 90, 180, 270) that turn the frame upright on screen
     * @param frame    the scan frame in the coordinates of the preview view
     * @param viewWidth  width of the preview view, the frame's coordinate space
     * @param viewHeight height of the preview view
     * @return the code, or null when none is found
     */
    public Result decodeFrame(byte[] data, int width, int height, int rotation, Rect frame, int viewWidth, int viewHeight) {
        boolean swap = rotation == 90 || rotation == 270;
        // Size of the frame once turned upright; the preview is stretched over the whole view.
        int uprightWidth = swap ? height : width;
        int uprightHeight = swap ? width : height;
        Rect crop = new Rect(0, 0, uprightWidth, uprightHeight);
        if (frame != null && viewWidth > 0 && viewHeight > 0) {
            // A margin of a tenth of the frame on each side forgives a code held slightly off.
            int marginX = frame.width() / 10;
            int marginY = frame.height() / 10;
            crop.set((frame.left - marginX) * uprightWidth / viewWidth,
                    (frame.top - marginY) * uprightHeight / viewHeight,
                    (frame.right + marginX) * uprightWidth / viewWidth,
                    (frame.bottom + marginY) * uprightHeight / viewHeight);
            if (!crop.intersect(0, 0, uprightWidth, uprightHeight)) {
                crop.set(0, 0, uprightWidth, uprightHeight);
            }
        }
        byte[] luminance = uprightCrop(data, width, height, rotation, crop);
        LuminanceSource source = new PlanarYUVLuminanceSource(luminance, crop.width(), crop.height(),
                0, 0, crop.width(), crop.height(), false);
        try {
            return frameReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            return null;
        } finally {
            frameReader.reset();
        }
    }

    /**
     * Copies the crop (given in upright coordinates) out of the sensor-oriented luminance plane,
     * turning it upright on the way, so 1D codes held level on screen read as rows.
     */
    private static byte[] uprightCrop(byte[] data, int width, int height, int rotation, Rect crop) {
        int cropWidth = crop.width();
        int cropHeight = crop.height();
        byte[] out = new byte[cropWidth * cropHeight];
        for (int y = 0; y < cropHeight; y++) {
            int ry = crop.top + y;
            int row = y * cropWidth;
            for (int x = 0; x < cropWidth; x++) {
                int rx = crop.left + x;
                int sx;
                int sy;
                switch (rotation) {
                    case 90:
                        sx = ry;
                        sy = height - 1 - rx;
                        break;
                    case 180:
                        sx = width - 1 - rx;
                        sy = height - 1 - ry;
                        break;
                    case 270:
                        sx = width - 1 - ry;
                        sy = rx;
                        break;
                    default:
                        sx = rx;
                        sy = ry;
                        break;
                }
                out[row + x] = data[sy * width + sx];
            }
        }
        return out;
    }

    /**
     * Decodes a code from a whole picture, trying harder than on preview frames.
     *
     * @return the code, or null when none is found
     */
    public Result decodePicture(Bitmap picture) {
        if (picture == null) {
            return null;
        }
        Bitmap scaled = picture;
        int longest = Math.max(picture.getWidth(), picture.getHeight());
        if (longest > MAX_PICTURE_SIDE) {
            float scale = (float) MAX_PICTURE_SIDE / longest;
            scaled = Bitmap.createScaledBitmap(picture, Math.max(1, Math.round(picture.getWidth() * scale)),
                    Math.max(1, Math.round(picture.getHeight() * scale)), true);
        }
        int width = scaled.getWidth();
        int height = scaled.getHeight();
        int[] pixels = new int[width * height];
        scaled.getPixels(pixels, 0, width, 0, 0, width, height);
        if (scaled != picture) {
            scaled.recycle();
        }
        LuminanceSource source = new RGBLuminanceSource(width, height, pixels);
        MultiFormatReader reader = new MultiFormatReader();
        // The local binarizer suits photos with uneven light; the global one handles low
        // contrast and small codes it may miss.
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source)), pictureHints);
        } catch (ReaderException ignored) {
        }
        try {
            return reader.decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), pictureHints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
