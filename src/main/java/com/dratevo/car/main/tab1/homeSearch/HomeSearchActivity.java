/*
 * Drives the home tab's search screen. It restores saved search history from preferences, loads
 * recommended cars and hot keywords from the server, and passes a chosen keyword to two paged
 * lists: vehicles and merchants. A keyword can come from the keyboard's search action, the search
 * button, a history chip or a hot-keyword chip. All four paths swap the EditText for a read-only
 * TextView, call changeUI(false) to hide the hint panel and keyboard, and then call setSearch. The
 * field keywords holds the current term shared by these paths, and showKeyboard clears it to
 * return to edit mode. initListeners sets listeners on adapters that initViews creates, so it must
 * run after initViews.
 */
package com.dratevo.car.main.tab1.homeSearch;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.HomeRecommendEntity;
import com.dratevo.car.main.tab1.adapter.HomeCarAdapter;
import com.dratevo.car.main.tab1.adapter.PublicTabAdapter;
import com.dratevo.car.main.tab1.adapter.SearchHistoryAdapter;
import com.dratevo.car.main.tab1.adapter.SearchRecommendAdapter;
import com.dratevo.car.main.tab1.preferredMerchants.PreferredMerchantsFragment;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab2.carSource.CarSourceFragment;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.FlowLayoutManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 首页"搜索"页面
 */
public class HomeSearchActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;                             //输入框
    @BindView(R.id.mIvCleanSearch)
    ImageView mIvCleanSearch;                       //清除按钮
    @BindView(R.id.ll_history)
    LinearLayout ll_history;
    @BindView(R.id.ll_search_hint)
    LinearLayout ll_search_hint;
    @BindView(R.id.rv_history)
    RecyclerView rv_history;
    private SearchHistoryAdapter historyAdapter;
    /**
     * In-memory search history, newest first, capped at 20 entries by addHistory. initViews
     * replaces it with the list parsed from preferences, and it is handed to
     * historyAdapter.setList after every change.
     */
    private List<String> historyList = new ArrayList<>();
    @BindView(R.id.rv_recommend)
    RecyclerView rv_recommend;
    private SearchRecommendAdapter recommendAdapter;
    @BindView(R.id.rv_car)
    RecyclerView rv_car;
    private HomeCarAdapter carAdapter;
    @BindView(R.id.rv_tab)
    RecyclerView rv_tab;
    private PublicTabAdapter tabAdapter;
    //fragment
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Page order is 0 = vehicle list, 1 = merchant list. This order must match tabList in
     * initViews, because tab positions and page positions are used interchangeably.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    private CarSourceFragment listFragment;
    private PreferredMerchantsFragment merchantsFragment;
    @BindView(R.id.tv_city)
    TextView tv_city;

    //搜索关键词
    private String keywords = "";
    /**
     * One-shot delay timer that opens the keyboard shortly after start; onDestroy cancels it.
     */
    private CountDownTimer timer;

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
        return R.layout.activity_tab1_home_search;
    }

    @Override
    public void initViews() {
        //显示当前选中城市
        tv_city.setText(App.getLocationCity());

        //搜索历史
        FlowLayoutManager flowLayoutManager1 = new FlowLayoutManager(mContext, true);
        rv_history.setLayoutManager(flowLayoutManager1);
        rv_history.setNestedScrollingEnabled(false);
        historyAdapter = new SearchHistoryAdapter(null);
        rv_history.setAdapter(historyAdapter);

        // History is stored as a JSON array string. An empty value means no history, which is also
        // what the delete button in onClick writes.
        String historyString = PreferencesManager.getInstance().getHistoryList();
        if (!TextUtils.isEmpty(historyString)) {
            Gson gson = new Gson();
            // Gson builds a new list here, so the empty list created at field initialisation is
            // discarded whenever saved history exists.
            historyList = gson.fromJson(historyString, new TypeToken<List<String>>() {}.getType());
            historyAdapter.setList(historyList);

            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }

        //显示搜索提示
        changeUI(true);

        FlowLayoutManager flowLayoutManager2 = new FlowLayoutManager(mContext, true);
        rv_recommend.setLayoutManager(flowLayoutManager2);
        rv_recommend.setNestedScrollingEnabled(false);
        recommendAdapter = new SearchRecommendAdapter(null);
        rv_recommend.setAdapter(recommendAdapter);

        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(mContext);
        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_car.setLayoutManager(horizontalLayoutManagaer);
        carAdapter = new HomeCarAdapter(null);
        rv_car.setAdapter(carAdapter);

        // A two-column grid lays the two tabs side by side.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_tab.setLayoutManager(staggeredGridLayoutManager);
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        List<CategoryEntity> tabList = new ArrayList<>();
        // The click handler passes a tab's position straight to setCurrentItem, so the first tab
        // must be the vehicle page and the second the merchant page.
        tabList.add(new CategoryEntity("0", "车辆", ""));
        tabList.add(new CategoryEntity("1", "机构", ""));
        tabList.get(0).setSelect(true);
        tabAdapter.setList(tabList);

        //viewpager
        if (listFragment == null) {
            // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>".
            // After the activity is recreated, the FragmentManager restores them under these tags.
            // Reusing them keeps fragmentList pointing at the same instances the pager shows, so
            // setSearch and onDestroy reach the visible fragments.
            listFragment = (CarSourceFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":0");
        }
        if (listFragment == null) {
            listFragment = new CarSourceFragment();
        }
        if (merchantsFragment == null) {
            merchantsFragment = (PreferredMerchantsFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:" + viewPager.getId() + ":1");
        }
        if (merchantsFragment == null) {
            merchantsFragment = new PreferredMerchantsFragment();
        }
        fragmentList.add(listFragment);
        fragmentList.add(merchantsFragment);
        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        viewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps both fragments alive. Both can then take a new
        // keyword in setSearch without being rebuilt.
        viewPager.setOffscreenPageLimit(fragmentList.size());
        //ViewPager滑动监听
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // When a tab click started the page change, that tab is already marked selected,
                // so the redraw is skipped. A swipe instead clears every flag and marks only the
                // new page's tab.
                if (tabAdapter.getData().get(position).isSelect()) {

                } else {
                    for (int i = 0; i < tabAdapter.getData().size(); i++) {
                        tabAdapter.getData().get(i).setSelect(false);
                    }
                    tabAdapter.getData().get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initListeners() {
        historyAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // History chips are not passed to addHistory, since they are already stored. The
                // text is also copied into the EditText so it is there when showKeyboard returns
                // to edit mode.
                List<String> dataList = adapter.getData();
                if (view.getId() == R.id.mTvText) {
                    keywords = dataList.get(position);
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    mEtSearch.setText(keywords);
                    //隐藏历史、收起键盘
                    changeUI(false);
                    setSearch();
                }
            }
        });
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    //显示搜索热词
                    changeUI(true);
                } else {
                    //收起键盘
                    changeUI(false);
                }
            }
        });
        // Returning false leaves the action unconsumed, so the default IME handling still runs
        // after this.
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击“搜索”
                    // The trimmed text becomes the keyword. Blank input only shows a toast and
                    // leaves the screen in edit mode with the previous search still applied.
                    keywords = mEtSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(keywords)) {
                        mEtSearch.setVisibility(View.INVISIBLE);
                        mTvSearchText.setVisibility(View.VISIBLE);
                        mTvSearchText.setText(keywords);
                        addHistory(keywords);
                        //隐藏历史、收起键盘
                        changeUI(false);
                        setSearch();
                    } else {
                        ToastUtil.showShortToast("请输入品牌/车系/机构搜索");
                    }
                }
                return false;
            }
        });
        recommendAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<String> dataList = adapter.getData();
                if (view.getId() == R.id.mTvText) {
                    keywords = dataList.get(position);
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    mEtSearch.setText(keywords);

                    // Unlike history chips, a hot keyword is recorded in history. If it is already
                    // there, addHistory leaves the list unchanged.
                    addHistory(keywords);

                    //隐藏历史、收起键盘
                    changeUI(false);
                    setSearch();
                }
            }
        });
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Flags are cleared and set before setCurrentItem, so the resulting onPageSelected
                // finds the tab already selected and skips a second redraw.
                List<CategoryEntity> dataList = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                    dataList.get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(position);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The countdown interval is longer than the 300 ms total, so this acts as a single 300 ms
        // delay before onFinish calls showKeyboard.
        timer = new CountDownTimer(300, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                showKeyboard();
            }
        };
        timer.start();

        // The two requests run independently on the io scheduler, and each delivers its result on
        // the main thread.
        getRecommendCar();
        getKeywordList();
    }

    @Override
    protected void onDestroy() {
        // stopTime is called on the vehicle fragment before the activity is torn down.
        if (listFragment != null) {
            listFragment.stopTime();
        }
        // Cancelling stops a pending onFinish from calling showKeyboard on a destroyed activity.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Click handling keyed by view id. Unknown ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mLaySearch:
                showKeyboard();
                break;
            case R.id.mIvCleanSearch:
                // Clears the box and goes back to edit mode. The fragments keep the last applied
                // keyword.
                mEtSearch.setText("");
                showKeyboard();
                break;
            case R.id.tv_search:
                // Same path as the keyboard's search action, with a different empty-input toast.
                keywords = mEtSearch.getText().toString().trim();
                if (!TextUtils.isEmpty(keywords)) {
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    addHistory(keywords);
                    //隐藏历史、收起键盘
                    changeUI(false);
                    setSearch();
                } else {
                    ToastUtil.showShortToast("请输入关键词搜索");
                }
                break;
            case R.id.ll_city:
                //切换城市
                goSelectCityActivity();
                break;
            case R.id.iv_del:
                // Writing an empty string makes the next initViews treat history as absent. The
                // in-memory list is cleared too, so a later addHistory starts from nothing.
                PreferencesManager.getInstance().setHistoryList("");
                historyList.clear();
                historyAdapter.setList(null);
                ll_history.setVisibility(View.GONE);
                rv_history.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Registered at field initialisation, because the Activity Result API requires registration
     * before the activity reaches STARTED.
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult result) {
                    if (result.getData() != null) {
                        // Only result code 1026 with a non-null Intent updates the city label. Any
                        // other result leaves it unchanged.
                        if (result.getResultCode() == 1026) {
                            //修改城市
                            String cityName = result.getData().getStringExtra("city_name");
                            tv_city.setText(cityName);
                        }
                    }
                }
            });

    /**
     * 跳转到城市选择
     */
    public void goSelectCityActivity() {
        Intent intent = new Intent(mContext, SelectCityActivity.class);
        selectCityResultLauncher.launch(intent);
    }

    /**
     * true means edit mode: the hint panel is shown, and the clean button appears only for
     * non-blank text. false hides the hint panel and dismisses the keyboard using the EditText's
     * window token.
     */
    private void changeUI(boolean isEdit) {
        if (isEdit) {
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mIvCleanSearch.setVisibility(View.GONE);
            }
            ll_search_hint.setVisibility(View.VISIBLE);
        } else {
            ll_search_hint.setVisibility(View.GONE);
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    /**
     * 新关键词插入到最上面，已存在则不处理
     * 最多保留20条，保存在SP中，页面重新打开时展示
     */
    private void addHistory(String keywords) {
        // New keywords are prepended. An exact match, compared case-sensitively, returns before
        // anything changes, so an existing entry is not moved to the top. Example: ["b","a"] plus
        // "c" gives ["c","b","a"]; adding "a" then leaves the list as it is. The trimmed list is
        // saved to preferences as JSON.
        Gson gson = new Gson();

        if (historyList.size() > 0) {
            for (int i = 0; i < historyList.size(); i++) {
                if (TextUtils.equals(keywords, historyList.get(i))) {
                    return;
                }
            }
        }
        historyList.add(0, keywords);
        String historyString = "";
        if (historyList.size() > 20) {
            // A 21st entry pushes the size to 21, and clearing subList(20, 21) drops the oldest
            // item, keeping 20.
            historyList.subList(20, historyList.size()).clear();
            historyString = gson.toJson(historyList);
            historyAdapter.setList(historyList);
        } else {
            historyString = gson.toJson(historyList);
            historyAdapter.setList(historyList);
        }
        PreferencesManager.getInstance().setHistoryList(historyString);

        if (historyList.size() > 0) {
            ll_history.setVisibility(View.VISIBLE);
            rv_history.setVisibility(View.VISIBLE);
        } else {
            ll_history.setVisibility(View.GONE);
            rv_history.setVisibility(View.GONE);
        }
    }

    /**
     * 显示键盘
     */
    private void showKeyboard() {
        // Leaves read-only display mode. It clears keywords and the label but keeps the EditText
        // text, with the cursor moved to its end. The fragments are not told, so their lists stay
        // on the last search until a new one is submitted.
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        // If focus actually moves to the box, onFocusChange runs changeUI(true), which re-shows
        // the hint panel.
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }

    /**
     * 将搜索关键词传给车辆和机构列表
     */
    private void setSearch() {
        // Both fragments are assigned in initViews, so the null checks only matter if this runs
        // earlier.
        if (listFragment != null) {
            listFragment.setKeywords(keywords);
        }
        if (merchantsFragment != null) {
            merchantsFragment.setKeywords(keywords);
        }
    }

    /**
     * 一口价、新能源、准新车车辆信息
     */
    private void getRecommendCar() {
        List<NameValuePair> apiParams = new ArrayList<>();
        apiParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The user id goes into the signed parameter list and is also passed separately to the
        // service call.
        String jsonString = Api.getUrl(Api.WsMethod.home_get_recommend_car, apiParams);
        Api.getApiService().home_get_recommend_car(jsonString, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Only response code "0" is handled. Other codes and failures (onError is
                        // empty) leave the car rows as they were.
                        if (TextUtils.equals(getCode(s), "0")) {
                            HomeRecommendEntity entity = new Gson().fromJson(getData(s), HomeRecommendEntity.class);
                            if (entity != null) {
                                List<CategoryEntity> list = new ArrayList<>();
                                // Builds three fixed rows, one per category, each carrying the car
                                // list for that category from the response.
                                list.add(new CategoryEntity("1", "一口价", "", entity.getLow_price_list()));
                                list.add(new CategoryEntity("2", "新能源", "", entity.getNew_energy_list()));
                                list.add(new CategoryEntity("3", "准新车", "", entity.getNew_car_list()));
                                carAdapter.setList(list);
                            } else {
                                carAdapter.setList(null);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * 搜索热词
     */
    private void getKeywordList() {
        List<NameValuePair> apiParams = new ArrayList<>();
        apiParams.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String jsonString = Api.getUrl(Api.WsMethod.home_get_keyword_list, apiParams);
        Api.getApiService().home_get_keyword_list(jsonString, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        if (TextUtils.equals(getCode(s), "0")) {
                            Type type = new TypeToken<ArrayList<CategoryEntity>>() {}.getType();
                            Gson gson = new Gson();
                            // Parses the "datalist" array and keeps only each item's keyword name.
                            // A null or empty list leaves the previous chips unchanged.
                            List<CategoryEntity> list = gson.fromJson(getJson(s, "datalist"), type);
                            if (list != null && list.size() > 0) {
                                List<String> recommendList = new ArrayList<>();
                                for (int i = 0; i < list.size(); i++) {
                                    recommendList.add(list.get(i).getKeyword_name());
                                }
                                recommendAdapter.setList(recommendList);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter or view layer, so both factories return null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
