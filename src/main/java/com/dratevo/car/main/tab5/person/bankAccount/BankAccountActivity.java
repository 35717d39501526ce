/*
 * Shows the user's saved receiving bank account: the bank name with its branch, and the card
 * number grouped in fours. It has no presenter or view layer, since both factory methods return
 * null. The values are read from App.getUserData() in onResume, so they are shown again each time
 * the screen returns to the front. A click on tv_change opens BankAccountAddActivity in edit mode.
 */
package com.dratevo.car.main.tab5.person.bankAccount;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserEntity;

/**
 * 收款账户
 */
public class BankAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_bank_no)
    TextView tv_bank_no;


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
        return R.layout.activity_tab5_bank_account;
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
        // Assumes the user data and its bank number are present, because replaceAll below is
        // called directly on the number.
        UserEntity userEntity = App.getUserData();
        // The bank name and the branch name are joined with no separator.
        tv_bank_name.setText(userEntity.getBank_name()+userEntity.getBank_sub_name());
        String bankNo = userEntity.getBank_no();
        // Inserts a space after each block of four digits unless that block ends the string. For
        // example, 6222020200112233 becomes 6222 0202 0011 2233, and a 19-digit number keeps its
        // last three digits as a short trailing group.
        bankNo = bankNo.replaceAll("\\d{4}(?!$)", "$0 ");
        tv_bank_no.setText(bankNo);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_change){
            // The is_edit flag makes the add screen pre-fill the current values and, after saving,
            // just close instead of opening another account screen.
            startActivity(new Intent(mContext, BankAccountAddActivity.class)
                    .putExtra("is_edit",true));
        }
    }
}
