/*
 * Hosts two pages in a ViewPager, bidding sessions and all car sources, with a horizontal tab
 * strip kept in step with the pager in both directions, plus a search button and a city label that
 * opens SelectCityActivity. Tab taps mark the tab and move the pager; page changes mark the
 * matching tab and, for the second page, ask CarSourceFragment to load. The city label is
 * refreshed from the located city on each loadData call and from the picker's result, while the
 * first page's data is requested only on the first loadData call.
 */
package com.dratevo.car.main.tab2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gyf.immersionbar.ImmersionBar;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab2.adapter.MainBiddingTabAdapter;
import com.dratevo.car.main.tab2.bidding.BiddingSubFragment;
import com.dratevo.car.main.tab2.carSource.CarSourceFragment;
import com.dratevo.car.utils.ActivityStartUtils;

import java.util.ArrayList;
import java.util.List;

public class MainBiddingFragment extends BaseFragment {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_city)
    TextView tv_city;

    private MainBiddingTabAdapter tabAdapter;
    private String status = "";
    private int selectPosition = 0;
    private BiddingSubFragment biddingSubFragment;
    private CarSourceFragment carSourceFragment;
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Set by the first loadData call so later calls only refresh the city label.
     */
    private boolean is_load = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_main_bidding;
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is used as the title bar so it sits below the status bar, with dark
        // status-bar text.
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarView(mToolbar).statusBarDarkFont(true, 0.2f).fullScreen(false).init();

    }
    @Override
    public void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(layoutManager);
        tabAdapter = new MainBiddingTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);

        List<CategoryEntity> list = new ArrayList<>();
        // Tab ids "0" and "1" match pager positions 0 and 1, and the first tab starts selected to
        // match the pager's first page.
        list.add(new CategoryEntity("0","竞拍场次",""));
        list.add(new CategoryEntity("1","全部车源",""));
        list.get(0).setSelect(true);
        status = list.get(0).getId();
        tabAdapter.setList(list);
        if (biddingSubFragment == null) {
            // FragmentPagerAdapter tags each child fragment as "android:switcher:<pager
            // id>:<position>", so after recreation the instances restored by the child
            // FragmentManager are reused; new instances here would leave these fields pointing at
            // fragments the pager never shows.
            biddingSubFragment = (BiddingSubFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        }
        if (biddingSubFragment == null) {
            biddingSubFragment = new BiddingSubFragment();
        }
        if (carSourceFragment == null) {
            carSourceFragment = (CarSourceFragment) getChildFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        }
        if (carSourceFragment == null) {
            carSourceFragment = new CarSourceFragment();
        }
        // Clearing before adding keeps exactly two pages even if initViews runs more than once.
        fragmentList.clear();
        fragmentList.add(biddingSubFragment);
        fragmentList.add(carSourceFragment);

        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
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
        // The limit equals the page count, so neither page is destroyed while the other is shown.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page also selects its tab, so swipes and tab taps leave the strip in
                // the same state.
                selectPosition = position;
                for (int i = 0; i < tabAdapter.getData().size(); i++) {
                    tabAdapter.getData().get(i).setSelect(false);
                }
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
                // The car-source page is asked to load every time it becomes selected, not only
                // the first time.
                if (position == 1){
                    carSourceFragment.loadData();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListeners() {
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    // setCurrentItem fires onPageSelected when the page changes, which repeats the
                    // tab marking and, for position 1, triggers the car-source load.
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    @OnClick({R.id.iv_search, R.id.ll_city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                ActivityStartUtils.startSearch(mContext);
                break;
            case R.id.ll_city:
                goSelectCityActivity();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // carSourceFragment is only assigned in initViews, so it can still be null here.
        if (carSourceFragment != null){
            carSourceFragment.stopTime();
        }
        super.onDestroy();
    }

    /**
     * Registered as a field initializer so registration happens before the fragment is created, as
     * AndroidX requires of registerForActivityResult. Leaving the picker with back returns no data
     * and is ignored; a result with code 1026 from SelectCityActivity.returnCity updates the label
     * with the city name, and the city id is not used.
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() == null) return;
            if (result.getResultCode() == 1026){
                String city_name = result.getData().getStringExtra("city_name");
                tv_city.setText(city_name);
            }
        }
    });
    public void goSelectCityActivity() {
        // No "is_change" extra is sent, so the picker uses its default of true: it shows the
        // located city and stores the choice with App.setSelectCity.
        Intent mIntent = new Intent(mContext, SelectCityActivity.class);
        selectCityResultLauncher.launch(mIntent);
    }
    public void loadData() {
        // Every call resets the label to the located city, replacing a city chosen in the picker.
        if (tv_city != null){
            tv_city.setText(App.getLocationCity());
        }

        if (is_load)return;
        if (biddingSubFragment != null) {
            biddingSubFragment.loadData();
        }
        is_load = true;
    }

}
