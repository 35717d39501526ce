/*
 * Shows one subscription's details. initData reads the subscription id from the launching Intent,
 * and getInfo fetches the title and subtitle, then hands the id to the single CarListFragment in
 * the ViewPager after a 200 ms delay. The mTvConfirm case opens a confirmation dialog that leads
 * to delData; on success, delData returns result code 1026 with is_del set to "1" and closes the
 * screen. The edit action launches SubscribeEditActivity and reloads the details when it returns
 * code 1026 with data. The shared subscribe_id field feeds every request and is overwritten by
 * each successful fetch.
 */
package com.dratevo.car.main.tab5.followSubscribe.subscribeDetails;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.SubscribeDetailsEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.main.tab4.CarListFragment;
import com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.edit.SubscribeEditActivity;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Description: 订阅关注页
 **/
public class SubscribeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.tv_more)
    TextView tv_more;
    @BindView(R.id.iv_more)
    ImageView iv_more;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * True while the subtitle is expanded; flipped by the ll_more click and applied by changeMore.
     */
    private boolean is_more = false;
    /**
     * The only page of the ViewPager, and the receiver of the subscription id; its timer is
     * stopped in onDestroy.
     */
    private CarListFragment listFragment;
    /**
     * Backs the pager adapter, which reads its pages and page count from this list.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Sent with both requests and passed to the edit screen; set from the Intent, then replaced by
     * the id in each successful detail response.
     */
    private String subscribe_id = "";
    /**
     * A delay timer is created on each successful fetch; it is kept here so onDestroy can cancel
     * it.
     */
    private CountDownTimer loadTimer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Fits mToolbar beneath the status bar and requests dark status-bar icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("订阅关注");
        // The confirm slot is reused as the delete action, handled by the mTvConfirm case in
        // onClick.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("删除");
    }

    /**
     * No presenter or view is used; requests are made directly from this activity.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_subscribe_details;
    }

    @Override
    public void initViews() {
        //车辆列表
        if (listFragment == null) {
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
            // after recreation the fragment manager may already hold page 0; reusing it avoids
            // adding a second CarListFragment.
            listFragment = (CarListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        }
        if (listFragment == null) {
            listFragment = new CarListFragment();
        }
        fragmentList.add(listFragment);
        // Each page is taken from fragmentList, so page 0 is listFragment; page titles are empty.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // Keeps every page in fragmentList attached instead of letting the pager destroy
        // off-screen ones; here that is one page.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
        // Must run before getInfo, whose request is built from this id.
        subscribe_id = getIntent().getStringExtra("subscribe_id");
        getInfo();
    }

    /**
     * 展开/收起
     */
    private void changeMore() {
        // Expanded shows up to 100 lines with an up arrow and 收起; collapsed clips to 2 lines with
        // a down arrow and 展开.
        if (is_more) {
            tv_sub_title.setMaxLines(100);
            iv_more.setImageResource(R.mipmap.icon_gray_more_up);
            tv_more.setText("收起");
        } else {
            tv_sub_title.setMaxLines(2);
            iv_more.setImageResource(R.mipmap.icon_gray_more_down);
            tv_more.setText("展开");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the list's own timer and cancels the pending delay, so onFinish cannot call into
        // the fragment after the activity is gone.
        if (listFragment != null) {
            listFragment.stopTime();
        }
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm: //删除
                // Deletion only runs from the dialog's confirm callback.
                HintNoContentDialog hintDialog = new HintNoContentDialog(mContext, "确认删除吗？", "确认", "取消");
                hintDialog.setClickListener(new HintNoContentDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        delData();
                    }
                });
                hintDialog.show();
                break;
            case R.id.tv_edit: //编辑
                // Passes the current id, which may already be the one returned by getInfo.
                goSubscribeEditActivity(subscribe_id);
                break;
            case R.id.ll_more: //展开/收起
                // Toggles the flag first so changeMore renders the new state.
                is_more = !is_more;
                changeMore();
                break;
        }
    }

    /**
     * 编辑订阅返回后刷新详情
     */
    ActivityResultLauncher<Intent> subscribeEditResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Reloads only when the edit screen finishes with result code 1026 and a non-null data
            // Intent; any other return leaves the details as they are.
            if (result.getData() != null) {
                if (result.getResultCode() == 1026) {
                    getInfo();
                }
            }
        }
    });

    public void goSubscribeEditActivity(String subscribeId) {
        Intent intent = new Intent(mContext, SubscribeEditActivity.class);
        intent.putExtra("subscribe_id", subscribeId);
        subscribeEditResultLauncher.launch(intent);
    }

    /**
     * 删除数据
     */
    private void delData() {
        // The same two pairs build the request URL through Api.getUrl and are also passed as
        // separate arguments to the service call.
        List<NameValuePair> id_key = new ArrayList<NameValuePair>();
        id_key.add(new BasicNameValuePair("subscribe_id", subscribe_id));
        id_key.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().subscribe_delete_data(Api.getUrl(Api.WsMethod.subscribe_delete_data, id_key), subscribe_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Code "0" is success: it returns result 1026 carrying is_del "1" to
                        // whoever started this activity, then closes. Any other code shows the
                        // server message and keeps the screen open.
                        if (TextUtils.equals(getCode(response), "0")) { //删除成功
                            ToastUtil.showShortToast("删除成功");
                            Intent intent = new Intent();
                            intent.putExtra("is_del", "1");
                            setResult(1026, intent);
                            finish();
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * 获取详情
     */
    private void getInfo() {
        List<NameValuePair> id_key = new ArrayList<NameValuePair>();
        id_key.add(new BasicNameValuePair("subscribe_id", subscribe_id));
        id_key.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().subscribe_get_data(Api.getUrl(Api.WsMethod.subscribe_get_data, id_key), subscribe_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        if (TextUtils.equals(getCode(response), "0")) {
                            // The data part of the response is parsed with Gson; a null result,
                            // such as from empty data, falls into the failure dialog below.
                            SubscribeDetailsEntity detailsEntity = new Gson().fromJson(getData(response), SubscribeDetailsEntity.class);
                            if (detailsEntity != null) {
                                // Overwrites the field, so later delete, edit and list requests
                                // use the server's id.
                                subscribe_id = detailsEntity.getSubscribe_id();
                                tv_title.setText(detailsEntity.getTitle());
                                tv_sub_title.setText(detailsEntity.getSub_title());
                                //如果行数超过两行，显示展开/收起
                                if (tv_sub_title.getLineCount() <= 2) {
                                    ll_more.setVisibility(View.INVISIBLE);
                                } else {
                                    ll_more.setVisibility(View.VISIBLE);
                                }
                                //延时把订阅id传给列表
                                loadTimer = new CountDownTimer(200, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                    }

                                    @Override
                                    public void onFinish() {
                                        if (listFragment != null) {
                                            listFragment.setSubscribe_id(subscribe_id);
                                        }
                                    }
                                }.start();
                                // Re-applies the current expand state to the new subtitle text and
                                // arrow.
                                changeMore();
                            } else {
                                // The dialog cannot be dismissed by back or outside touch, so its
                                // button, which closes the activity, is the only way out.
                                KnowDialog knowDialog = new KnowDialog(mContext, "获取数据失败");
                                knowDialog.setCancelable(false);
                                knowDialog.setCanceledOnTouchOutside(false);
                                knowDialog.setClickListener(new KnowDialog.ClickListener() {
                                    @Override
                                    public void onClick() {
                                        finish();
                                    }
                                });
                                knowDialog.show();
                            }
                        } else {
                            // A non-zero code only shows a toast; the previous content stays.
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, true, true, "正在加载..."));
    }
}
