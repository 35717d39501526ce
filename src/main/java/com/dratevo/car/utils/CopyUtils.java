/*
 * Copies a string to the system clipboard as plain text under a fixed label, then confirms with a
 * short toast.
 */
package com.dratevo.car.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.dratevo.car.R;

public class CopyUtils {

    public static void copy(Context mContext,String value){
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", value);
        cmb.setPrimaryClip(clipData);
        ToastUtil.showShortToast(mContext.getString(R.string.Copied_to_clipboard));
    }

}
