/*
 * Asks for confirmation with a message and the confirm and cancel buttons of
 * dialog_permission_hint. Only confirm reports back, through the single optional ClickListener;
 * cancel just closes the dialog.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratevo.car.R;

public class PermissionDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String text;

    public PermissionDialog(Context context, String text) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.text = text;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    /**
     * This is read at tap time rather than during onCreate, so setClickListener works whether it
     * is called before or after the dialog is shown.
     */
    private ClickListener mClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_permission_hint);
        initListener();
    }

    private void initListener() {
        TextView tv_hint = findViewById(R.id.tv_hint);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_hint.setText(text);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Confirm calls the listener before dismissing. Cancel dismisses with no callback, so the
        // caller cannot tell a cancel tap from any other way the dialog closes.
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                dismiss();
                break;
            case R.id.tv_confirm://确认
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ClickListener {
        void onClick();
    }
}
