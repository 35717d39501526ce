/*
 * Shows one generated plate image, fetched from the server by block id, and lets the user save it
 * to the gallery or share it through WeChat. initData reads the id and calls getInfo. The response
 * sets new_pic_url, loads the picture into iv_cover and, in a separate load, decodes a
 * screen-sized bitmap into mBitmap. Saving and sharing use that bitmap, so they have nothing to
 * work with until the second Glide load has finished. Saving asks for a permission, writes a PNG
 * through MediaStore, and closes the shared progress dialog pd after a two-second timer or on
 * failure.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock.details;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.AiPlateBlockEntity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.wxUnit.WeChatShareUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AiPlateBlockDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;

    /**
     * Block id taken from the launching intent; it must be set before getInfo builds the request
     * from it.
     */
    private String id = "";

    /**
     * Built on the first download click that finds a bitmap and reused afterwards; savePic and
     * dismissDialog call it without a null check, so they rely on that click having created it.
     */
    private ProgressDialog pd;

    /**
     * Screen-sized copy of the generated picture, filled asynchronously by getInfo; it stays null
     * until that load delivers, which the download branch checks before saving.
     */
    private Bitmap mBitmap;
    /**
     * URL of the generated picture from the server response, passed along with the bitmap when
     * sharing.
     */
    private String new_pic_url = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Applies the immersive status bar to the toolbar and switches to dark status bar text.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("查看生成结果");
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
        return R.layout.activity_tab3_ai_plate_block_details;
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        getInfo();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_download:
                // Double-tap guard, so a quick burst of clicks starts only one save.
                if (DoubleUtils.isFastDoubleClick()) return;
                // A null bitmap means the bitmap load in getInfo has not delivered, so there is
                // nothing to save yet.
                if (mBitmap != null) {
                    // The dialog is built once with the download message and cannot be closed by
                    // tapping outside it while saving.
                    if (pd == null) {
                        pd = new ProgressDialog(mContext);
                        String str = getResources().getString(R.string.download_pic);
                        pd.setMessage(str);
                        pd.setCanceledOnTouchOutside(false);
                    }
                    savePic();
                } else {
                    ToastUtil.showShortToast("获取图片失败");
                }
                break;
            case R.id.tv_share:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Type 0 is forwarded unchanged to sharePic.
                    to_share(0);
                }
                break;
        }
    }

    private void to_share(int type) {
        // The WeChat support check and sharePic run on a newly started thread, not on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (WeChatShareUtils.getInstance().isSupportWX()) {
                    WeChatShareUtils.getInstance().sharePic(mBitmap, new_pic_url, type);
                } else {
                    ToastUtil.showShortToast("手机上微信版本不支持分享功能");
                }
            }
        }).start();
    }

    private void getInfo() {
        // The block id and user id are both encoded into the URL by Api.getUrl and also passed as
        // separate arguments to the service call.
        List<NameValuePair> mParams = new ArrayList<>();
        mParams.add(new BasicNameValuePair("block_id", id));
        mParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.services_get_block_data, mParams);
        // The request runs on the io scheduler and the callback on the main thread, so the view
        // and Glide calls in onNext happen on the UI thread.
        Api.getApiService().services_get_block_data(url, id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // A code of "0" means success; any other code shows the server message as
                        // a toast and leaves both the image and the bitmap unset.
                        if (TextUtils.equals(getCode(s), "0")) {
                            String data = getData(s);
                            Gson gson = new Gson();
                            AiPlateBlockEntity entity = gson.fromJson(data, AiPlateBlockEntity.class);
                            if (entity != null) {
                                new_pic_url = entity.getNew_pic_url();
                                GlideApp.with(mContext)
                                        .load(new_pic_url)
                                        .into(iv_cover);
                                // Second load of the same URL, this time as a bitmap bounded to
                                // the screen size and cached on disk with DiskCacheStrategy.ALL.
                                GlideApp.with(mContext)
                                        .asBitmap()
                                        .load(new_pic_url)
                                        .dontAnimate()
                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                        .into(new SimpleTarget<Bitmap>(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()) {
                                            @Override
                                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                                // The bitmap is scaled again to the screen size;
                                                // this copy is the one later saved and shared, not
                                                // the one shown in iv_cover.
                                                mBitmap = ScreenUtils.scaleBitmap2(resource, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                                            }
                                        });
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    public void savePic() {
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        RxPermissions rxPermissions = new RxPermissions(this);
        // requestEachCombined emits one combined Permission for the whole array, so onNext makes a
        // single decision.
        rxPermissions.requestEachCombined(permissions)
                .subscribe(new Observer<Permission>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Permission permission) {
                        if (permission.granted) {
                            // The dialog is shown before the write starts, and saveImageToGallery2
                            // closes it on either outcome.
                            pd.show();
                            saveImageToGallery2(mContext);
                        } else {
                            ToastUtil.showShortToast("您拒绝了文件权限，保存失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    // 兼容Android Q
    public void saveImageToGallery2(Context context) {
        // One timestamp drives both the file name and the date columns so they agree; the date
        // columns take seconds, hence the division by 1000.
        Long timeTamp = System.currentTimeMillis();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd-HHmmss");
        String timeSuffix = simpleDateFormat.format(new Date(timeTamp));

        // The name is the prefix, the yyyyMMdd-HHmmss stamp and .png, so two saves within the same
        // second get the same display name.
        String fileName = String.format("Dratevo_%s.png", timeSuffix);

        // Local copy of the field, so the write uses the bitmap as it was when saving began.
        Bitmap mBitmap = this.mBitmap;

        ContentValues values = new ContentValues();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // RELATIVE_PATH exists only from Android Q on; there the file goes into a subfolder of
            // the shared Pictures directory.
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "lanlianpai");
        }
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.MediaColumns.DATE_ADDED, timeTamp / 1000);
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, timeTamp / 1000);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the row is inserted as pending, which hides it from other apps until
            // it is published, with an expiry one day ahead; for example a timestamp of 5,000 ms
            // gives (5,000 + 86,400,000) / 1000 = 86,405 seconds.
            values.put(MediaStore.MediaColumns.DATE_EXPIRES, (timeTamp + DateUtils.DAY_IN_MILLIS) / 1000);
            values.put(MediaStore.MediaColumns.IS_PENDING, 1);
        }
        ContentResolver resolver = context.getContentResolver();
        // The returned Uri names the new row, and the stream, the update and the delete all use
        // it.
        final Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            // First, write the bitmap data
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // PNG is lossless, so the quality value 100 has no effect; a false return is
                // turned into an IOException so the catch block removes the row.
                if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Failed to compress");
                }
            }

            // Everything went well above, publish it!
            values.clear();
            // Clearing IS_PENDING and the expiry publishes the image; the update is sent only on Q
            // and later, where those columns were set at insert.
            values.put(MediaStore.MediaColumns.IS_PENDING, 0);
            values.putNull(MediaStore.MediaColumns.DATE_EXPIRES);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                resolver.update(uri, values, null, null);
            }

            // A 2000 ms timer with 1000 ms ticks; onTick does nothing, and onFinish, after two
            // seconds, shows the success toast and closes the dialog.
            CountDownTimer timer = new CountDownTimer(2000, 1000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    ToastUtil.showLongToast("成功保存到本地相册");
                    dismissDialog();
                }
            };
            timer.start();
        } catch (IOException e) {
            // On a write failure the half-written row is deleted and the error text is shown
            // before the dialog closes.
            resolver.delete(uri, null);
            Log.d("Exception", e.toString());
            ToastUtil.showLongToast("保存失败：" + e.toString());
            dismissDialog();
        }
    }

    private void dismissDialog() {
        // Relies on pd having been created by the download click.
        pd.dismiss();
    }
}
