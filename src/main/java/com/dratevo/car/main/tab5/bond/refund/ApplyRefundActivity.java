/*
 * Lets the user request a refund of bond money to a bank card. Each onResume reloads the user
 * record through PostUrlUtils.getUserData. It then reads the record from App.getUserData() to show
 * the balance as the amount hint and either the saved card or the add-card block, copying the card
 * fields into the bank_* strings. When onClick gets the submit id, it checks the amount, the
 * loaded user, the reason and the card in that order, then sends them with the user id to the
 * userBond_bond_withdraw endpoint. Adding or changing a card opens CheckPhoneActivity, and coming
 * back reloads the data.
 */
package com.dratevo.car.main.tab5.bond.refund;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab5.person.bankAccount.CheckPhoneActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.et_reason)
    EditText et_reason;
    @BindView(R.id.ll_un_bank)
    LinearLayout ll_un_bank;
    @BindView(R.id.ll_bank_info)
    LinearLayout ll_bank_info;
    @BindView(R.id.tv_bank_user_name)
    TextView tv_bank_user_name;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_no)
    TextView tv_bank_no;
    @BindView(R.id.et_amount)
    EditText et_amount;

    /**
     * Null until the first getUserData success; submit refuses to run while it is null.
     */
    private UserEntity userEntity;

    /**
     * Bank fields start empty and are filled only when the loaded user has a card number, so an
     * empty bank_no means no card is on file.
     */
    private String bank_name = "", bank_no = "", bank_user_name = "", bank_sub_name = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_apply_refund;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // With keyboardEnable the window adjusts for the soft keyboard, and the listener hides
        // ll_bottom while the keyboard is shown and restores it when the keyboard closes.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                    if (isPopup) {
                        ll_bottom.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                })
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("申请退款");
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here rather than in initData picks up a card added in CheckPhoneActivity when
        // the user returns to this screen.
        getUserData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both the add and change buttons open the same phone check, with type "1" and edit
            // mode on.
            case R.id.tv_add_bank:
            case R.id.tv_change:
                startActivity(new Intent(mContext, CheckPhoneActivity.class)
                        .putExtra("type", "1")
                        .putExtra("is_edit", true));
                break;
            case R.id.tv_submit:
                // isFastDoubleClick filters out repeated taps. The checks then run in order, and
                // the first failure shows a toast and stops.
                if (!DoubleUtils.isFastDoubleClick()) {
                    String amount = et_amount.getText().toString().trim();
                    if (TextUtils.isEmpty(amount)) {
                        ToastUtil.showShortToast("请先输入提现金额");
                        return;
                    }
                    if (userEntity == null) {
                        ToastUtil.showShortToast("用户信息加载中，请稍后重试");
                        return;
                    }
                    // Amounts are compared as doubles and only a strictly larger amount is
                    // refused: against a balance of "100", an amount of "100.5" is rejected while
                    // "100" passes.
                    if (Double.valueOf(amount) > Double.valueOf(userEntity.getBond_amount())) {
                        ToastUtil.showShortToast("提现金额不能大于余额");
                        return;
                    }

                    String reason = et_reason.getText().toString().trim();
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtil.showShortToast("请输入退款原因");
                        return;
                    }

                    // bank_no stays empty unless the loaded user had a card number, so this stops
                    // a refund when no card is on file.
                    if (TextUtils.isEmpty(bank_no)) {
                        ToastUtil.showShortToast("请先填写银行卡信息");
                        return;
                    }

                    submit(amount, reason);
                }
                break;
        }
    }

    /**
     * The same seven values go both into the name-value list that Api.getUrl uses to build the
     * request URL and, as separate arguments, into the service call.
     */
    private void submit(String amount, String reason) {
        //添加参数
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("amount", amount));
        list.add(new BasicNameValuePair("bank_name", bank_name));
        list.add(new BasicNameValuePair("bank_no", bank_no));
        list.add(new BasicNameValuePair("bank_sub_name", bank_sub_name));
        list.add(new BasicNameValuePair("bank_user_name", bank_user_name));
        list.add(new BasicNameValuePair("reason", reason));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toasts and finish() below run on the UI thread while ProgressObserver shows its
        // loading message.
        Api.getApiService().userBond_bond_withdraw(Api.getUrl(Api.WsMethod.userBond_bond_withdraw, list), amount, bank_name, bank_no, bank_sub_name, bank_user_name, reason, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        String code = getCode(result);
                        // A code of "0" counts as success and closes the screen; any other code
                        // shows the server's message and leaves the form as it is.
                        if (TextUtils.equals(code, "0")) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        } else {
                            ToastUtil.showShortToast(getMessage(result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    private void getUserData() {
        PostUrlUtils.getUserData(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String result) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {
                // This callback carries no body, so the fresh user is read from App once the
                // request has completed.
                userEntity = App.getUserData();
                // The bond balance is shown as the amount hint; it is the same value that submit
                // compares the entered amount against.
                et_amount.setHint(userEntity.getBond_amount());
                if (TextUtils.isEmpty(userEntity.getBank_no())) {
                    ll_un_bank.setVisibility(View.VISIBLE);
                    ll_bank_info.setVisibility(View.GONE);
                } else {
                    ll_un_bank.setVisibility(View.GONE);
                    ll_bank_info.setVisibility(View.VISIBLE);
                    bank_name = userEntity.getBank_name();
                    bank_no = userEntity.getBank_no();
                    bank_sub_name = userEntity.getBank_sub_name();
                    bank_user_name = userEntity.getBank_user_name();
                    tv_bank_user_name.setText(bank_user_name);
                    tv_bank_name.setText(bank_name + bank_sub_name);
                    // Puts a space after every group of four digits that does not end the string;
                    // for example 1234567890123 becomes 1234 5678 9012 3, with no trailing space.
                    tv_bank_no.setText(bank_no.replaceAll("\\d{4}(?!$)", "$0 "));
                }

            }
        });
    }

    /**
     * No presenter or view object is used; requests go through PostUrlUtils and Api directly.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
