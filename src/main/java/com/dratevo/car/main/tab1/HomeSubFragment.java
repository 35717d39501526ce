/*
 * Shows a paged list of auction cars that can be narrowed by brand, price, mileage, body type,
 * fuel, level and age. Each filter setter stores its values, resets pageNo to 1 and calls
 * initList, which sends every filter, the current city and the page number to the presenter. The
 * presenter answers through auction_get_car_list or getError. Those callbacks share pageNo and
 * pageTotal with the load-more listener: page 1 replaces the list, later pages append to it, and a
 * failed later page moves pageNo back by one.
 */
package com.dratevo.car.main.tab1;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.entity.NumEntity;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeSubFragment extends BaseFragment<AuctionCarContract.View, AuctionCarContract.Presenter> implements AuctionCarContract.View {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number of the most recent request; it is reset to 1 by every filter setter
     * and by the adapter's timer callback.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty response; load-more stops asking once pageNo reaches it.
     */
    private int pageTotal = 1;
    private CarSourceListAdapter mAdapter;
    /**
     * Adapter row that setFollow updates when a follow request succeeds; nothing here changes it
     * from 0.
     */
    private int selectPosition = 0;    //收藏位置
    private boolean is_load = false;

    //查询条件
    private String min_price = "";
    private String max_price = "";
    private String min_kilometers = "";
    private String max_kilometers = "";
    private String car_type_name = "";
    private String fuel_type = "";
    private String car_level = "";
    private String min_age = "";
    private String max_age = "";
    private String brand_id = "";
    private String series_id = "";

    @Override
    public AuctionCarContract.Presenter createPresenter() {
        return new AuctionCarPresenter(mContext);
    }

    @Override
    public AuctionCarContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_direct_sales_sub;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; the first response fills the list through setList.
        mAdapter = new CarSourceListAdapter(null, getActivity(),false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        // Pull-to-refresh is off, so only load-more and the filter setters request data.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pageNo 3 and pageTotal 3 no request is made; with pageNo 2 the listener
                // asks for page 3.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    pageNo = pageNo + 1;
                    initList();
                }
            }
        });
        // When the adapter reports that a countdown has ended, the list reloads from page 1.
        mAdapter.setTimeFinishListener(new CarSourceListAdapter.TimeFinishListener() {
            @Override
            public void onTimeFinish() {
                pageNo=1;
                initList();
            }
        });
        // Loads the first page as soon as the listeners are set up.
        initList();
    }

    //品牌
    public void setScreenBrand(String brand_id, String series_id) {
        this.brand_id = brand_id;
        this.series_id = series_id;
        // A new filter always starts again from page 1, so the response replaces the rows instead
        // of appending to them.
        pageNo = 1;
        initList();
    }

    //价格
    public void setScreenPrice(String min_price, String max_price) {
        this.min_price = min_price;
        this.max_price = max_price;
        pageNo = 1;
        initList();
    }

    //公里
    public void setScreenKilometers(String min_kilometers, String max_kilometers) {
        this.min_kilometers = min_kilometers;
        this.max_kilometers = max_kilometers;
        pageNo = 1;
        initList();
    }

    public void setScreenCarMore(String car_type_name, String fuel_type, String car_level, String min_age, String max_age) {
        this.car_type_name = car_type_name;
        this.fuel_type = fuel_type;
        this.car_level = car_level;
        this.min_age = min_age;
        this.max_age = max_age;
        pageNo = 1;
        initList();
    }


    private void initList() {
        // Positions this screen does not filter on receive empty strings, and the page number goes
        // out as a decimal string.
        mPresenter.auction_get_car_list(
                "", "",
                brand_id, series_id,
                min_price, max_price,
                min_kilometers, max_kilometers,
                min_age, max_age,
                App.getLocationCity(), "",
                car_type_name, fuel_type,
                car_level, "",
                "", pageNo + "");
    }

    @Override
    public void getError(int type) {
        // A failed load-more keeps the rows, steps the page back and closes the footer.
        if (pageNo > 1) {
            pageNo = pageNo - 1;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void auction_get_car_list(BaseListEntity data) {
        // An empty or null list is handled by the later branches and leaves pageTotal unchanged.
        List<AuctionCarEntity> list = data.getData().getDatalist();
        if (null != list && list.size() > 0) {
            pageTotal = data.getData().getPage().getTp();
            if (pageNo == 1) {
                // Scrolls back to the top so results from a new filter start in view.
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                // A later page appends to the rows already shown and closes the load-more footer.
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page keeps the loaded rows and closes the footer with no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the whole list and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    //关注
    private void setFollow(String follow_type, String id_rel) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("follow_type", follow_type));
        params.add(new BasicNameValuePair("event_id", id_rel));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The same three values go into the signed URL built by Api.getUrl and into the call
        // arguments. The request runs on the io scheduler and is observed on the main thread.
        Api.getApiService().user_create_follow_data(Api.getUrl(Api.WsMethod.user_create_follow_data, params), follow_type, id_rel, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String data) {
                        // Code "0" means success: the parsed follow state is written to the row at
                        // selectPosition and only that row is redrawn. Any other code shows the
                        // server message as a toast.
                        if (TextUtils.equals(getCode(data), "0")) {
                            NumEntity entity = new Gson().fromJson(getData(data), NumEntity.class);
                            if (null != entity) {
                                mAdapter.getData().get(selectPosition).setIs_follow(entity.getIs_follow());
                                mAdapter.notifyItemChanged(selectPosition);
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(data));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Returns this fragment's bindToLifecycle transformer to callers that ask for one.
        return this.bindToLifecycle();
    }
}
