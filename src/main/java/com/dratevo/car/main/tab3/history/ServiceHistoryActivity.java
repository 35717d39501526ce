/*
 * Lets the user pick a car model, then open that model's past-transaction price list. Tapping the
 * model row launches the brand picker through the registered result launcher. Its callback stores
 * the returned model id and full name and shows the name. The query action passes the stored id to
 * ServiceHistoryInfoActivity and refuses while no model is chosen. The toolbar's right-hand text
 * opens the order list.
 */
package com.dratevo.car.main.tab3.history;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab4.carBrand.CarBrandActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;

public class ServiceHistoryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    @BindView(R.id.tv_car_model)
    TextView tv_car_model;

    /**
     * Both start empty. model_id stays empty until the picker returns result code 1026, and the
     * query branch checks exactly that emptiness.
     */
    private String model_id = "", full_name = "";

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
        // The false argument keeps light status-bar text, matching the white title and the white
        // back icon set below.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("历史成交");
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvConfirm.setText("订单记录");

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_service_history;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_model:
                // isFastDoubleClick drops rapid repeat taps, so the picker is not launched twice
                // from one double tap.
                if (!DoubleUtils.isFastDoubleClick())
                    goCarBrandActivity();
                break;
            case R.id.tv_query:
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Stops a query before any model has been picked. The early return skips the
                    // break, which changes nothing because it is the end of the switch.
                    if (TextUtils.isEmpty(model_id)) {
                        ToastUtil.showShortToast("请先选择");
                        return;
                    }
                    startActivity(new Intent(mContext, ServiceHistoryInfoActivity.class).putExtra("model_id", model_id));
                }

                break;
            case R.id.mTvConfirm:
                ActivityStartUtils.startServiceOrder(mContext, 5);
                break;
        }
    }


    public void goCarBrandActivity() {
        Intent intent = new Intent(mContext, CarBrandActivity.class);
        carBrandResultLauncher.launch(intent);
    }

    /**
     * Registered as a field initializer, so it is created during construction, before the activity
     * starts, as the result API requires.
     */
    ActivityResultLauncher<Intent> carBrandResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    // A cancelled picker or one that sets no result gives no Intent. Returning
                    // here keeps getStringExtra from being called on null.
                    if (null == result.getData()) {
                        return;
                    }
                    // Only result code 1026 carries a selection; any other code leaves the
                    // previous choice and label unchanged.
                    if (result.getResultCode() == 1026) {
                        result.getData().getStringExtra("model_name");
                        // Becomes null if the picker omits the key. TextUtils.isEmpty treats null
                        // as empty, so the query guard still blocks in that case.
                        model_id = result.getData().getStringExtra("model_id");
                        full_name = result.getData().getStringExtra("full_name");
                        tv_car_model.setText(full_name);
                    }
                }
            });
}
