/*
 * Hosts the follow and subscribe lists as two pages of a ViewPager under a two-item tab strip. It
 * keeps the tab highlight, the pager page and the toolbar action text in step. The selectPosition
 * field records the shown page: the page listener updates it, changeText uses it for the action
 * label, and onClick uses it to open either the follow history screen or the subscribe editor. The
 * editor is started through an activity result launcher, and its result can tell the subscribe
 * page to refresh.
 */
package com.dratevo.car.main.tab5.followSubscribe;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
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
import com.dratevo.car.main.tab5.followSubscribe.followHistory.FollowHistoryActivity;
import com.dratevo.car.main.tab5.followSubscribe.subscribeDetails.edit.SubscribeEditActivity;

import java.util.ArrayList;
import java.util.List;

public class FollowSubscribeActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    private PublicTabAdapter tabAdapter;

    private FollowFragment followFragment;
    private SubscribeFragment subscribeFragment;
    /**
     * Pages of the pager in order: index 0 is the follow list and index 1 the subscribe list. Tab
     * positions use the same indexes.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Index of the page currently shown; set only by the page listener.
     */
    private int selectPosition = 0;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("订阅关注");
        mTvConfirm.setVisibility(View.VISIBLE);
        changeText();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab_layout;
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
    public void initViews() {
        // Starting page from the count extra, default 0. It must be 0 or 1, since it indexes the
        // two-tab list below and any other value throws.
        int selectPosition = getIntent().getIntExtra("count", 0);

        // Two spans in vertical direction place the two tabs side by side in one row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);

        List<CategoryEntity> list = new ArrayList<>();
        list.add(new CategoryEntity("0", "我的关注", ""));
        list.add(new CategoryEntity("1", "我的订阅", ""));
        list.get(selectPosition).setSelect(true);
        tabAdapter.setList(list);

        // After the activity is recreated, the fragment manager may already hold the pager's
        // fragments under the tags FragmentPagerAdapter gives them. Those are reused instead of
        // adding new copies.
        if (followFragment == null) {
            followFragment = (FollowFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        }
        if (followFragment == null) {
            followFragment = new FollowFragment();
        }
        if (subscribeFragment == null) {
            subscribeFragment = (SubscribeFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        }
        if (subscribeFragment == null) {
            subscribeFragment = new SubscribeFragment();
        }
        fragmentList.add(followFragment);
        fragmentList.add(subscribeFragment);

        FragmentPagerAdapter fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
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
        };
        viewPager.setAdapter(fragmentPagerAdapter);
        // A limit equal to the page count keeps both pages' fragments and views alive while
        // switching.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recording the page here is what changes the action button's target and text.
                FollowSubscribeActivity.this.selectPosition = position;
                changeText();
                // Returns early when the tab is already marked, as after a tab tap, which sets the
                // highlight before moving the pager.
                if (tabAdapter.getData().get(position).isSelect()) {
                    return;
                }
                for (int i = 0; i < tabAdapter.getData().size(); i++) {
                    tabAdapter.getData().get(i).setSelect(false);
                }
                tabAdapter.getData().get(position).setSelect(true);
                tabAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // For a starting page of 1 this fires onPageSelected, which stores the page and updates
        // the label. For 0 the pager is already there and no callback fires.
        viewPager.setCurrentItem(selectPosition);

    }

    @Override
    public void initListeners() {
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> data = adapter.getData();
                // Marks the tapped tab first, then moves the pager; the page listener then sees
                // the tab already selected and returns early.
                if (view.getId() == R.id.ll_layout) {
                    for (int i1 = 0; i1 < data.size(); i1++) {
                        data.get(i1).setSelect(false);
                    }
                    data.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(position);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.mTvConfirm) {
            if(selectPosition == 0){
                //历史关注
                startActivity(FollowHistoryActivity.class);
            }else {
                goSubscribeEditActivity("");
            }
        }

    }

    /**
     * Starts the subscribe editor with the given id as the subscribe_id extra; the onClick path
     * passes an empty id.
     */
    public void goSubscribeEditActivity(String id) {
        Intent editIntent = new Intent(mContext, SubscribeEditActivity.class);
        editIntent.putExtra("subscribe_id",id);
        subscribeEditResultLauncher.launch(editIntent);
    }

    private void changeText(){
        if(selectPosition == 0){
            mTvConfirm.setText("历史关注");
        }else {
            mTvConfirm.setText("添加订阅");
        }
    }

    /**
     * Registered as a field initializer, so it is in place before the activity starts, as
     * registerForActivityResult requires. Only a result with code 1026 and non-null data refreshes
     * the subscribe page.
     */
    ActivityResultLauncher<Intent> subscribeEditResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null) {
                if (result.getResultCode() == 1026) {
                    //刷新订阅列表
                    if(subscribeFragment != null){
                        subscribeFragment.setRefresh();
                    }
                }
            }
        }
    });
}
