/*
 * Shows a screen titled 选择查询渠道 with a back-arrow toolbar, and opens the maintenance payment screen
 * when the view with id tv_submit is clicked. It creates no presenter or view of its own, and its
 * init hooks do no work.
 */
package com.dratevo.car.main.tab3.maintenance.query;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab3.maintenance.pay.MaintenancePayActivity;

public class MaintenanceQueryActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.mToolbar)
  Toolbar mToolbar;
  @BindView(R.id.mTvTitle)
  TextView mTvTitle;

  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    // The status bar gets a dark font to suit the dark back icon, and tapping the navigation icon
    // just finishes this activity.
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
    mToolbar.setNavigationIcon(R.mipmap.icon_back);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mTvTitle.setText("选择查询渠道");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tab3_maintenance_query;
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
  public void onClick(View view) {
    // Only tv_submit is handled. Unlike the query in ServiceModelActivity, this screen stays open
    // underneath the payment screen.
    switch (view.getId()) {
      case R.id.tv_submit://提交按钮

        startActivity(new Intent(mContext, MaintenancePayActivity.class));
        break;
    }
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
