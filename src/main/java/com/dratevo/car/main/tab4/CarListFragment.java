/*
 * Shows a paged list of auction cars fetched through AuctionCarPresenter and lets the host narrow
 * it with filter setters. Every load goes through initList, which sends all filter fields plus the
 * current city and pageNo. The reply comes back through auction_get_car_list or getError, which
 * replace or extend the adapter's list and close the refresh or load-more state. Pull-to-refresh
 * and most filter changes reset to page 1, and load-more advances until pageTotal. The
 * institution, session and car type setters do not reload, so they only take effect on the next
 * load.
 */
package com.dratevo.car.main.tab4;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab1.AuctionCarContract;
import com.dratevo.car.main.tab1.AuctionCarPresenter;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class CarListFragment extends BaseFragment<AuctionCarContract.View, AuctionCarContract.Presenter> implements AuctionCarContract.View{

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    private CarSourceListAdapter mAdapter;
    /**
     * pageNo is the page last requested, starting at 1; pageTotal comes from the latest non-empty
     * reply and caps load-more; is_load makes loadData a one-time call.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    private boolean is_load = false;

    /**
     * Filter values default to empty strings and are sent as they are on every request; they
     * persist across reloads until a setter changes them.
     */
    private String  institution_id="";//拍卖机构ID
    private String  auction_session_id="";//拍卖场次ID
    private String car_type="";//车源分类ID

    private String min_price="";//最低价格
    private String max_price="";//最高价格
    private String min_kilometers="";//最低里程
    private String max_kilometers="";//最高里程
    private String car_type_name="";//车型
    private String fuel_type="";//燃油类型
    private String car_level="";//车辆级别
    private String min_age="";//最小车龄；
    private String max_age="";//最大车龄
    private String brand_id="";//品牌ID
    private String series_id="";//车系ID
    private String keywords="";//关键字
    private String subscribe_id="";//车源订阅ID

    @Override
    public AuctionCarContract.Presenter createPresenter() {
        return new AuctionCarPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab4_direct_sales_sub;
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; the first reply fills it through setList.
        mAdapter = new CarSourceListAdapter(null, getActivity(),false);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down always restarts from page 1, so the reply replaces the list instead
                // of appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With pageTotal 3, a load-more on page 3 ends with the no-more-data footer and
                // sends nothing, while one on page 2 requests page 3.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                // pageNo is raised before the request because initList reads it when building the
                // call.
                pageNo++;
                initList();
            }
        });
        // When the adapter fires onTimeFinish, autoRefresh starts a pull-to-refresh, which runs
        // the refresh listener above and reloads page 1.
        mAdapter.setTimeFinishListener(new CarSourceListAdapter.TimeFinishListener() {
            @Override
            public void onTimeFinish() {
                refreshLayout.autoRefresh();
            }
        });
    }

    /**
     * Only the first call sends a request; later calls return at once, so setRefresh is the way to
     * force a reload.
     */
    public void loadData() {
        if (is_load) {
            return;
        }
        pageNo = 1;
        initList();
        is_load = true;
    }

    /**
     * Unlike loadData, this reloads page 1 on every call.
     */
    public void setRefresh() {
        pageNo = 1;
        initList();
    }

    /**
     * This setter and the next two only store the value; the next load sends it.
     */
    public void setInstitution_session_id(String  institution_id){
        this.institution_id=institution_id;
    }

    public void setAuction_session_id(String  auction_session_id){
        this.auction_session_id=auction_session_id;
    }

    public void setCar_type(String  car_type){
        this.car_type=car_type;
    }

    /**
     * Each screen setter stores its values, resets to page 1 and reloads at once, so filters set
     * earlier stay applied alongside the new ones.
     */
    public void setScreenBrand(String  brand_id,String series_id){
        this.brand_id=brand_id;
        this.series_id=series_id;
        pageNo = 1;
        initList();
    }

    public void setScreenPrice(String  min_price,String max_price){
        this.min_price=min_price;
        this.max_price=max_price;
        pageNo = 1;
        initList();
    }

    public void setScreenKilometers(String  min_kilometers,String max_kilometers){
        this.min_kilometers=min_kilometers;
        this.max_kilometers=max_kilometers;
        pageNo = 1;
        initList();
    }

    public void setScreenCarMore(String  car_type_name,String fuel_type,String car_level,String min_age,String max_age){
        this.car_type_name=car_type_name;
        this.fuel_type=fuel_type;
        this.car_level=car_level;
        this.min_age=min_age;
        this.max_age=max_age;
        pageNo = 1;
        initList();
    }

    public void setKeywords(String keywords){
        this.keywords=keywords;
        pageNo = 1;
        initList();
    }

    public void setSubscribe_id(String subscribe_id){
        this.subscribe_id=subscribe_id;
        pageNo = 1;
        initList();
    }

    /**
     * The city is read from App at call time and pageNo is sent as a string; the argument order
     * must match the presenter's auction_get_car_list signature.
     */
    private void initList() {
        mPresenter.auction_get_car_list(institution_id, auction_session_id, brand_id, series_id, min_price, max_price, min_kilometers, max_kilometers,
                min_age, max_age, App.getLocationCity(), car_type, car_type_name, fuel_type, car_level, keywords, subscribe_id,pageNo+"");
    }

    @Override
    public void onDestroy() {
        // Adapter timers are stopped before the base teardown runs.
        stopTime();
        super.onDestroy();
    }

    public void stopTime(){
        // Timers are stopped only when the adapter exists and holds rows.
        if (mAdapter != null && mAdapter.getData().size()>0){
            mAdapter.stopTime();
        }
    }

    public void setGoTop(){
        if (mRecyclerView != null && mAdapter.getData().size()>0){
            mRecyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void getError(int error_type) {
        // A failed load-more keeps the list and steps pageNo back. Otherwise the list is cleared.
        // Error type 1 shows the error view and any other type shows the no-data view.
        if (pageNo > 1) {
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (error_type == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public AuctionCarContract.View createView() {
        return this;
    }

    @Override
    public void auction_get_car_list(BaseListEntity response) {
        List list = response.getData().getDatalist();
        if (list != null && list.size() > 0) {
            mAdapter.setIs_session(TextUtils.isEmpty(auction_session_id)?"0":"1");
            // pageTotal is refreshed from the page info of every non-empty reply, so a changed
            // total governs the next load-more.
            pageTotal = response.getData().getPage().getTp();
            // Page 1 replaces the list and scrolls to the top; later pages are appended.
            if (pageNo == 1) {
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            // An empty later page means the end was reached: existing rows stay and load-more is
            // closed with no more data.
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            // An empty first page clears the whole list and shows the no-data view.
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

}
