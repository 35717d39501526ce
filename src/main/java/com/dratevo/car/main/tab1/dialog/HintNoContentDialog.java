/*
 * Shows a two-button prompt that has only a title, with no message, plus confirm and cancel
 * labels. All of them come from the constructor and are written into dialog_hint_no_content when
 * onCreate runs. Each button calls its own optional listener and then dismisses. The caller learns
 * which choice was made through two separate single-method interfaces.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratevo.car.R;

/**
 * 提示框  没有Message内容的
 */
public class HintNoContentDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String  title, confirm_text, cancel_text;
    private CancelClickListener mCancelClickListener;
    private ClickListener       mClickListener;

    public HintNoContentDialog(Context context, String title, String confirm_text, String cancel_text) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.title = title;
        this.confirm_text = confirm_text;
        this.cancel_text = cancel_text;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public void setCancelClickListener(CancelClickListener cancelClickListener) {
        mCancelClickListener = cancelClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint_no_content);
        // This must come after setContentView; otherwise findViewById finds none of the layout's
        // views and the setText calls fail.
        initListener();
    }

    private void initListener() {
        ((TextView) findViewById(R.id.tv_title)).setText(title);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_confirm.setText(confirm_text);
        tv_cancel.setText(cancel_text);
        tv_confirm.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The listener runs while the dialog is still showing, and dismiss follows it. With no
        // listener set, a tap only closes the dialog.
        switch (v.getId()) {
            case R.id.tv_cancel:
                //取消
                if (mCancelClickListener != null) {
                    mCancelClickListener.onCancelClick();
                }
                dismiss();
                break;
            case R.id.tv_confirm:
                //确认
                if (mClickListener != null) {
                    mClickListener.onClick();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * This confirm callback is separate from CancelClickListener, so a caller can react to just
     * one of the two buttons.
     */
    public interface ClickListener {
        void onClick();
    }

    public interface CancelClickListener {
        void onCancelClick();
    }
}
