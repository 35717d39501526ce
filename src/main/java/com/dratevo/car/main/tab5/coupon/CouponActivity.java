/*
 * Hosts the coupon screen: a three-item tab row above a ViewPager whose three CouponFragment pages
 * each list coupons for one status value. initViews builds the tabs and pages. A short timer then
 * loads page 0 and closes the progress dialog, and later pages load the first time they are
 * selected. Tab clicks move the pager and page changes move the tab highlight, both through the
 * isSelect flags on the tab entities, so the two stay in step.
 */
package com.dratevo.car.main.tab5.coupon;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.adapter.PublicTabAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的卡券
 */
public class CouponActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    private PublicTabAdapter tabAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private CouponFragment couponFragment;
    private CouponFragment couponFragment2;
    private CouponFragment couponFragment3;
    private int selectPosition = 0;
    private CountDownTimer loadTimer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("我的卡券");
    }

    @Override
    public void onClick(View view) {

    }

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
        return R.layout.activity_tab_layout;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // The progress dialog shown here is dismissed only by loadTimer's onFinish, once page 0's
        // load has been started.
        initProgressDialog(null, false, "");
        showProgressDialog();
        // Three spans match the three tabs below, so they sit side by side in a single row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);


        List<CategoryEntity> list = new ArrayList<>();
        list.add(new CategoryEntity("1", "未使用", ""));
        list.add(new CategoryEntity("2", "已使用", ""));
        list.add(new CategoryEntity("3", "已过期", ""));
        // Tab 0 starts highlighted to match the pager's initial page 0.
        list.get(0).setSelect(true);
        tabAdapter.setList(list);

        // FragmentPagerAdapter tags the fragments it adds as android:switcher:<pager id>:<index>.
        // After the activity is recreated, those restored fragments are reused here, so these
        // fields point at the instances the pager actually shows. A new fragment is made only when
        // none exists for that index.
        couponFragment = (CouponFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (couponFragment == null) {
            couponFragment = new CouponFragment();
        }
        couponFragment2 = (CouponFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        if (couponFragment2 == null) {
            couponFragment2 = new CouponFragment();
        }
        couponFragment3 = (CouponFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":2");
        if (couponFragment3 == null) {
            couponFragment3 = new CouponFragment();
        }

        // List order is page order: indices 0, 1 and 2 match the three tabs above.
        fragmentList.add(couponFragment);
        fragmentList.add(couponFragment2);
        fragmentList.add(couponFragment3);

        // Each status must be set before that page's first loadData, because the fragment sends it
        // with every request.
        couponFragment.setStatus("0");
        couponFragment2.setStatus("2");
        couponFragment3.setStatus("3");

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
        // A limit equal to the page count keeps all three fragments alive, so each keeps its rows
        // and its one-time load flag when the user swipes away.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is not loaded here; the timer below loads it. loadData ignores repeat
                // calls, so selecting page 1 or 2 again does not refetch.
                selectPosition = position;
                if (position == 1) {
                    couponFragment2.loadData();
                } else if (position == 2) {
                    couponFragment3.loadData();
                }
                // When a tab click started the change, that handler has already marked the tab, so
                // this returns without redrawing. A swipe reaches the loop instead: swiping from
                // page 0 to page 2 clears all three flags and marks tab 2.
                if (tabAdapter.getData().get(position).isSelect()) return;
                for (int i = 0; i < tabAdapter.getData().size(); i++)
                    tabAdapter.getData().get(i).setSelect(false);
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The 300 ms total is shorter than the 1000 ms interval, so this acts as a one-shot delay.
        // onFinish starts page 0's request and closes the dialog without waiting for the response.
        loadTimer = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                couponFragment.loadData();
                dismissProgressDialog();
            }
        }.start();
    }

    @Override
    public void initListeners() {
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                // Only a click on the tab's ll_layout child counts. The highlight is set first,
                // and setCurrentItem then fires onPageSelected, which finds the tab already
                // selected and returns early.
                if (view.getId() == R.id.ll_layout) {
                    for (int i = 0; i < data.size(); i++) data.get(i).setSelect(false);
                    data.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(position);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps a pending onFinish from loading data or dismissing the dialog after the
        // activity is gone.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

}
