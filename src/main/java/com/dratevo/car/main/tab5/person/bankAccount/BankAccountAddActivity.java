/*
 * Collects a bank account's holder name, bank, branch and card number and saves them through
 * PostUrlUtils.updateUser. The bank is chosen on SelectBankActivity and comes back through an
 * activity-result launcher; the other three values are typed in. When the screen is opened with
 * is_edit true, initViews pre-fills all four inputs from App.getUserData(). A submit click checks
 * the fields in order and sends them. On success it copies the values into the user entity and
 * either just finishes (edit) or first opens BankAccountActivity (new account).
 */
package com.dratevo.car.main.tab5.person.bankAccount;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab5.wallet.withdrawal.SelectBankActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

/**
 * 添加银行卡
 */
public class BankAccountAddActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.et_bank_user_name)
    EditText et_bank_user_name;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.et_bank_sub_name)
    EditText et_bank_sub_name;
    @BindView(R.id.et_bank_no)
    EditText et_bank_no;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * User data fetched in initViews; submit writes the saved values into it on success.
     */
    private UserEntity userEntity;


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                    // Hides the bottom bar while the soft keyboard is up and shows it again when
                    // the keyboard closes.
                    if(isPopup){
                        ll_bottom.setVisibility(View.GONE);
                    }else {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                })
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("收款账户");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_bank_account_add;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    /**
     * Read from the launching intent, and false when the extra is absent. It decides both the
     * pre-filling and where the screen goes after a save.
     */
    private boolean is_edit = false;

    @Override
    public void initViews() {
        is_edit = getIntent().getBooleanExtra("is_edit",false);
        userEntity = App.getUserData();
        if (is_edit){
            et_bank_user_name.setText(userEntity.getBank_user_name());
            tv_bank_name.setText(userEntity.getBank_name());
            et_bank_sub_name.setText(userEntity.getBank_sub_name());
            et_bank_no.setText(userEntity.getBank_no());
        }
    }


    @Override
    public void onClick(View v) {
        // Only two ids react: tv_bank_name opens the bank picker, and tv_submit validates and
        // submits. Any other click falls through.
        switch (v.getId()) {
            case R.id.tv_bank_name:
                goSelectBankActivity();
                break;
            case R.id.tv_submit:
                // A second tap inside the double-click window is dropped, so one click sends one
                // request.
                if (DoubleUtils.isFastDoubleClick()) {
                    break;
                }
                // Fields are checked in screen order, and the first empty one shows its toast and
                // stops the submit. Each value is stored trimmed, so input made only of spaces
                // counts as empty.
                bank_user_name = et_bank_user_name.getText().toString().trim();
                if (TextUtils.isEmpty(bank_user_name)) {
                    ToastUtil.showShortToast("请输入开户人姓名");
                    return;
                }
                bank_name = tv_bank_name.getText().toString().trim();
                if (TextUtils.isEmpty(bank_name)) {
                    ToastUtil.showShortToast("请输入开户银行");
                    return;
                }
                bank_sub_name = et_bank_sub_name.getText().toString().trim();
                if (TextUtils.isEmpty(bank_sub_name)) {
                    ToastUtil.showShortToast("请输入开户银行支行名称");
                    return;
                }
                bank_no = et_bank_no.getText().toString().trim();
                if (TextUtils.isEmpty(bank_no)) {
                    ToastUtil.showShortToast("请输入银行卡号");
                    return;
                }
                submit();
                break;
        }
    }

    public void goSelectBankActivity() {
        Intent intent = new Intent(mContext, SelectBankActivity.class);
        selectCityResultLauncher.launch(intent);
    }

    private String bank_user_name = "";
    private String bank_name = "";
    private String bank_sub_name = "";
    private String bank_no = "";

    /**
     * Registered as a field initializer so the launcher exists before the activity starts, as the
     * Activity Result API requires. goSelectBankActivity launches it.
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        // Only a result that carries data and result code 1026 changes the bank.
                        // Backing out or any other code leaves the field as it was.
                        if (result.getResultCode() == 1026) {
                            Intent data = result.getData();
                            // This local shadows the field. The bank_name field is filled from
                            // tv_bank_name only when submit is pressed.
                            String bank_name = data.getStringExtra("bank_name");
                            tv_bank_name.setText(bank_name);
                        }
                    }
                }
            });

    private void submit() {
        // The first seven profile arguments are sent as empty strings, and only the four bank
        // values carry data.
        PostUrlUtils.updateUser(mContext, "", "", "", "", "", "",
                "", bank_name, bank_no, bank_user_name, bank_sub_name, new PostUrlCallBack() {
                    @Override
                    public void onSuccess(String result) {

                    }

                    @Override
                    public void onSuccess() {
                        ToastUtil.showShortToast("提交成功");
                        // Copies the saved values into the entity obtained in initViews, so it
                        // matches what was just submitted.
                        userEntity.setBank_name(bank_name);
                        userEntity.setBank_no(bank_no);
                        userEntity.setBank_user_name(bank_user_name);
                        userEntity.setBank_sub_name(bank_sub_name);
                        // For a new account, the account screen is opened before this one closes;
                        // in edit mode the screen just closes.
                        if (!is_edit){
                            startActivity(BankAccountActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onError() {

                    }
                });
    }
}
