/*
 * Shows a paged list of car sources under a bar of four filters: brand, price, mileage, and a
 * combined type/fuel/level/age panel. Each change of a filter or of the keyword stores the chosen
 * values in string fields, resets pageNo to 1 and calls initList. initList sends every filter
 * field and the page to the presenter, which answers through auction_get_car_list or getError.
 * Pull-to-refresh restarts at page 1, and load-more advances pageNo until it reaches pageTotal
 * from the last response that had rows. Brand and screen option lists are fetched once through
 * PostUrlUtils and cached in fields, while the price, mileage and age ranges are built locally on
 * first use.
 */
package com.dratevo.car.main.tab2.carSource;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.ScreenListEntity;
import com.dratevo.car.entity.ScreenPriceEntity;
import com.dratevo.car.main.tab1.AuctionCarContract;
import com.dratevo.car.main.tab1.AuctionCarPresenter;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.dratevo.car.widght.popupWindow.ScreenCarBrandWindow;
import com.dratevo.car.widght.popupWindow.ScreenCarMoreWindow;
import com.dratevo.car.widght.popupWindow.ScreenKilometersWindow;
import com.dratevo.car.widght.popupWindow.ScreenPriceWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the fragment and the presenter's view: createView returns this, and the presenter
 * reports results through the View callbacks below.
 */
public class CarSourceFragment extends BaseFragment<AuctionCarContract.View, AuctionCarContract.Presenter> implements AuctionCarContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_brand)
    TextView tv_brand;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_kilometers)
    TextView tv_kilometers;
    @BindView(R.id.tv_screen)
    TextView tv_screen;

    /**
     * Stays null until initViews creates it, which is why stopTime checks it.
     */
    private CarSourceListAdapter mAdapter;
    /**
     * downDrawable marks a filter in its default state and upDrawable marks a filter that has a
     * value; each filter's click listener swaps them on its label.
     */
    private Drawable downDrawable, upDrawable;

    /**
     * pageNo is the page most recently requested. pageTotal starts at 1, so load-more requests
     * nothing until a response reports a larger total.
     */
    private int pageNo = 1, pageTotal = 1;

    private int selectPosition = 0;
    private boolean is_load = false;//是否加载过
    /**
     * Set while getScreenList is in flight, so repeated taps on the screen filter do not start
     * parallel requests; all three of its callbacks clear it.
     */
    private boolean is_screen_loading = false;//筛选数据是否正在加载

    /**
     * Null until getBrandList succeeds; once it holds a non-empty list, the brand popup opens from
     * it without a request.
     */
    private CarBrandEntity carBrandEntity;//车辆品牌数据
    /**
     * price_list, kilometers_list and age_list are filled the first time their popups open and are
     * then reused; the three category lists are refilled on each getScreenList success.
     */
    private List<ScreenPriceEntity> price_list = new ArrayList<>();//车辆价格数据
    private List<ScreenPriceEntity> kilometers_list = new ArrayList<>();//车辆公里数
    private List<ScreenPriceEntity> age_list = new ArrayList<>();//车辆使用年限
    private List<CategoryEntity> car_type_list = new ArrayList<>();//车辆分类
    private List<CategoryEntity> car_lever_list = new ArrayList<>();//车辆级别
    private List<CategoryEntity> fuuel_type_list = new ArrayList<>();//燃油类型

    /**
     * These filter values are sent as they stand. An empty string means the filter is unset, and
     * that is also how a cleared popup result is detected to reset its label.
     */
    private String min_price = "", max_price = "";//最低价格，最高价格
    private String min_kilometers = "", max_kilometers = "";
    private String car_type_name = "";//车辆类型
    private String fuel_type = "";//燃油类型
    private String car_level = "";//车辆级别
    private String min_age = "", max_age = "";
    private String brand_id = "", series_id = "";//品牌id，车系id
    private String keywords = "";

    @Override
    public AuctionCarContract.Presenter createPresenter() {
        return new AuctionCarPresenter(mContext);
    }

    @Override
    public void initViews() {
        // The arrow icons are loaded once here. The item animator below has change animations off,
        // so updating a row in place does not cross-fade it.
        downDrawable = getResources().getDrawable(R.mipmap.icon_screen_down, null);
        upDrawable = getResources().getDrawable(R.mipmap.icon_screen_down_red, null);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; rows arrive through setList or addData in auction_get_car_list.
        mAdapter = new CarSourceListAdapter(null,getActivity(),false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page with the current filters, so
                // the response replaces the rows.
                pageNo = 1;
                initList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a response with tp 3 and pageNo 3, no request is made; with
                // pageNo 2, the next call asks for page 3. A failed page is rolled back in
                // getError.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();//完成刷新并标记没有更多数据
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
    }

    @OnClick({R.id.ll_brand, R.id.ll_price, R.id.ll_kilometers, R.id.ll_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_brand://品牌
                // Only the brand entry goes through DoubleUtils; the price and kilometers entries
                // open local popups straight away.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // A missing or empty cached brand list triggers a fetch, and the fetch's
                    // success opens the popup itself.
                    if (carBrandEntity != null) {
                        if (carBrandEntity.getDatalist().size() > 0) {
                            showCarBrandDialog();
                        } else {
                            getBrandList();
                        }
                    } else {
                        getBrandList();
                    }
                }
                break;
            case R.id.ll_price://价格
                showScreenPriceDialog();
                break;
            case R.id.ll_kilometers://公里数
                showScreenKilometersDialog();
                break;
            case R.id.ll_screen://筛选
                // When the categories are already cached, the panel opens at once; otherwise a tap
                // during a pending fetch does nothing.
                if (car_type_list.size() > 0) {
                    showCarMoreDialog();
                } else if (!is_screen_loading) {
                    getCarTypeList();
                }
                break;
        }

    }

    /**
     * Forwards to the adapter only when the adapter exists and holds rows, so it is harmless
     * before initViews or on an empty list.
     */
    public void stopTime() {
        if (mAdapter != null && mAdapter.getData().size() > 0) {
            mAdapter.stopTime();
        }
    }

    /**
     * Only the first call loads; later calls return at once, and further loads come only from
     * refresh, load-more, filter changes or setKeywords.
     */
    public void loadData() {
        if (is_load){//数据只加载一次
            return;
        }
        initList();
        is_load = true;
    }

    /**
     * Every filter popup calls this, so new criteria always start again at page 1.
     */
    private void setRefresh() {
        pageNo = 1;
        initList();
    }

    private void initList() {
        // Sends all filter fields at once, with empty strings for unset ones, the current city
        // from App, and pageNo as a string such as "2"; fixed empty arguments fill the remaining
        // positions.
        mPresenter.auction_get_car_list("", "", brand_id, series_id, min_price, max_price, min_kilometers, max_kilometers, min_age, max_age, App.getLocationCity(), "", car_type_name, fuel_type, car_level, keywords, "", pageNo + "");
    }

    @Override
    public void getError(int errorType) {
        // An error on page 1 clears the list. errorType 1 shows the error view, and every other
        // value shows the no-data view. An error on a later page keeps the loaded rows.
        if (pageNo > 1) {
            // Undoes the increment made in onLoadMore, so the next load-more asks for the same
            // page again. Example: if page 3 fails, pageNo goes back to 2 and the retry requests
            // 3.
            pageNo--;
            refreshLayout.finishLoadMore();
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (errorType == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void auction_get_car_list(BaseListEntity entity) {
        List data_list = entity.getData().getDatalist();
        if (data_list != null && data_list.size() > 0) {
            // pageTotal changes only on a response that has rows; an empty response leaves the
            // previous total in place.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                // Page 1 replaces the whole list and scrolls to the top, so new results start at
                // the first row.
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(data_list);
                refreshLayout.finishRefresh();
            } else {
                // Later pages are appended below the rows already shown.
                mAdapter.addData(data_list);
                refreshLayout.finishLoadMore();
            }
        } else {
            // A response with no rows on page 1 clears the list and shows the no-data view. On a
            // later page the loaded rows are kept.
            if (pageNo > 1) {
                refreshLayout.finishLoadMore();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    /*******修改条件后调用********/
    public void setKeywords(String keywords) {
        // A keyword search goes through the same reset as the filters: page 1, with all current
        // filters plus the new keywords.
        this.keywords = keywords;
        pageNo = 1;
        initList();
    }

    /*******品牌********/
    private void showCarBrandDialog() {
        // The popup is built from the cached brand data, and the fields change only when its
        // listener fires.
        ScreenCarBrandWindow window = new ScreenCarBrandWindow(mContext, getActivity(), carBrandEntity);
        window.setClickListener(new ScreenCarBrandWindow.ClickListener() {
            @Override
            public void onClick(String brand_id_, String series_id_) {
                // The label shows as active only when both a brand and a series come back; a brand
                // alone is stored but shown as inactive.
                if (!TextUtils.isEmpty(brand_id_) && !TextUtils.isEmpty(series_id_)) {
                    tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                } else {
                    tv_brand.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_brand.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                }

                brand_id = brand_id_;
                series_id = series_id_;
                setRefresh();
            }
        });
    }

    private void getBrandList() {
        PostUrlUtils.getCarBrandList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {
                // Parses the text returned by getData with Gson. A null result shows the failure
                // toast and leaves the old cache as it was.
                CarBrandEntity my_entity = new Gson().fromJson(getData(response), CarBrandEntity.class);
                if (my_entity != null) {
                    carBrandEntity = my_entity;
                    // Opens the popup straight after the fetch, so the user's first tap is
                    // answered without a second tap.
                    showCarBrandDialog();

                } else {
                    ToastUtil.showShortToast("获取数据失败");
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
    }

    /*******价格********/
    private void showScreenPriceDialog() {
        // The first entry, 0 to 60, spans all the ranges after it. The list is built once and kept
        // for the fragment's life.
        if (price_list.size() <= 0) {
            price_list.add(new ScreenPriceEntity(0, 60));
            price_list.add(new ScreenPriceEntity(0, 5));
            price_list.add(new ScreenPriceEntity(5, 10));
            price_list.add(new ScreenPriceEntity(10, 20));
            price_list.add(new ScreenPriceEntity(20, 30));
            price_list.add(new ScreenPriceEntity(30, 40));
            price_list.add(new ScreenPriceEntity(40, 50));
            price_list.add(new ScreenPriceEntity(50, 60));
        }

        // The current min_price and max_price are passed in so the popup opens with the present
        // choice.
        ScreenPriceWindow window = new ScreenPriceWindow(mContext, getActivity(), price_list, min_price, max_price);
        window.setClickListener(new ScreenPriceWindow.ClickListener() {
            @Override
            public void onClick(String min_price_, String max_price_) {
                // Both values empty means the popup cleared the filter, so the label returns to
                // the default colour and arrow.
                if (TextUtils.isEmpty(min_price_) && TextUtils.isEmpty(max_price_)) {
                    tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                } else {
                    tv_price.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_price.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                }
                min_price = min_price_;
                max_price = max_price_;

                setRefresh();
            }
        });
    }

    /*******公里数********/
    private void showScreenKilometersDialog() {
        if (kilometers_list.size() <= 0) {
            // As with price, the first entry, 0 to 30, covers every range after it.
            kilometers_list.add(new ScreenPriceEntity(0, 30));
            kilometers_list.add(new ScreenPriceEntity(0, 1));
            kilometers_list.add(new ScreenPriceEntity(0, 3));
            kilometers_list.add(new ScreenPriceEntity(0, 5));
            kilometers_list.add(new ScreenPriceEntity(5, 10));
            kilometers_list.add(new ScreenPriceEntity(10, 15));
            kilometers_list.add(new ScreenPriceEntity(15, 20));
            kilometers_list.add(new ScreenPriceEntity(20, 30));
        }

        // The current min_kilometers and max_kilometers are passed in so the popup opens with the
        // present choice.
        ScreenKilometersWindow window = new ScreenKilometersWindow(mContext, getActivity(), kilometers_list, min_kilometers, max_kilometers);
        window.setClickListener(new ScreenKilometersWindow.ClickListener() {
            @Override
            public void onClick(String min_kilometers_, String max_kilometers_) {
                if (TextUtils.isEmpty(min_kilometers_) && TextUtils.isEmpty(max_kilometers_)) {
                    tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                } else {
                    tv_kilometers.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_kilometers.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                }

                min_kilometers = min_kilometers_;
                max_kilometers = max_kilometers_;

                setRefresh();
            }
        });
    }

    /*******筛选********/
    private void getCarTypeList() {
        // Set before the request starts; both onSuccess variants and onError clear it, so the
        // screen entry responds to taps again.
        is_screen_loading = true;
        PostUrlUtils.getScreenList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {
                is_screen_loading = false;
                ScreenListEntity my_entity = new Gson().fromJson(getData(response), ScreenListEntity.class);
                // A null parse result leaves the three lists as they were and opens nothing.
                if (my_entity != null) {
                    car_type_list.clear();
                    car_lever_list.clear();
                    fuuel_type_list.clear();
                    // Each server list is copied into CategoryEntity items with an empty third
                    // field. The cached lists are cleared first, so a reload does not duplicate them.
                    if (my_entity.getCar_type_list() != null && my_entity.getCar_type_list().size() > 0) {
                        for (int i = 0; i < my_entity.getCar_type_list().size(); i++) {
                            car_type_list.add(new CategoryEntity(my_entity.getCar_type_list().get(i).getId(),
                                    my_entity.getCar_type_list().get(i).getName(), ""));
                        }
                    }

                    if (my_entity.getCar_level_list() != null && my_entity.getCar_level_list().size() > 0) {
                        for (int i = 0; i < my_entity.getCar_level_list().size(); i++) {
                            car_lever_list.add(new CategoryEntity(my_entity.getCar_level_list().get(i).getId(),
                                    my_entity.getCar_level_list().get(i).getName(), ""));
                        }
                    }

                    if (my_entity.getFuuel_type_list() != null && my_entity.getFuuel_type_list().size() > 0) {
                        for (int i = 0; i < my_entity.getFuuel_type_list().size(); i++) {
                            fuuel_type_list.add(new CategoryEntity(my_entity.getFuuel_type_list().get(i).getId(),
                                    my_entity.getFuuel_type_list().get(i).getName(), ""));
                        }
                    }

                    // The panel opens even if all three lists came back empty; car_type_list then
                    // stays empty, so the next tap fetches again.
                    showCarMoreDialog();
                }
            }

            @Override
            public void onSuccess() {
                is_screen_loading = false;
            }

            @Override
            public void onError() {
                is_screen_loading = false;
            }
        });
    }

    private void showCarMoreDialog() {
        // Age ranges are built once; unlike price and mileage, they have no leading range that
        // spans the others.
        if (age_list.size() <= 0) {
            age_list.add(new ScreenPriceEntity(0, 1));
            age_list.add(new ScreenPriceEntity(1, 3));
            age_list.add(new ScreenPriceEntity(3, 5));
            age_list.add(new ScreenPriceEntity(5, 7));
            age_list.add(new ScreenPriceEntity(7, 9));
            age_list.add(new ScreenPriceEntity(9, 0));
        }

        // Unlike the price and mileage popups, this panel is given no current selection.
        ScreenCarMoreWindow window = new ScreenCarMoreWindow(mContext, getActivity(), car_type_list, car_lever_list, fuuel_type_list, age_list);
        window.setClickListener(new ScreenCarMoreWindow.ClickListener() {
            @Override
            public void onClick(String car_type_name_, String fuel_type_, String level_, String min_age_, String max_age_) {
                // A value in any one of the five fields marks the combined filter as active.
                if (TextUtils.isEmpty(car_type_name_) && TextUtils.isEmpty(fuel_type_) && TextUtils.isEmpty(level_) && TextUtils.isEmpty(min_age_) && TextUtils.isEmpty(max_age_)) {
                    tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                    tv_screen.setCompoundDrawablesWithIntrinsicBounds(null, null, downDrawable, null);
                } else {
                    tv_screen.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                    tv_screen.setCompoundDrawablesWithIntrinsicBounds(null, null, upDrawable, null);
                }

                car_type_name = car_type_name_;
                fuel_type = fuel_type_;
                car_level = level_;
                min_age = min_age_;
                max_age = max_age_;

                // All five fields are stored before this call, so the request carries them
                // together.
                setRefresh();
            }
        });
    }


    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands the presenter the base class's bindToLifecycle transformer for its Rx streams.
        return bindToLifecycle();
    }

    @Override
    public AuctionCarContract.View createView() {
        // Returning this makes the fragment the view the presenter reports to.
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab2_car_source;
    }

}
