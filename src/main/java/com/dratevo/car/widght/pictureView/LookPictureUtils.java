package com.dratevo.car.widght.pictureView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen picture preview (LookImageActivity) on the pictures' urls, starting at
 * position.
 */
public class LookPictureUtils {

    public static void previewPhoto(Context context, List<CategoryEntity> pics, int position) {
        ArrayList<String> urls = new ArrayList<>();
        if (pics != null) {
            // Every entry keeps its place, so position still points at the tapped picture.
            for (CategoryEntity pic : pics) {
                urls.add(pic == null || TextUtils.isEmpty(pic.getUrl()) ? "" : pic.getUrl());
            }
        }
        if (urls.isEmpty()) {
            ToastUtil.showShortToast("获取图片失败");
            return;
        }
        int start = Math.max(0, Math.min(position, urls.size() - 1));
        Intent intent = new Intent(context, LookImageActivity.class);
        intent.putStringArrayListExtra(LookImageActivity.EXTRA_URLS, urls);
        intent.putExtra(LookImageActivity.EXTRA_POSITION, start);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
