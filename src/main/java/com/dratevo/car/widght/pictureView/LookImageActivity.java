/*
 * Shows a list of picture urls full screen in a ViewPager, one LookImageFragment per url, with an
 * n/total indicator and a save sheet. onCreate reads the urls and start position from the intent,
 * builds the pager and wires the more icon. showSaveDialog is called from that icon and from a
 * page's long-press. Saving runs in three steps: Glide decodes the current url to a Bitmap, a new
 * thread writes it into MediaStore, and mainHandler posts the result toast back to the main
 * thread.
 */
package com.dratevo.car.widght.pictureView;

import android.app.ActionBar;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dratevo.car.R;
import com.dratevo.car.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Full-screen picture preview opened by LookPictureUtils: swipe through the pictures
 * (LookImageFragment pages), "n/total" on top, tap a picture to close, long-press it (or the
 * more icon) to save it to the gallery.
 */
public class LookImageActivity extends AppCompatActivity {

    /**
     * Intent keys: a String ArrayList of urls and the int index of the first page to show.
     */
    public static final String EXTRA_URLS = "urls";
    public static final String EXTRA_POSITION = "position";

    private ArrayList<String> urls;
    private ViewPager viewPager;
    private TextView indicator;
    /**
     * Bound to the main looper so the save thread can post its toast back to the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_image);

        urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing extra becomes an empty list, which leaves the pager empty and makes
        // showSaveDialog return at once.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);

        viewPager = findViewById(R.id.viewPager);
        indicator = findViewById(R.id.indicator);
        // The state adapter keeps only nearby pages as live fragments, and
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the page on screen.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                // Each page receives only its url, through the fragment arguments.
                return LookImageFragment.newInstance(urls.get(i));
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndicator(i);
            }
        });
        // An out-of-range position is ignored and the pager stays on page 0; false jumps there
        // without a scroll animation.
        if (position >= 0 && position < urls.size()) {
            viewPager.setCurrentItem(position, false);
        }
        // Called directly because onPageSelected does not fire when the pager simply stays on page
        // 0.
        showIndicator(viewPager.getCurrentItem());

        View ivMore = findViewById(R.id.iv_more);
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveDialog();
            }
        });
    }

    private void showIndicator(int position) {
        // Example: page index 2 of 5 urls shows 3/5, and a single picture hides the indicator
        // altogether.
        indicator.setText((position + 1) + "/" + urls.size());
        indicator.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    /** Bottom sheet with "save picture" and "cancel" for the picture on screen. */
    void showSaveDialog() {
        if (urls.isEmpty()) {
            return;
        }
        // The url is fixed when the sheet opens, so saving writes the picture that was on screen
        // at that moment.
        final String url = urls.get(viewPager.getCurrentItem());
        View popupLayout = LayoutInflater.from(this).inflate(R.layout.popupwindow_save_pic, null);
        final PopupWindow popupWindow = new PopupWindow(popupLayout, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT, true);
        // A click listener on the sheet's root consumes taps on its blank area.
        popupLayout.findViewById(R.id.popupwindow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        popupLayout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        popupLayout.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first runs the onDismiss below, which restores the window before the
                // save starts.
                popupWindow.dismiss();
                savePicture(url);
            }
        });

        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to 60% while the sheet shows; onDismiss sets alpha back to 1 and
        // clears the flag however the sheet closes.
        lp.alpha = 0.6f;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setFocusable(true);
        // Focusable with outside touches enabled, so a tap outside the sheet or the back key
        // closes it.
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        popupWindow.setAnimationStyle(R.style.picker_view_slide_anim);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lp.alpha = 1.0f;
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.update();
    }

    /** Loads the picture and writes it into the gallery (Pictures/dratevo). */
    private void savePicture(String url) {
        // Empty urls are refused before any load starts.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showShortToast("获取图片失败");
            return;
        }
        // Glide hands the Bitmap over on the main thread, so the MediaStore write is moved to a
        // separate thread.
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                final Bitmap bitmap = resource;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final boolean ok = writeToGallery(bitmap);
                        // The toast is posted back because it must be shown from the main thread.
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtil.showShortToast(ok ? "成功保存到本地相册" : "保存失败");
                            }
                        });
                    }
                }).start();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Glide calls this on the main thread, so the toast can be shown directly.
                ToastUtil.showShortToast("保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    private boolean writeToGallery(Bitmap bitmap) {
        // The display name carries the save time down to the second, formatted with a fixed locale
        // so the digits don't depend on the device language.
        String name = "Dratevo_" + new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".jpg";
        ContentResolver resolver = getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // On Android 10 (Q) and later the row goes under Pictures/dratevo through RELATIVE_PATH
        // and is marked pending until its bytes are written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "dratevo");
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        } else {
            // Earlier versions take a real file path in DATA, so the public Pictures/dratevo
            // folder is created first; if that fails, the save ends with false.
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "dratevo");
            if (!dir.exists() && !dir.mkdirs()) {
                return false;
            }
            values.put(MediaStore.Images.Media.DATA, new File(dir, name).getAbsolutePath());
        }
        Uri uri = null;
        try {
            // insert returns null when the provider refuses the row, and that also counts as a
            // failed save.
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri == null) {
                return false;
            }
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A null stream or a failed JPEG encode at quality 95 goes to the same clean-up as
                // an I/O error.
                if (out == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out)) {
                    throw new IOException("compress failed");
                }
            }
            // Clearing IS_PENDING publishes the finished picture so it shows in the gallery.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues done = new ContentValues();
                done.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, done, null, null);
            }
            return true;
        } catch (IOException | RuntimeException e) {
            // Deletes the partly written row so no empty or pending entry is left behind.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
            return false;
        }
    }
}
