/*
 * Shows a bid-entry bottom sheet. The user types a price or taps preset increments, and a valid
 * price above price_old is reported as a string through ClickListener. editPrice is the running
 * total shared by the increment grid and the text field: it starts at price_old, and each chip tap
 * adds that chip's amount and rewrites the field. Submit reads only the field's text, checks that
 * it is non-empty and strictly greater than price_old, then dismisses, reports and hides the soft
 * keyboard. The submit button's background follows whether the field has text, and the activity is
 * dimmed while the sheet is open.
 */
package com.dratevo.car.widght.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab2.adapter.MingPaiPriceAdapter;
import com.dratevo.car.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MingPaiPopupWindow {

    private ClickListener mClickListener;
    private PopupWindow mingPaiPopupWindow;

    public void setClickListener(ClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public interface ClickListener {
        void onClick(String price);
    }

    /**
     * Running total, changed only by chip taps and never by typing in et_price.
     */
    private int editPrice = 0;

    /**
     * price_old is both the starting total and the floor that a bid must exceed.
     */
    public MingPaiPopupWindow(final Context mContext, Activity activity, int price_old) {
        View mingPaiWindow = LayoutInflater.from(activity).inflate(R.layout.popupwindow_ming_pai, null);
        mingPaiPopupWindow = new PopupWindow(mingPaiWindow, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RelativeLayout popup = mingPaiWindow.findViewById(R.id.popupwindow);
        popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        editPrice = price_old;
        final EditText et_price = mingPaiWindow.findViewById(R.id.et_price);
        final TextView tv_submit = mingPaiWindow.findViewById(R.id.tv_submit);
        List<CategoryEntity> data = new ArrayList<>();
        // Five increment chips with amounts 100, 200, 300, 500 and 1000.
        data.add(new CategoryEntity("", "", 100));
        data.add(new CategoryEntity("", "", 200));
        data.add(new CategoryEntity("", "", 300));
        data.add(new CategoryEntity("", "", 500));
        data.add(new CategoryEntity("", "", 1000));
        RecyclerView recyclerView = mingPaiWindow.findViewById(R.id.rv_price);
        MingPaiPriceAdapter mingPaiPriceAdapter = new MingPaiPriceAdapter(null);
        // Three spans laid out vertically give one row of 100, 200 and 300, then a row of 500 and
        // 1000.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setAdapter(mingPaiPriceAdapter);
        mingPaiPriceAdapter.setList(data);
        mingPaiPriceAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every selection, marks only the tapped chip, then adds its amount to
                // editPrice. Taps add up: with price_old 1500, tapping 200 and then 100 gives 1700
                // and then 1800. Because editPrice ignores typed text, typing 2000 and then
                // tapping 100 replaces the field with editPrice + 100.
                List<CategoryEntity> data = adapter.getData();
                int id = view.getId();
                if (id == R.id.ll_layout) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setSelect(false);
                    }
                    tv_submit.setBackgroundResource(R.drawable.button_bg8);
                    data.get(position).setSelect(true);
                    mingPaiPriceAdapter.notifyDataSetChanged();
                    editPrice = editPrice + data.get(position).getRes_id();
                    et_price.setText(editPrice + "");
                }
            }
        });
        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character, even a space, switches submit to button_bg8. Only an empty field
                // gets button_c0_bg8.
                if (s.toString().length() > 0) {
                    tv_submit.setBackgroundResource(R.drawable.button_bg8);
                } else {
                    tv_submit.setBackgroundResource(R.drawable.button_c0_bg8);
                }
            }
        });
        // This runs after the watcher is attached, so the initial text also sets the submit
        // background. A price_old of 0 or less leaves the field empty with button_c0_bg8.
        et_price.setText(editPrice > 0 ? editPrice + "" : "");
        mingPaiWindow.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard using the sheet's window token, then dismisses.
                imm.hideSoftInputFromWindow(mingPaiWindow.getWindowToken(), 0);
                mingPaiPopupWindow.dismiss();
            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or whitespace-only text shows a toast and keeps the sheet open.
                if (TextUtils.isEmpty(et_price.getText().toString().trim())) {
                    ToastUtil.showShortToast("请输入价格或者选择加价金额");
                    return;
                }
                // Compared as a float against the int floor: with price_old 1500, "1500" is
                // rejected and "1500.5" passes. The reported string is Float's own text, so a
                // typed "1800" arrives as "1800.0".
                float price = Float.parseFloat(et_price.getText().toString().trim());
                if (price <= price_old) {
                    ToastUtil.showShortToast("出价金额必须大于当前价");
                    return;
                }
                // Dismissing, the callback and hiding the keyboard all happen only when a listener
                // has been set.
                if (mClickListener != null) {
                    mingPaiPopupWindow.dismiss();
                    mClickListener.onClick(price + "");
                    // 隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mingPaiWindow.getWindowToken(), 0);
                }
            }
        });
        // Fades the activity to 0.6 alpha with FLAG_DIM_BEHIND. lp stays final so the dismiss
        // listener can restore the same instance.
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.6f;
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);

        mingPaiPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mingPaiPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);// 保持软键盘状态不变
        mingPaiPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);// 软键盘弹出时调整窗口大小
        mingPaiPopupWindow.setFocusable(true);
        mingPaiPopupWindow.setOutsideTouchable(false);
        mingPaiPopupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        mingPaiPopupWindow.setAnimationStyle(R.style.picker_view_slide_anim);

        mingPaiPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full alpha and clears the dim flag whichever path closed the sheet.
                lp.alpha = 1f;
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                activity.getWindow().setAttributes(lp);
            }
        });

        mingPaiPopupWindow.update();
    }

    public void dismiss() {
        mingPaiPopupWindow.dismiss();
    }
}
