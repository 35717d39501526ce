/*
 * Shows update notes with confirm and cancel buttons from dialog_update_service, styled by
 * updatedialogStyle. When is_must equals "1", cancel is hidden, which leaves confirm as the only
 * button. Confirm passes "1" to the optional listener and then dismisses.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratevo.car.R;

public class UpdateDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private String update_text;
    /**
     * This is compared with TextUtils.equals, so null or any value other than "1" keeps cancel
     * visible; for example, "0" shows both buttons.
     */
    private String is_must;

    public UpdateDialog(Context context, String update_text, String is_must) {
        super(context, R.style.updatedialogStyle);
        this.context = context;
        this.update_text = update_text;
        this.is_must = is_must;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    private ClickListener mClickListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_service);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_cancel)).setVisibility(TextUtils.equals(is_must, "1") ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_update_text)).setText(update_text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Cancel closes without a callback, and it can be tapped only when is_must is not "1",
            // since a GONE view takes no clicks.
            case R.id.tv_cancel://取消
                dismiss();
                break;
            case R.id.tv_confirm://确认
                if (mClickListener != null) {
                    // The code is always "1" here; the listener never receives any other value
                    // from this dialog.
                    mClickListener.onClick("1");
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface ClickListener {
        void onClick(String type);
    }
}
