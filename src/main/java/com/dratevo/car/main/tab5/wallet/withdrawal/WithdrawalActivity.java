/*
 * Withdrawal form. It is prefilled from cached user data, checks five fields in order, then posts
 * a withdraw request and closes when the reply succeeds. The bank name is picked in
 * SelectBankActivity through an activity result launcher that matches result code 1026 and the
 * extra "bank_name". onClick dispatches taps on tv_all, tv_bank_name and tv_submit by view id.
 */
package com.dratevo.car.main.tab5.wallet.withdrawal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class WithdrawalActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.et_amount)
    EditText et_amount;
    @BindView(R.id.tv_balance)
    TextView tv_balance;
    @BindView(R.id.et_bank_user_name)
    EditText et_bank_user_name;
    @BindView(R.id.et_bank_no)
    EditText et_bank_no;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_bank_sub_name)
    EditText et_bank_sub_name;

    /**
     * Kept as the text from UserEntity and stays "" until initData finds user data. It drives both
     * the limit label and the "all" button.
     */
    private String balance = "";


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //标题栏
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的钱包");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_wallet_withdrawal;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {
        // If there is no cached user, every field stays empty and balance stays "", so the user
        // has to type everything.
        UserEntity userData = App.getUserData();
        if (userData != null) {
            balance = userData.getBalance();
            // For example, a balance of "150.00" shows as 本次最多提现150.00元.
            tv_balance.setText("本次最多提现" + balance + "元");
            et_bank_user_name.setText(userData.getBank_user_name());
            et_bank_no.setText(userData.getBank_no());
            tv_bank_name.setText(userData.getBank_name());
            et_bank_sub_name.setText(userData.getBank_sub_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_all:
                // Copies the balance text exactly as shown; with no user data this clears the
                // amount, and submission then stops at the amount check.
                et_amount.setText(balance);
                break;
            case R.id.tv_bank_name:
                goSelectBankActivity();
                break;
            case R.id.tv_submit:
                // Drops a tap that comes too soon after the previous one, so one press does not
                // send two withdrawals.
                if (DoubleUtils.isFastDoubleClick()) return;
                // Each field is only checked for being empty, in the order written. The first
                // empty one shows its own message and stops; values are sent as typed, without
                // trimming or parsing.
                String amount = et_amount.getText().toString();
                if (TextUtils.isEmpty(amount)) {
                    ToastUtil.showShortToast("请输入提现金额");
                    return;
                }
                String bank_user_name = et_bank_user_name.getText().toString();
                if (TextUtils.isEmpty(bank_user_name)) {
                    ToastUtil.showShortToast("请输入开户名称");
                    return;
                }
                String bank_no = et_bank_no.getText().toString();
                if (TextUtils.isEmpty(bank_no)) {
                    ToastUtil.showShortToast("请输入银行卡号");
                    return;
                }
                // Read from a TextView filled either by initData or by a result from
                // SelectBankActivity.
                String bank_name = tv_bank_name.getText().toString();
                if (TextUtils.isEmpty(bank_name)) {
                    ToastUtil.showShortToast("请选择开户银行");
                    return;
                }
                String bank_sub_name = et_bank_sub_name.getText().toString();
                if (TextUtils.isEmpty(bank_sub_name)) {
                    ToastUtil.showShortToast("请选择开户支行");
                    return;
                }
                submitWithdraw(amount, bank_user_name, bank_no, bank_name, bank_sub_name);
                break;
        }
    }

    public void goSelectBankActivity() {
        Intent intent = new Intent(mContext, SelectBankActivity.class);
        // The chosen bank comes back through selectCityResultLauncher's callback, not through
        // onActivityResult.
        selectCityResultLauncher.launch(intent);
    }

    /**
     * Registered in a field initializer, so registration happens while the activity is being
     * constructed, before it starts, as androidx requires of registerForActivityResult.
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Leaving the picker with its back button finishes it without a result, which gives
            // null data and no 1026 code, so the current bank name is kept.
            if (result.getData() != null && result.getResultCode() == 1026) {
                String bank_name = result.getData().getStringExtra("bank_name");
                tv_bank_name.setText(bank_name);
            }
        }
    });

    private void submitWithdraw(String amount, String bank_user_name, String bank_no, String bank_name, String bank_sub_name) {
        // The same values go into the URL parameter list and, in the signature's order, as
        // separate arguments; the reason is always the fixed text 余额提现.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("amount", amount));
        params.add(new BasicNameValuePair("bank_name", bank_name));
        params.add(new BasicNameValuePair("bank_no", bank_no));
        params.add(new BasicNameValuePair("bank_sub_name", bank_sub_name));
        params.add(new BasicNameValuePair("bank_user_name", bank_user_name));
        params.add(new BasicNameValuePair("reason", "余额提现"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().user_bond_withdraw(Api.getUrl(Api.WsMethod.user_bond_withdraw, params), amount, bank_name, bank_no, bank_sub_name, bank_user_name, "余额提现", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {

                    @Override
                    public void onNext(String s) {
                        // On success the screen closes. On any other code the server message is
                        // shown and the form stays filled for another try.
                        if (TextUtils.equals(getCode(s), "0")) {
                            ToastUtil.showShortToast("提交成功");
                            finish();
                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }
}
