/*
 * Shows a single-button notice. The constructor's text fills tv_hint when onCreate builds
 * dialog_know. Tapping tv_confirm dismisses the dialog and then calls the listener.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dratevo.car.R;

public class KnowDialog extends Dialog implements View.OnClickListener {

    private Context       context;
    private String        hint_text;
    private ClickListener mClickListener;

    public KnowDialog(Context context, String hint_text) {
        super(context, R.style.dialogStyle);
        this.context = context;
        this.hint_text = hint_text;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_know);
        initListener();
    }

    private void initListener() {
        ((TextView) findViewById(R.id.tv_hint)).setText(hint_text);
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal happens only inside the null check, so until setClickListener is called a
        // confirm tap leaves the dialog open. When a listener is set, dismiss runs before the
        // callback.
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mClickListener != null) {
                    dismiss();
                    mClickListener.onClick();
                }
                break;
            default:
                break;
        }
    }

    public interface ClickListener {
        void onClick();
    }
}
