/*
 * Handler bound to the main looper that owns one loading dialog. Show and dismiss messages may be
 * posted from any thread and are handled there. The dialog is built on the first show message and
 * reused while it is open. Dismissing drops it, so the next show builds it again from the stored
 * text and cancel settings. If the dialog fails to show, the handler forgets it rather than
 * keeping a broken dialog.
 */
package com.dratevo.car.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratevo.car.R;

/**
 * Shows (message 1) and dismisses (message 2) the loading dialog on the main thread. Cancelling
 * the dialog tells the listener, which then drops its request.
 */
public class ProgressDialogHandler extends Handler {
    public static final int SHOW_PROGRESS_DIALOG = 1;
    public static final int DISMISS_PROGRESS_DIALOG = 2;

    private Dialog dialog;
    private final Context context;
    private final boolean cancelable;
    private final String msg;
    private final ProgressCancelListener mProgressCancelListener;

    public ProgressDialogHandler(Context context, ProgressCancelListener mProgressCancelListener, boolean cancelable, String msg) {
        // Tied to the main looper whatever thread builds the handler, since dialogs must be
        // touched on the UI thread.
        super(Looper.getMainLooper());
        this.context = context;
        this.mProgressCancelListener = mProgressCancelListener;
        this.cancelable = cancelable;
        this.msg = msg;
    }

    private void initProgressDialog() {
        // Reusing the existing dialog means repeated show messages never stack several dialogs.
        if (dialog == null) {
            dialog = new Dialog(context, R.style.loadDialogStyle);
            View view = View.inflate(context, R.layout.base_loadign_dialog_loading, null);
            TextView tipTextView = view.findViewById(R.id.tipTextView);
            // Empty or null text falls back to the loading string resource.
            tipTextView.setText(TextUtils.isEmpty(msg) ? context.getString(R.string.loading) : msg);
            dialog.setContentView(view);
            dialog.setCancelable(cancelable);
            // A touch outside never cancels the dialog; the back key cancels it only when
            // cancelable is true.
            dialog.setCanceledOnTouchOutside(false);
            // The cancel callback is set only when the dialog can be cancelled and a listener was
            // given.
            if (cancelable && mProgressCancelListener != null) {
                dialog.setOnCancelListener(d -> mProgressCancelListener.onCancelProgress());
            }
        }
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (RuntimeException e) {
                // Clearing the field lets the next show message build a new dialog.
                dialog = null;// the screen is gone
            }
        }
    }

    private void dismissProgressDialog() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException ignored) {
                }
            }
            // Cleared even when the dialog was not showing, so the next show starts from a fresh
            // dialog.
            dialog = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        switch (msg.what) {
            case SHOW_PROGRESS_DIALOG:
                initProgressDialog();
                break;
            case DISMISS_PROGRESS_DIALOG:
                dismissProgressDialog();
                break;
        }
    }
}
