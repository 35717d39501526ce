/*
 * Scans QR and bar codes, either from the camera preview or from a picked picture. The camera
 * opens in initCamera, reached from onResume or from surfaceCreated once the preview surface
 * exists, and it is closed in onPause. Scanning asks the camera for one preview frame at a time.
 * Each frame is decoded on a background HandlerThread, and the outcome is posted back to the main
 * thread. A miss asks for the next frame, so there is never more than one frame in flight. A hit
 * goes to onCodeRead, which sets finishedWithResult so only the first code is acted on, beeps,
 * opens or copies the text, and finishes. Picked pictures use the same decode thread and the same
 * onCodeRead.
 */
package com.dratevo.car.widght.scan.android;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.utils.CopyUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.web.MyWebViewActivity;
import com.dratevo.car.widght.scan.camera.CameraManager;
import com.dratevo.car.widght.scan.decode.CodeDecoder;
import com.google.zxing.Result;

import java.io.IOException;
import java.io.InputStream;

/**
 * 扫一扫: reads a QR or bar code from the camera preview, or from a picture picked from the
 * gallery. The camera permission is asked for by the screen that opens this one. A read code
 * beeps, then a web link opens in the web view and any other text is copied to the clipboard.
 */
@SuppressWarnings("deprecation")
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Longest side a picked picture is decoded at.
     */
    private static final int MAX_PICTURE_SIDE = 1280;

    @BindView(R.id.preview_view)
    SurfaceView preview_view;
    @BindView(R.id.viewfinder_view)
    ViewfinderView viewfinder_view;
    @BindView(R.id.headerLayout)
    RelativeLayout headerLayout;
    @BindView(R.id.backIv)
    ImageView backIv;
    @BindView(R.id.flashLightLayout)
    LinearLayout flashLightLayout;
    @BindView(R.id.flashLightIv)
    ImageView flashLightIv;
    @BindView(R.id.flashLightTv)
    TextView flashLightTv;
    @BindView(R.id.albumLayout)
    LinearLayout albumLayout;
    @BindView(R.id.albumIv)
    ImageView albumIv;

    /**
     * Created in initViews. Every camera call below assumes it exists.
     */
    private CameraManager cameraManager;
    /**
     * Decoding runs here, off the main thread; frames and pictures are decoded one at a time.
     */
    private HandlerThread decodeThread;
    /**
     * Set to null in onDestroy; decodePicture and the preview callback check it and do nothing
     * when it is null.
     */
    private Handler decodeHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the frame path and the picture path. Both run only on the single decode thread, so
     * its calls never overlap.
     */
    private final CodeDecoder decoder = new CodeDecoder();

    /**
     * Tracks whether the preview surface currently exists. onResume uses it to either open the
     * camera straight away or wait for surfaceCreated.
     */
    private boolean hasSurface = false;
    /**
     * True while preview frames should be decoded.
     */
    private boolean scanning = false;
    /**
     * Kept in step with the icon and label by showTorch.
     */
    private boolean torchOn = false;
    /**
     * Set once a code is read, so a second read can't deliver twice.
     */
    private boolean finishedWithResult = false;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(final byte[] data, Camera camera) {
            // Frames that arrive after scanning stopped, or after the decode thread is gone, are
            // dropped and no new frame is asked for.
            if (!scanning || data == null || decodeHandler == null) {
                return;
            }
            // The preview size, rotation and viewfinder geometry are read now and captured, so the
            // decode thread works with the values of this frame.
            final int width = cameraManager.getPreviewWidth();
            final int height = cameraManager.getPreviewHeight();
            final int rotation = cameraManager.getRotation();
            final Rect frame = viewfinder_view.getFrame();
            final int viewWidth = viewfinder_view.getWidth();
            final int viewHeight = viewfinder_view.getHeight();
            decodeHandler.post(new Runnable() {
                @Override
                public void run() {
                    Result result = null;
                    // Decodes only when the buffer holds at least one byte per preview pixel; a
                    // 1280x720 preview needs at least 921600 bytes. A short buffer counts as no
                    // code found.
                    if (width > 0 && height > 0 && data.length >= width * height) {
                        result = decoder.decodeFrame(data, width, height, rotation, frame, viewWidth, viewHeight);
                    }
                    final Result found = result;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (found != null) {
                                onCodeRead(found.getText());
                            } else {
                                // No code in this frame: ask for the next one. requestFrame does
                                // nothing once scanning has stopped.
                                requestFrame();
                            }
                        }
                    });
                }
            });
        }
    };

    /**
     * Gallery picker; a picture comes back as a content Uri readable without a storage
     * permission.
     */
    private final ActivityResultLauncher<String> pickPicture = registerForActivityResult(new ActivityResultContracts.GetContent(),
            new ActivityResultCallback<Uri>() {
                @Override
                public void onActivityResult(Uri uri) {
                    // The Uri is null when the user leaves the picker without choosing a picture.
                    if (uri != null) {
                        decodePicture(uri);
                    }
                }
            });

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(headerLayout).statusBarDarkFont(false).init();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public void initViews() {
        backIv.setImageResource(R.mipmap.icon_back_white);
        albumIv.setImageResource(R.mipmap.icon_scan_pic);
        // Starts with the torch shown as off, before any camera is open.
        showTorch(false);
        cameraManager = new CameraManager(this);
        decodeThread = new HandlerThread("scan-decode");
        // The thread is started before its looper is used for the handler.
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper());
    }

    @Override
    public void initListeners() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        flashLightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Torch taps are ignored while the camera is closed.
                if (!cameraManager.isOpen()) {
                    return;
                }
                boolean on = !torchOn;
                // The icon and label change only if the camera accepted the change; otherwise a
                // toast says the device has no flash and the state stays as it was.
                if (cameraManager.setTorch(on)) {
                    showTorch(on);
                } else {
                    ToastUtil.showShortToast("当前设备不支持闪光灯");
                }
            }
        });
        albumLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops a fast second tap, so the picker is not launched twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    pickPicture.launch("image/*");
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = preview_view.getHolder();
        if (hasSurface) {
            // Back from the gallery or another app: the surface survived, the camera did not.
            initCamera(holder);
        } else {
            // No surface yet, so the camera opens later, in surfaceCreated.
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // Clearing scanning first makes any frame or requestFrame that is still pending do nothing
        // once the camera closes.
        scanning = false;
        // The torch is switched off and the UI reset, so after resuming the torch button starts
        // from the off state.
        if (torchOn) {
            cameraManager.setTorch(false);
            showTorch(false);
        }
        cameraManager.closeDriver();
        // The callback stays registered while the surface exists so surfaceDestroyed can still
        // clear hasSurface. Otherwise it is removed, so onResume's addCallback doesn't register it
        // twice.
        if (!hasSurface) {
            preview_view.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        scanning = false;
        // Drops main-thread posts that haven't run yet, such as an onCodeRead or a failure toast
        // for a destroyed screen.
        mainHandler.removeCallbacksAndMessages(null);
        if (decodeThread != null) {
            decodeThread.quit();
            decodeThread = null;
            // With the handler set to null, any later picture pick or preview frame returns early.
            decodeHandler = null;
        }
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Ignores a repeated surfaceCreated while the surface is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume will wait for a new surface before opening the camera.
        hasSurface = false;
    }

    private void initCamera(SurfaceHolder holder) {
        // Does nothing if the camera is already open or a code was already read, so a resume after
        // a result doesn't restart scanning.
        if (cameraManager.isOpen() || finishedWithResult) {
            return;
        }
        try {
            cameraManager.openDriver(holder);
            cameraManager.startPreview();
        } catch (IOException | RuntimeException e) {
            // A failure to open or start the preview closes whatever was opened, shows the error
            // dialog and leaves scanning off.
            cameraManager.closeDriver();
            showCameraError();
            return;
        }
        // Scanning begins only once the preview is running; this first request starts the frame
        // loop.
        scanning = true;
        requestFrame();
    }

    private void requestFrame() {
        if (scanning && !finishedWithResult) {
            // Asks for a single frame; the loop goes on only because the callback calls
            // requestFrame again after a miss.
            cameraManager.requestPreviewFrame(previewCallback);
        }
    }

    /**
     * The camera is missing, busy or refused: say so and leave.
     */
    private void showCameraError() {
        // Skips the dialog if the screen is already closing.
        if (isFinishing()) {
            return;
        }
        // Both the OK button and cancelling the dialog finish the activity, so the user can't stay
        // on a scanner with no camera.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(R.string.msg_camera_framework_bug)
                .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    private void showTorch(boolean on) {
        // Sets the flag and the icon and label together, so they always match.
        torchOn = on;
        flashLightIv.setImageResource(on ? R.mipmap.icon_scan_open : R.mipmap.icon_scan_close);
        flashLightTv.setText(on ? R.string.close_flash : R.string.open_flash);
    }

    /**
     * Reads the picture at uri scaled down to MAX_PICTURE_SIDE on the decode thread; no code
     * shows the failure tip.
     */
    private void decodePicture(final Uri uri) {
        // The decode thread is gone after onDestroy, so the pick is ignored.
        if (decodeHandler == null) {
            return;
        }
        decodeHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap picture = loadPicture(uri);
                Result result = decoder.decodePicture(picture);
                if (picture != null) {
                    // The picture is freed as soon as it has been decoded; only the result text is
                    // passed back to the main thread.
                    picture.recycle();
                }
                final String text = result == null ? null : result.getText();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (text != null) {
                            // A picture goes through the same onCodeRead as a camera frame, so the
                            // same single-result rule applies.
                            onCodeRead(text);
                        } else {
                            ToastUtil.showShortToast(getString(R.string.scan_failed_tip));
                        }
                    }
                });
            }
        });
    }

    private Bitmap loadPicture(Uri uri) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // The first pass reads only the image size. The stream is then used up, which is why
            // the content is opened a second time for the real decode.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // Doubles the sample size while halving once more still keeps the longest side at or
            // above 1280. For 4000x3000, 4000/2 = 2000 gives 2, then 4000/4 = 1000 stops the loop,
            // so the picture decodes at 2000x1500. For 2000x1000 the sample size stays 1. An
            // unreadable size of -1 also leaves it at 1.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_PICTURE_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private void onCodeRead(String text) {
        // Only the first code is acted on; later frame or picture results are ignored.
        if (finishedWithResult || isFinishing()) {
            return;
        }
        finishedWithResult = true;
        // Stops scanning, so the frame loop ends.
        scanning = false;
        playBeep();
        // Text that is an http or https URL opens in the in-app web view; any other text goes to
        // the clipboard.
        if (URLUtil.isNetworkUrl(text)) {
            MyWebViewActivity.startAction(this, text);
        } else {
            CopyUtils.copy(this, text);
        }
        // The screen closes after either action.
        finish();
    }

    /**
     * Beeps unless the phone is silent or on vibrate. The player frees itself when done, so the
     * sound outlives this screen closing.
     */
    private void playBeep() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal skips the beep. If the audio service is unavailable,
        // the beep still plays.
        if (audioManager != null && audioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            return;
        }
        // Uses the application context, so the player is not tied to this activity, which finishes
        // right after. create returns null if the sound can't be prepared, and then there is no
        // beep.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        if (player == null) {
            return;
        }
        player.setVolume(0.2f, 0.2f);
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Frees the player once the sound ends.
                mp.release();
            }
        });
        player.start();
    }
}
