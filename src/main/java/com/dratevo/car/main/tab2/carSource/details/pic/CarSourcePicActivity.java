/*
 * Shows a vehicle's pictures on two swipeable pages, vehicle photos and paperwork photos, with a
 * horizontal tab strip kept in step with the pager. initViews reads the detail entity from the
 * intent, turns both picture lists into CategoryEntity items, and builds the tabs, the two
 * fragments and the pager. Each fragment gets its list when its page is first selected, and a
 * short timer loads and opens the starting page, then hides the progress dialog. Tab taps in
 * initListeners and page swipes in onPageSelected both update the same selection flags on the tab
 * adapter's data.
 */
package com.dratevo.car.main.tab2.carSource.details.pic;

import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CarSourceDetailsEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.adapter.PublicTabWrapAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 车源图片
 */
public class CarSourcePicActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private PublicTabWrapAdapter tabAdapter;
    private CarSourceDetailsEntity data;
    private final List<Fragment> fragmentList = new ArrayList<>();
    private CarSourcePicFragment oneFragment; // 车辆图片
    private CarSourcePicFragment twoFragment; // 手续图片
    /**
     * Delay that opens the starting page; onDestroy cancels it so it cannot fire after the
     * activity is gone.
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
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab2_car_source_pic;
    }

    @Override
    public void initViews() {
        // The progress dialog stays up until the timer's onFinish dismisses it.
        initProgressDialog(null, false, "");
        showProgressDialog();

        // The extras must carry the entity under "data"; a null entity leaves both lists empty and
        // the start page at 0.
        data = (CarSourceDetailsEntity) getIntent().getExtras().getSerializable("data");
        List<CategoryEntity> car_pic_list = new ArrayList<>();
        List<CategoryEntity> car_certificate_list = new ArrayList<>();
        int start_count = 0;
        if (data != null) {
            // start_count picks the opening page and tab, so it must be 0 or 1: it indexes the
            // two-item tabList and fragmentList, and any other value throws
            // IndexOutOfBoundsException.
            start_count = data.getStart_count();
            // Copies each picture's url and image name into a CategoryEntity, the item type both
            // the tab and picture adapters work with.
            for (int i = 0; i < data.getCar_picture_list().size(); i++) {
                car_pic_list.add(new CategoryEntity(data.getCar_picture_list().get(i).getPic_url(), data.getCar_picture_list().get(i).getImg_name(), "", ""));
            }
            for (int i = 0; i < data.getCertificate_picture_list().size(); i++) {
                car_certificate_list.add(new CategoryEntity(data.getCertificate_picture_list().get(i).getPic_url(), data.getCertificate_picture_list().get(i).getImg_name(), "", ""));
            }
        }

        LinearLayoutManager toDayManager = new LinearLayoutManager(mContext);
        toDayManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_tab.setLayoutManager(toDayManager);
        tabAdapter = new PublicTabWrapAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        List<CategoryEntity> tabList = new ArrayList<>();
        tabList.add(new CategoryEntity("0", "车辆图片", ""));
        tabList.add(new CategoryEntity("1", "手续图片", ""));
        // Highlights the starting tab before the list reaches the adapter, so the first draw
        // already shows it.
        tabList.get(start_count).setSelect(true);
        tabAdapter.setList(tabList);

        fragmentList.clear();
        // After the activity is recreated, FragmentPagerAdapter's fragments come back under tags
        // of the form android:switcher:<pager id>:<position>; reusing them keeps fragmentList
        // pointing at the instances the pager actually shows, rather than new ones that are never
        // attached.
        if (oneFragment == null) oneFragment = (CarSourcePicFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        if (twoFragment == null) twoFragment = (CarSourcePicFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        if (oneFragment == null) oneFragment = new CarSourcePicFragment();
        if (twoFragment == null) twoFragment = new CarSourcePicFragment();
        fragmentList.add(oneFragment);
        fragmentList.add(twoFragment);
        oneFragment.setStatus("1");
        twoFragment.setStatus("2");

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
        // A limit of 2 keeps both pages alive, so a fragment's one-time loaded list is not lost
        // when the user swipes away.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Loads the page's list into its fragment, which ignores every call after its first,
            // and then moves the tab highlight.
            @Override
            public void onPageSelected(int position) {
                ((CarSourcePicFragment) fragmentList.get(position)).loadData(position == 0 ? car_pic_list : car_certificate_list);
                // A tab tap has already set the flags before calling setCurrentItem, so in that
                // case the redraw is skipped.
                if (tabAdapter.getData().get(position).isSelect()) return;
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
        // Copied into an effectively final local so the anonymous timer can read it.
        int finalCount = start_count;
        // onFinish runs about 500 ms after start; onTick is empty, so only the finish does
        // anything.
        loadTimer = new CountDownTimer(500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            // Loads the start page directly because setCurrentItem on the page that is already
            // current, page 0 for example, does not fire onPageSelected.
            @Override
            public void onFinish() {
                ((CarSourcePicFragment) fragmentList.get(finalCount)).loadData(finalCount == 0 ? car_pic_list : car_certificate_list);
                // Jumps without the scroll animation, so the screen opens on the chosen page.
                viewPager.setCurrentItem(finalCount, false);
                dismissProgressDialog();
            }
        }.start();
    }

    @Override
    public void initListeners() {
        // Clears every flag, marks the tapped tab and redraws, then scrolls the pager; its
        // onPageSelected loads that page's pictures and returns early on the tabs.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setSelect(false);
                    }
                    list.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();

                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Only the back icon is handled, and it closes the screen.
        if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer exists only once initViews has run.
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }
}
