/*
 * Shows the user's bond balances and links to the bond screens. On every resume it refetches user
 * data through PostUrlUtils, then reads the user from App to fill in the available, frozen and
 * total amounts. Clicks on the toolbar's right-hand text and on the layout's action views go
 * through onClick, which opens recharge, refund, recharge-record or details screens. The details
 * screen gets an int "count" extra that chooses which of its two tabs opens first.
 */
package com.dratevo.car.main.tab5.bond;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab5.bond.details.BondDetailsActivity;
import com.dratevo.car.main.tab5.bond.recharge.RechargeActivity;
import com.dratevo.car.main.tab5.bond.rechargeRecord.RechargeRecordActivity;
import com.dratevo.car.main.tab5.bond.refund.ApplyRefundActivity;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

public class BondActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;
    @BindView(R.id.tv_bond_amount)
    TextView tv_bond_amount;
    //冻结资金
    @BindView(R.id.tv_bond_freeze)
    TextView tv_bond_freeze;

    /**
     * Filled from App.getUserData() in each successful refresh and read straight away for the
     * three amount views.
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
        // Light status bar text, so it can be read beside the white back icon and white title set
        // below.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false,0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("保证金");
        mTvTitle.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        // The toolbar's right-hand text becomes the recharge-record entry, and the R.id.mTvConfirm
        // case in onClick opens that screen.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        mTvConfirm.setText("充值记录");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_bond;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here, not once at start, means amounts changed by the recharge or refund
        // screens opened from this one show up on return.
        getUserData();
    }

    @Override
    public void onClick(View v) {
        // Views other than mTvConfirm are matched only by layout id, because they are not bound as
        // fields.
        switch (v.getId()) {
            case R.id.mTvConfirm://充值记录
                startActivity(RechargeRecordActivity.class);
                break;
            case R.id.tv_recharge://充值
                startActivity(RechargeActivity.class);
                break;
            case R.id.tv_withdraw://提现
                startActivity(ApplyRefundActivity.class);
                break;
            case R.id.tv_liushui://流水明细
                // The "count" extra is read by BondDetailsActivity as the starting tab index: 0
                // opens the flow details and 1 opens the frozen details.
                startActivity(new Intent(mContext,BondDetailsActivity.class).putExtra("count",0));
                break;
            case R.id.tv_dongjie://冻结明细
                startActivity(new Intent(mContext,BondDetailsActivity.class).putExtra("count",1));
                break;
        }
    }

    /**
     * Only the no-argument onSuccess acts. It ignores the callback's result and reads the user
     * from App.getUserData().
     */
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
                userEntity = App.getUserData();
                tv_bond_amount.setText(userEntity.getBond_amount());
                tv_bond_freeze.setText("冻结"+userEntity.getBond_freeze()+"元");
                // The two Doubles are added first, because + is evaluated left to right, and the
                // sum is then turned into text. For example, "100" and "50" give "150.0".
                // Double.valueOf throws NumberFormatException for text that is not a number.
                String total_amount = Double.valueOf(userEntity.getBond_amount())+Double.valueOf(userEntity.getBond_freeze())+"";
                tv_total_amount.setText(total_amount);
            }
        });
    }


}
