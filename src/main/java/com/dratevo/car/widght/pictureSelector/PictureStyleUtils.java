/*
 * Builds a new PictureSelectorStyle on each call by filling a title bar style, a main list style
 * and a bottom bar style and attaching all three. A few colours set at the top are shared across
 * them. Backgrounds are white, text is dark, inactive labels are gray and the active confirm label
 * is red.
 */
package com.dratevo.car.widght.pictureSelector;

import android.content.Context;
import android.graphics.Color;

import com.dratevo.car.R;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;

/**
 * The look of the PictureSelector screens in this app: white title bar with dark text and icons,
 * red confirm text, Chinese labels.
 */
public class PictureStyleUtils {

    public static PictureSelectorStyle getPictureSelectorStyle(Context context) {
        int white = Color.WHITE;
        // parseColor reads these #RRGGBB strings into ARGB ints with full opacity.
        int dark = Color.parseColor("#333333");
        int red = Color.parseColor("#FF3636");
        int gray = Color.parseColor("#999999");

        TitleBarStyle titleBarStyle = new TitleBarStyle();
        titleBarStyle.setTitleBackgroundColor(white);
        titleBarStyle.setPreviewTitleBackgroundColor(white);
        titleBarStyle.setTitleTextColor(dark);
        titleBarStyle.setTitleCancelTextColor(dark);
        titleBarStyle.setTitleCancelText("取消");
        titleBarStyle.setTitleLeftBackResource(R.mipmap.icon_photo_back_black);
        titleBarStyle.setPreviewTitleLeftBackResource(R.mipmap.icon_photo_back_black);
        titleBarStyle.setPreviewDeleteBackgroundResource(R.mipmap.icon_photo_title_del);
        titleBarStyle.setTitleBarLineColor(Color.parseColor("#EEEEEE"));
        // The thin light line separates the white title bar from the white list below it.
        titleBarStyle.setDisplayTitleBarLine(true);

        SelectMainStyle mainStyle = new SelectMainStyle();
        mainStyle.setStatusBarColor(white);
        mainStyle.setNavigationBarColor(white);
        // Dark status bar icons are needed because the status bar itself is white.
        mainStyle.setDarkStatusBarBlack(true);
        mainStyle.setMainListBackgroundColor(white);
        // The preview screen keeps a black background even though the list is white.
        mainStyle.setPreviewBackgroundColor(Color.BLACK);
        mainStyle.setSelectNormalText("完成");
        // The confirm label is gray while nothing is selected and turns red once something is.
        mainStyle.setSelectNormalTextColor(gray);
        mainStyle.setSelectText("完成");
        mainStyle.setSelectTextColor(red);
        // The camera cell in the grid gets a light gray background, a camera icon and its own
        // label.
        mainStyle.setAdapterCameraBackgroundColor(Color.parseColor("#F5F5F5"));
        mainStyle.setAdapterCameraDrawableTop(R.mipmap.icon_photo_camera);
        mainStyle.setAdapterCameraText("拍摄照片");
        mainStyle.setAdapterCameraTextColor(gray);

        BottomNavBarStyle bottomStyle = new BottomNavBarStyle();
        bottomStyle.setBottomNarBarBackgroundColor(white);
        bottomStyle.setBottomPreviewNarBarBackgroundColor(white);
        bottomStyle.setBottomPreviewNormalText("预览");
        bottomStyle.setBottomPreviewNormalTextColor(gray);
        bottomStyle.setBottomPreviewSelectText("预览");
        bottomStyle.setBottomPreviewSelectTextColor(dark);
        bottomStyle.setBottomOriginalTextColor(dark);
        // Turns off the selection count tip in the bottom bar.
        bottomStyle.setCompleteCountTips(false);

        PictureSelectorStyle style = new PictureSelectorStyle();
        style.setTitleBarStyle(titleBarStyle);
        style.setSelectMainStyle(mainStyle);
        style.setBottomBarStyle(bottomStyle);
        return style;
    }
}
