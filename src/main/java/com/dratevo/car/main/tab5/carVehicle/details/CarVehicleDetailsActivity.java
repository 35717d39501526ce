/*
 * Shows a vehicle details screen with a white title bar, and sends taps on its more and submit
 * views either to a popup or to the pick-up confirmation screen. The base activity drives setup
 * through initImmersionBar, initViews, initListeners and initData, and getLayoutId supplies the
 * layout. No presenter or data loading is used here.
 */
package com.dratevo.car.main.tab5.carVehicle.details;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab5.carVehicle.pickingCar.PickingCarActivity;
import com.dratevo.car.widght.popupWindow.CarVehiclePopupWindow;

public class CarVehicleDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Passing false asks for light status bar text, which matches the white back icon and
        // white title set below.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void initViews() {
        mTvTitle.setText("待验车");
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
            case R.id.tv_more:
                showMoreDialog();
                break;
            case R.id.tv_submit:
                // PickingCarActivity reads this auction_order_id extra in its initData and uses it
                // for both its fetch and its submit request.
                startActivity(new Intent(mContext, PickingCarActivity.class).putExtra("auction_order_id", ""));
                break;
        }
    }

    private void showMoreDialog() {
        new CarVehiclePopupWindow(mContext, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_car_vehicle_details;
    }

    /**
     * No presenter or view layer is used, so both factories return null.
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
