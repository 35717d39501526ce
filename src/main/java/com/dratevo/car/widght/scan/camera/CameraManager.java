package com.dratevo.car.widght.scan.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.List;

/**
 * Opens the back camera for scanning, shows its preview on a SurfaceHolder and hands out single
 * preview frames. Focus is continuous where the camera supports it, else an auto-focus repeated
 * every two seconds. Call it from the main thread only.
 */
@SuppressWarnings("deprecation")
public class CameraManager {

    private static final long AUTO_FOCUS_INTERVAL_MS = 2000L;
    /**
     * Preview sizes above this many pixels cost decode time without helping the read.
     */
    private static final int MAX_PREVIEW_PIXELS = 1920 * 1080;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private Camera camera;
    private Camera.Size previewSize;
    /**
     * Clockwise degrees that turn a preview frame upright on screen.
     */
    private int rotation;
    private boolean previewing;
    private boolean autoFocusLoop;

    private final Runnable autoFocusTask = new Runnable() {
        @Override
        public void run() {
            if (camera == null || !previewing || !autoFocusLoop) {
                return;
            }
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        scheduleAutoFocus();
                    }
                });
            } catch (RuntimeException e) {
                // Focusing while the camera is busy fails; the next round tries again.
                scheduleAutoFocus();
            }
        }
    };

    public CameraManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    /**
     * Opens the back camera (the first camera when there is none) and binds its preview to
     * holder.
     *
     * @throws IOException when no camera exists or it can't be opened or bound
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera != null) {
            return;
        }
        int count = Camera.getNumberOfCameras();
        if (count == 0) {
            throw new IOException("No camera");
        }
        int cameraId = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < count; i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                cameraId = i;
                break;
            }
        }
        Camera.getCameraInfo(cameraId, info);
        Camera opened;
        try {
            opened = Camera.open(cameraId);
        } catch (RuntimeException e) {
            throw new IOException("Camera " + cameraId + " can't be opened", e);
        }
        if (opened == null) {
            throw new IOException("Camera " + cameraId + " can't be opened");
        }
        camera = opened;
        try {
            configure(info);
            camera.setPreviewDisplay(holder);
        } catch (IOException | RuntimeException e) {
            closeDriver();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
    }

    private void configure(Camera.CameraInfo info) {
        int displayDegrees = displayRotation();
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // A front camera's preview is shown mirrored; its frames are not.
            rotation = (info.orientation + displayDegrees) % 360;
            camera.setDisplayOrientation((360 - rotation) % 360);
        } else {
            rotation = (info.orientation - displayDegrees + 360) % 360;
            camera.setDisplayOrientation(rotation);
        }

        Camera.Parameters parameters = camera.getParameters();
        Camera.Size best = choosePreviewSize(parameters.getSupportedPreviewSizes());
        if (best != null) {
            parameters.setPreviewSize(best.width, best.height);
        }
        List<String> focusModes = parameters.getSupportedFocusModes();
        autoFocusLoop = false;
        if (focusModes != null) {
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
                autoFocusLoop = true;
            }
        }
        try {
            camera.setParameters(parameters);
        } catch (RuntimeException e) {
            // Some devices refuse a combination; the camera's defaults still preview.
            autoFocusLoop = false;
        }
        previewSize = camera.getParameters().getPreviewSize();
    }

    /**
     * The largest size within MAX_PREVIEW_PIXELS whose shape is closest to the screen's.
     */
    private Camera.Size choosePreviewSize(List<Camera.Size> sizes) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        // Preview sizes are given in landscape.
        float screenRatio = (float) Math.max(screenWidth, screenHeight) / Math.max(1, Math.min(screenWidth, screenHeight));
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size size : sizes) {
            if (size.width * size.height > MAX_PREVIEW_PIXELS) {
                continue;
            }
            float ratio = (float) Math.max(size.width, size.height) / Math.max(1, Math.min(size.width, size.height));
            float diff = Math.abs(ratio - screenRatio);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && size.width * size.height > best.width * best.height)) {
                best = size;
                bestDiff = diff;
            }
        }
        return best != null ? best : sizes.get(0);
    }

    private int displayRotation() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int surfaceRotation = windowManager == null ? Surface.ROTATION_0 : windowManager.getDefaultDisplay().getRotation();
        switch (surfaceRotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
            if (autoFocusLoop) {
                handler.post(autoFocusTask);
            }
        }
    }

    public synchronized void stopPreview() {
        handler.removeCallbacks(autoFocusTask);
        if (camera != null && previewing) {
            try {
                camera.cancelAutoFocus();
            } catch (RuntimeException ignored) {
            }
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    public synchronized void closeDriver() {
        stopPreview();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    /**
     * Asks for the next preview frame; it arrives once on callback, on the main thread.
     */
    public synchronized void requestPreviewFrame(Camera.PreviewCallback callback) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(callback);
        }
    }

    /**
     * Turns the torch on or off.
     *
     * @return false when the camera is closed or has no torch
     */
    public synchronized boolean setTorch(boolean on) {
        if (camera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> flashModes = parameters.getSupportedFlashModes();
            String mode = on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF;
            if (flashModes == null || !flashModes.contains(mode)) {
                return false;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public synchronized int getPreviewWidth() {
        return previewSize == null ? 0 : previewSize.width;
    }

    public synchronized int getPreviewHeight() {
        return previewSize == null ? 0 : previewSize.height;
    }

    public synchronized int getRotation() {
        return rotation;
    }

    private void scheduleAutoFocus() {
        handler.removeCallbacks(autoFocusTask);
        if (camera != null && previewing && autoFocusLoop) {
            handler.postDelayed(autoFocusTask, AUTO_FOCUS_INTERVAL_MS);
        }
    }
}
