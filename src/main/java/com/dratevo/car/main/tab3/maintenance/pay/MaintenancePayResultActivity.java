/*
 * Shows the result after a successful service payment. It labels the query type from the
 * service_type extra and shows the pay_amount extra as the amount paid. Its buttons either return
 * to MainActivity or open the service order list at a tab chosen from service_type, then finish.
 */
package com.dratevo.car.main.tab3.maintenance.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.utils.ActivityStartUtils;

public class MaintenancePayResultActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_type)
    TextView tv_type;
    private String service_type = "";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mTvTitle.setText("支付结果");
        mTvConfirm.setText("完成");
        mTvConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {
        // service_type is kept in a field because onClick reads it again to pick the order tab.
        service_type = getIntent().getStringExtra("service_type");
        String pay_amount = getIntent().getStringExtra("pay_amount");

        // The service_type extra must be present, because a switch on a null String throws
        // NullPointerException. Types outside "1" to "6" leave the label unchanged.
        switch (service_type) {
            case "1":
                tv_type.setText("查询内容：维保记录查询");
                break;
            case "2":
                tv_type.setText("查询内容：出险记录查询");
                break;
            case "3":
                tv_type.setText("查询内容：事故记录查询");
                break;
            case "4":
                tv_type.setText("查询内容：车型查询");
                break;
            case "5":
                tv_type.setText("查询内容：历史记录查询");
                break;
            case "6":
                tv_type.setText("查询内容：车价查询");
                break;
        }
        // pay_amount is shown as passed, for example "80.0" gives "支付：80.0元".
        tv_amount.setText("支付：" + pay_amount + "元");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm:
            case R.id.tv_back:
                goHome();
                break;
            case R.id.tv_order:
                // Maps types "1", "2" and "3" to tabs 0, 1 and 2. Every other type falls back to
                // tab 0.
                int index = 0;
                if (TextUtils.equals(service_type, "1")) {
                    index = 0;
                } else if (TextUtils.equals(service_type, "2")) {
                    index = 1;
                } else if (TextUtils.equals(service_type, "3")) {
                    index = 2;
                }
                ActivityStartUtils.startServiceOrder(mContext, index);
                // Finishing here keeps the result screen off the back stack once the order list
                // opens.
                finish();
                break;
        }
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // If MainActivity is already in the task, CLEAR_TOP closes the activities above it.
        // SINGLE_TOP then reuses that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mContext.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_maintenance_pay_result;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

}
