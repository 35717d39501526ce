/*
 * Shows one institution's details: a header with cover, name and session count, and a two-page
 * ViewPager switched from a two-item tab grid. initViews builds the tabs and pages, initListeners
 * keeps tab highlight, current page and the collapsing title in step, and initData fetches the
 * details for the id from the intent. A successful fetch fills the header and tab counts, then
 * after a 300 ms timer gives the id to the car-list page and loads it. onDestroy stops that page's
 * timer and cancels the pending one.
 */
package com.dratevo.car.main.tab1.preferredMerchants.details;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.MerchantsDetailsEntity;
import com.dratevo.car.main.tab1.adapter.PublicTabAdapter;
import com.dratevo.car.main.tab1.homeSearch.homeSearchOrganization.SearchOrganizationFragment;
import com.dratevo.car.main.tab4.CarListFragment;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商家详情
 */
public class MerchantsDetailsActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_institution_name)
    TextView tv_institution_name;
    @BindView(R.id.tv_total_session_num)
    TextView tv_total_session_num;
    private SearchOrganizationFragment searchOrganizationFragment;
    private CarListFragment listFragment;
    private PublicTabAdapter tabAdapter;
    /**
     * Pages in tab order: index 0 is the car list and index 1 the search page, and the tab and
     * page handlers use these indexes directly.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Institution id from the launching intent; null if the extra is absent.
     */
    private String id = "";
    /**
     * Pending one-shot delay started after the details load, kept so onDestroy can cancel it.
     */
    private CountDownTimer loadTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_merchants_details;
    }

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
    }

    /**
     * No presenter or view is created; this screen calls the API directly in getInfo.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void initViews() {
        id = getIntent().getStringExtra("id");
        // Two columns, so the two tabs sit side by side.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        List<CategoryEntity> list_tab = new ArrayList<>();
        list_tab.add(new CategoryEntity("0", "车辆", ""));
        list_tab.add(new CategoryEntity("1", "场次", ""));
        // Tab 0 starts highlighted to match the ViewPager's initial page 0.
        list_tab.get(0).setSelect(true);
        tabAdapter.setList(list_tab);

        if (listFragment == null) {
            // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>,
            // so after the activity is recreated the existing fragment is reused instead of a
            // second copy being added.
            listFragment = (CarListFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        }
        if (listFragment == null) {
            listFragment = new CarListFragment();
        }
        if (searchOrganizationFragment == null) {
            searchOrganizationFragment = (SearchOrganizationFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        }
        if (searchOrganizationFragment == null) {
            searchOrganizationFragment = new SearchOrganizationFragment();
        }
        fragmentList.add(listFragment);
        fragmentList.add(searchOrganizationFragment);
        // The search page needs the institution id before it first loads.
        searchOrganizationFragment.setInstitution_id(id);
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
        // With a limit equal to the page count both pages stay created, so switching tabs does not
        // rebuild either fragment.
        viewPager.setOffscreenPageLimit(fragmentList.size());

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The search page reloads each time it becomes current, including when the switch
                // came from a tab click.
                if (position == 1) {
                    searchOrganizationFragment.loadData();
                }

                // When a tab click has already highlighted this position, nothing more is done; a
                // swipe moves the highlight here instead. The tab list and page list must have the
                // same length.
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
    }

    @Override
    public void initListeners() {
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                // Only taps on the item's ll_layout child switch tabs; setCurrentItem then fires
                // onPageSelected, which finds the tab already highlighted and skips the
                // re-highlight.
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
        app_bar_layout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // type remembers the last applied state, "1" shown and "2" hidden, so visibility is
            // set only on a transition; starting empty makes the first callback always apply one.
            String type = "";
            int mmRvScrollY = 0;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                mmRvScrollY = Math.abs(verticalOffset);
                // The title shows once the header has collapsed by 100 px or more: an offset of
                // -150 gives 150 and shows it, -40 gives 40 and hides it.
                if (mmRvScrollY >= 100) {
                    if (type.equals("1")) return;
                    type = "1";
                    mTvTitle.setVisibility(View.VISIBLE);
                } else {
                    if (type.equals("2")) return;
                    type = "2";
                    mTvTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        id = getIntent().getStringExtra("id");
        getInfo(id);
    }

    /**
     * Requests one institution's details on the io scheduler and handles the result on the main
     * thread through a ProgressObserver that shows a loading message.
     */
    private void getInfo(String institution_id) {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("institution_id", institution_id));
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService()
                .home_get_institution_data(Api.getUrl(Api.WsMethod.home_get_institution_data, list),
                        institution_id,
                        App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                            @Override
                            public void onNext(String o) {
                                // Code "0" means success; any other code shows the server's
                                // message as a short toast.
                                if (TextUtils.equals(getCode(o), "0")) {
                                    MerchantsDetailsEntity entity = new Gson().fromJson(getData(o), MerchantsDetailsEntity.class);
                                    if (entity != null) {
                                        // The cover is center-cropped with 2 dp rounded corners
                                        // and falls back to the default list icon on load error.
                                        GlideApp.with(mContext)
                                                .load(entity.getPic_url())
                                                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(2)))
                                                .error(R.mipmap.icon_default_list)
                                                .into(iv_cover);
                                        tv_institution_name.setText(entity.getInstitution_name());
                                        mTvTitle.setText(entity.getInstitution_name());
                                        tv_total_session_num.setText("累计拍卖场次" + entity.getTotal_session_num() + "场");
                                        // Counts go into the tab subtitles only when positive:
                                        // car_num 12 gives "(12)", 0 gives an empty subtitle. This
                                        // relies on the two tabs created in initViews.
                                        tabAdapter.getData().get(0).setSub_title(entity.getCar_num() > 0 ? "(" + entity.getCar_num() + ")" : "");
                                        tabAdapter.getData().get(1).setSub_title(entity.getSession_num() > 0 ? "(" + entity.getSession_num() + ")" : "");
                                        tabAdapter.notifyDataSetChanged();
                                        // With a 300 ms total and a 1000 ms interval,
                                        // CountDownTimer never ticks and only calls onFinish after
                                        // about 300 ms, acting as a short delay before the car
                                        // list loads.
                                        loadTimer = new CountDownTimer(300, 1000) {
                                            @Override
                                            public void onTick(long millisUntilFinished) {

                                            }

                                            @Override
                                            public void onFinish() {
                                                // The car list receives the institution id only
                                                // here, so it loads only after the details request
                                                // succeeds.
                                                if (listFragment != null) {
                                                    listFragment.setInstitution_session_id(id);
                                                    listFragment.loadData();
                                                }
                                            }
                                        }.start();
                                    }
                                } else {
                                    ToastUtil.showShortToast(getMessage(o));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }
                        }, true, true, "正在加载..."));
    }

    @Override
    protected void onDestroy() {
        // Stops the car list's own timer and cancels the pending delay so onFinish cannot load
        // data after the activity is gone.
        if (listFragment != null) {
            listFragment.stopTime();
        }
        if (loadTimer != null) {
            loadTimer.cancel();
        }
        super.onDestroy();
    }

}
