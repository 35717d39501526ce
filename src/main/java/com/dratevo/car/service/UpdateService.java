package com.dratevo.car.service;

import android.app.Service;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dratevo.car.api.Api;
import com.dratevo.car.utils.LogUtils;
import com.dratevo.car.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;

/**
 * App update: downloads the APK named by the extras "FileSrc" (its address) and "AppName" (the
 * file name) into the app's external files dir on an io thread, hands it to the package installer
 * and stops itself.
 */
public class UpdateService extends Service {

    private static final String APK_TYPE = "application/vnd.android.package-archive";

    /**
     * The running download; a second start while it runs is ignored.
     */
    private Disposable downloading;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (downloading != null && !downloading.isDisposed()) {
            return START_NOT_STICKY;
        }
        String fileSrc = intent == null ? null : intent.getStringExtra("FileSrc");
        String appName = intent == null ? null : intent.getStringExtra("AppName");
        if (TextUtils.isEmpty(fileSrc)) {
            ToastUtil.showShortToast("下载地址为空，无法更新");
            stopSelf();
            return START_NOT_STICKY;
        }
        final File apk = new File(getDownloadDir(), fileName(appName));
        ToastUtil.showShortToast("正在下载新版本...");
        downloading = Api.getApiService().downLoadFile(fileSrc)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map(body -> save(body, apk))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    install(file);
                    stopSelf();
                }, e -> {
                    LogUtils.e("UpdateService", "download failed: " + e);
                    ToastUtil.showShortToast("下载失败，请稍后再试");
                    stopSelf();
                });
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (downloading != null) {
            downloading.dispose();
        }
    }

    /**
     * The external files "Download" dir, else the external cache dir; both are declared in
     * R.xml.file_paths so the installer can be given a content Uri for them.
     */
    private File getDownloadDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = getExternalCacheDir();
        }
        if (dir == null) {
            dir = getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * AppName with characters a file name can't hold replaced, plus ".apk".
     */
    private static String fileName(String appName) {
        String name = TextUtils.isEmpty(appName) ? "update" : appName.replaceAll("[\\\\/:*?\"<>|\\s]", "_");
        return name.toLowerCase().endsWith(".apk") ? name : name + ".apk";
    }

    /**
     * Streams the body into a ".tmp" file and renames it when complete, so a broken download
     * never leaves a half APK under the final name.
     */
    private static File save(ResponseBody body, File target) throws IOException {
        File tmp = new File(target.getPath() + ".tmp");
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            body.close();
        }
        if (target.exists()) {
            target.delete();
        }
        if (!tmp.renameTo(target)) {
            throw new IOException("cannot rename " + tmp + " to " + target);
        }
        return target;
    }

    /**
     * From Android 7 the installer gets a FileProvider content Uri with read permission; before
     * that a file Uri.
     */
    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, APK_TYPE);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShortToast("未找到安装程序");
        }
    }
}
