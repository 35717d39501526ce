/*
 * A one-button hint dialog: the button closes it and then runs the optional ClickListener, which
 * the caller uses to go on to the calendar permission request.
 */
package com.dratevo.car.main.tab1.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dratevo.car.R;

/**
 * Explains why the calendar permission is asked for (auction start reminders). Its single button
 * closes it and tells the caller to request the permission.
 */
public class CalendarHintDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private ClickListener mClickListener;

    public CalendarHintDialog(Context context) {
        super(context, R.style.calendarDialogStyle);
        this.context = context;
    }

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initListener, because findViewById looks up tv_confirm in
        // this content view.
        setContentView(R.layout.dialog_calendar_hint);
        initListener();
    }

    private void initListener() {
        findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm://我知道了
                // The dialog is closed first, so whatever the callback opens does not appear under
                // it.
                dismiss();
                // The listener is optional; without one the button only closes the dialog.
                if (mClickListener != null) {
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
