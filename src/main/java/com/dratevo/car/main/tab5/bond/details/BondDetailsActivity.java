/*
 * Shows two pages of bond details, flow and frozen, under a two-item tab strip. A RecyclerView of
 * tabs sits above a ViewPager, and the pager's fragment list uses the same order as the tabs. The
 * "count" extra picks both the preselected tab and the first page. A progress dialog stays up
 * until a 300 ms timer ends. The timer then moves the pager to that page and starts the flow
 * fragment's load. The frozen fragment loads only when page 1 is selected, and tab clicks and page
 * swipes each update the other's selection.
 */
package com.dratevo.car.main.tab5.bond.details;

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
 * 保证金明细
 */
public class BondDetailsActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Holds the two tab items whose select flag marks the current page. Both tab clicks and
     * onPageSelected write that flag.
     */
    private PublicTabAdapter tabAdapter;

    /**
     * Either reused from the FragmentManager after a restore or created new in initViews.
     */
    private BondDetailsLiushuiFragment liushuiFragment;
    private BondDetailsDongjieFragment detailsDongjieFragment;
    //流水明细 0 冻结 1
    private int count = 0;
    /**
     * Index 0 is the flow fragment and index 1 is the frozen fragment, matching the tab order and
     * the "count" values.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Delays the first page switch and load, and is cancelled in onDestroy.
     */
    private CountDownTimer loadTimer;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true,0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("平台保证金");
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
    public void initViews() {
        // The dialog is dismissed only in loadTimer's onFinish.
        initProgressDialog(null,false,"");
        showProgressDialog();

        // Must be 0 or 1, because it indexes the two-item tab list at the netList.get(count) call
        // below.
        count = getIntent().getIntExtra("count",0);

        // Two spans let the two tabs sit side by side in one row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        rv_tab.setLayoutManager(staggeredGridLayoutManager);
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);

        List<CategoryEntity> netList = new ArrayList<>();
        netList.add(new CategoryEntity("1","流水明细",""));
        netList.add(new CategoryEntity("2","冻结明细",""));
        netList.get(count).setSelect(true);
        tabAdapter.setList(netList);

        // After the activity is recreated, the manager already holds the fragments it restored.
        // Reusing them keeps the pager's list and the loadData calls pointed at the instances
        // actually on screen.
        for (Fragment fragment : getSupportFragmentManager().getFragments()){
            if (fragment instanceof BondDetailsLiushuiFragment){
                liushuiFragment = (BondDetailsLiushuiFragment) fragment;
            } else if (fragment instanceof BondDetailsDongjieFragment){
                detailsDongjieFragment = (BondDetailsDongjieFragment) fragment;
            }
        }
        if (liushuiFragment == null){
            liushuiFragment = new BondDetailsLiushuiFragment();
        }
        if (detailsDongjieFragment == null){
            detailsDongjieFragment = new BondDetailsDongjieFragment();
        }

        fragmentList.add(liushuiFragment);
        fragmentList.add(detailsDongjieFragment);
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
        // A limit of 2 keeps both pages alive, so switching tabs never destroys a fragment or
        // drops its loaded list.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection of page 1 calls loadData, but the frozen fragment only fetches on
                // the first call, guarded by its is_load flag.
                if (position == 1){
                    detailsDongjieFragment.loadData();
                }
                // A tab click has already marked this tab as selected before moving the pager, so
                // the redraw is skipped. The frozen load above still runs.
                if (tabAdapter.getData().get(position).isSelect())
                    return;
                for (int i = 0;i < tabAdapter.getData().size();i++){
                    tabAdapter.getData().get(i).setSelect(false);
                }
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With 300 ms in total and a 1000 ms interval, the timer fires onFinish once after about
        // 300 ms. If count is 1, setCurrentItem(1) triggers onPageSelected, which also starts the
        // frozen load. If count is 0, the pager is already on page 0 and no callback fires.
        loadTimer = new CountDownTimer(300,1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                viewPager.setCurrentItem(count);
                liushuiFragment.loadData();
                dismissProgressDialog();
            }
        }.start();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners() {
        // Only clicks on a tab's R.id.ll_layout act. They mark that tab as selected, redraw the
        // strip and move the pager, and the pager's listener then sees the tab already selected.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setSelect(false);
                        }
                        list.get(position).setSelect(true);
                        tabAdapter.notifyDataSetChanged();
                        viewPager.setCurrentItem(position);
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from touching the pager and fragments after the activity is
        // destroyed.
        if (loadTimer != null){
            loadTimer.cancel();
        }
        super.onDestroy();
    }
}
