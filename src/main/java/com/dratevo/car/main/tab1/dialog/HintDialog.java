/*
 * Shows a two-button prompt with a title, a message and caller-chosen button labels. All four
 * strings are fixed by the constructor and written into dialog_hint only when onCreate runs.
 * Confirm and cancel each have their own optional listener. onClick calls that listener before the
 * dialog dismisses itself.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratevo.car.R;

public class HintDialog extends Dialog implements View.OnClickListener {

    private Context context;
    /**
     * These are kept until onCreate; changing them after the dialog is created has no effect,
     * because the views are filled only once.
     */
    private String  title, text, confirm_text, cancel_text;
    private CancelClickListener mCancelClickListener;
    private ClickListener       mClickListener;

    public HintDialog(Context context, String title, String text, String confirm_text, String cancel_text) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.title = title;
        this.text = text;
        this.confirm_text = confirm_text;
        this.cancel_text = cancel_text;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setCancelClickListener(CancelClickListener mCancelClickListener) {
        this.mCancelClickListener = mCancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        // This must follow setContentView, because the findViewById calls look up views inside
        // dialog_hint.
        initListener();
    }

    private void initListener() {
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_hint = findViewById(R.id.tv_hint);
        tv_title.setText(title);
        tv_hint.setText(text);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm.setText(confirm_text);
        tv_cancel.setText(cancel_text);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each button runs its listener, if one was set, and then dismisses, so a missing listener
        // still closes the dialog. Taps on other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_cancel://取消
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick();
                }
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

    public interface CancelClickListener {
        void onCancelClick();
    }
}
