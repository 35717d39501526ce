/*
 * Shows a fixed two-button prompt from dialog_permission_two that carries no text of its own.
 * Cancel passes "2" and confirm passes "1" to the optional ClickListener, then each dismisses;
 * these are the same codes PermissionOneDialog uses.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dratevo.car.R;

public class PermissionTwoDialog extends Dialog implements View.OnClickListener {

    private Context context;

    public PermissionTwoDialog(Context context) {
        super(context, R.style.dialogStyle);
        this.context = context;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * This is optional; while it is null, the button taps only dismiss.
     */
    private ClickListener mClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_two);
        initListener();
    }


    private void initListener() {
        findViewById(R.id.mTvCancel).setOnClickListener(this);
        findViewById(R.id.mTvConfirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs before dismiss. Without a listener, either button just closes the
        // dialog. Taps on other views do nothing, since neither case matches.
        switch (v.getId()) {
            case R.id.mTvCancel:
                if (mClickListener != null) {
                    mClickListener.onClick("2");
                }
                dismiss();
                break;
            case R.id.mTvConfirm:
                if (mClickListener != null) {
                    mClickListener.onClick("1");
                }
                dismiss();
                break;
        }
    }

    public interface ClickListener {
        void onClick(String type);
    }
}
