/*
 * Hosts two pages of CarVehicleFragment in a ViewPager, with a two-column tab list above it, and
 * keeps the selected tab and the current page in step in both directions. initViews builds the
 * tabs and reuses or creates one fragment per mState entry, giving each its status by index. It
 * then starts a short timer that loads the first page and hides the progress dialog. Tab clicks
 * move the pager, and page changes trigger that fragment's one-time load and move the tab
 * highlight. onDestroy cancels the timer if it is still pending.
 */
package com.dratevo.car.main.tab5.carVehicle;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.adapter.PublicTabAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarVehicleActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    /**
     * Created in initViews; initListeners dereferences it, so initViews must have run before
     * initListeners.
     */
    private PublicTabAdapter tabAdapter;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * One fragment per mState entry; index i is both tab position i and pager page i.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Status codes handed to the fragments by index; the array length fixes how many pages and
     * fragments exist.
     */
    private String[] mState = {"0","1"};
    /**
     * Kept so onDestroy can cancel it before onFinish touches the pager and fragments of a
     * finished activity.
     */
    private CountDownTimer loadTimer;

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
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true,0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("待验车");
    }

    @Override
    public void initListeners() {
        // Clears every tab's flag, marks the clicked one and moves the pager. When onPageSelected
        // then fires, that tab is already selected, so it returns early without a second redraw.
        tabAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            for (CategoryEntity tab : tabAdapter.getData()) tab.setSelect(false);
            tabAdapter.getData().get(position).setSelect(true);
            tabAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position);
        });
    }

    @Override
    public void initViews() {
        // The dialog stays up until loadTimer's onFinish dismisses it.
        initProgressDialog(null,false,"");
        showProgressDialog();

        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        List<CategoryEntity> list = new ArrayList<>();
        list.add(new CategoryEntity("0","全部",""));
        list.add(new CategoryEntity("1","超时未验车","(2)"));
        // Tab 0 starts selected to match pager page 0, which the timer selects later.
        list.get(0).setSelect(true);
        tabAdapter.setList(list);

        fragmentList.clear();
        for (int i = 0;i<mState.length;i++){
            // FragmentPagerAdapter tags its fragments "android:switcher:<pagerId>:<position>".
            // After recreation the FragmentManager already holds them, so reusing them makes
            // setStatus reach the fragments actually shown rather than unused new ones.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":" + i);
            fragmentList.add(fragment != null ? fragment : new CarVehicleFragment());
        }
        // The cast assumes every entry is a CarVehicleFragment, which holds because the loop above
        // only adds those or restored pager fragments.
        for (int i = 0;i<mState.length;i++){
            ((CarVehicleFragment)fragmentList.get(i)).setStatus(mState[i]);
        }

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        // A limit equal to the page count keeps every page alive, so each fragment keeps its
        // loaded list and is_load flag when the user switches pages.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((CarVehicleFragment)fragmentList.get(position)).loadData();
                if(tabAdapter.getData().get(position).isSelect())return;
                for (int i = 0;i<tabAdapter.getData().size();i++){
                    tabAdapter.getData().get(i).setSelect(false);
                }
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // With a 500 ms duration and a 1000 ms interval, onTick never runs and onFinish fires once
        // after about half a second. This defers loadData, which uses the fragment's adapter and
        // refresh layout that exist only after the fragment has set up its views.
        loadTimer = new CountDownTimer(500,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                ((CarVehicleFragment)fragmentList.get(0)).loadData();
                // Page 0 was loaded explicitly above, because selecting the page that is already
                // current does not call onPageSelected.
                viewPager.setCurrentItem(0,false);
                dismissProgressDialog();
            }
        }.start();

    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }
}
