/*
 * Shows one pull-to-refresh list of vehicle rows whose data comes from App.getList(). The activity
 * calls setStatus and loadData on it. loadData fills the list only the first time it is called,
 * pull-to-refresh resets pageNo to 1 and refills the list, and load-more advances pageNo until it
 * reaches pageTotal. Clicks on a row's child views open the details screen, a popup or the picking
 * screen.
 */
package com.dratevo.car.main.tab5.carVehicle;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab5.adapter.CarVehicleAdapter;
import com.dratevo.car.main.tab5.carVehicle.details.CarVehicleDetailsActivity;
import com.dratevo.car.main.tab5.carVehicle.pickingCar.PickingCarActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.dratevo.car.widght.popupWindow.CarVehiclePopupWindow;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CarVehicleFragment extends BaseFragment {

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private CarVehicleAdapter mAdapter;
    /**
     * Load-more stops once pageNo >= pageTotal. With both starting at 1, the first load-more
     * reports that there is no more data.
     */
    private int pageNo = 1;
    private int pageTotal = 1;
    private int selectPosition = 0;
    private String status = "";
    /**
     * Set after the first initList so that loadData does nothing on later calls.
     */
    private boolean is_load = false;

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
        return R.layout.fragment_list;
    }

    @Override
    public void initListeners() {
        // These listeners use mAdapter, which initViews creates, so initViews must run before
        // initListeners.
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if(pageNo >= pageTotal){
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    pageNo++;
                    initList();
                }
            }
        });
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                switch (view.getId()){
                    case R.id.ll_layout:
                        //车辆详情
                        if(DoubleUtils.isFastDoubleClick())return;
                        startActivity(new Intent(mContext, CarVehicleDetailsActivity.class).putExtra("id",""));
                        break;
                    case R.id.tv_more:
                        showMoreDialog();
                        break;
                    case R.id.tv_submit:
                        startActivity(new Intent(mContext,PickingCarActivity.class).putExtra("auction_order_id",""));
                        break;
                }
            }
        });
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator)mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CarVehicleAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void setRefresh(){

    }

    public void setStatus(String status){
        this.status = status;
    }

    public void loadData(){
        if(is_load)return;
        initList();
        // The flag is set after initList, so if initList throws, a later loadData call tries
        // again.
        is_load = true;
    }

    private void initList(){
        // setList replaces the whole data set, so a refresh and each load-more page both show the
        // full list from App.getList().
        mAdapter.setList(App.getList());
        refreshLayout.finishRefresh();
    }

    private void showMoreDialog(){
        // The popup instance is not kept by the fragment.
        new CarVehiclePopupWindow(mContext,getActivity());
    }
}
