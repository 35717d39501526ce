/*
 * Shows a city picker: a header with the located city (when allowed) and hot cities above a full
 * city list, with a letter index beside it, and returns the chosen city to the caller as a result.
 * initViews builds the header and adapters, initListeners wires taps on all four lists to
 * returnCity, and initData asks the presenter for the city list, which comes back through
 * location_get_city_list. One list from the response feeds both the main adapter and the index
 * adapter, so an index row and its city row share a data position. The is_change extra decides
 * whether the located-city section shows and whether the choice is also stored app-wide.
 */
package com.dratevo.car.main.tab1.selectCity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.CityEntity;
import com.dratevo.car.main.tab1.adapter.SelectCityAdapter;
import com.dratevo.car.main.tab1.adapter.SelectCityHotAdapter;
import com.dratevo.car.main.tab1.adapter.SelectCityIndexAdapter;
import com.dratevo.car.main.tab1.adapter.SelectCityLocationAdapter;
import com.dratevo.car.utils.PreferencesManager;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class SelectCityActivity extends BaseActivity<SelectCityContract.View, SelectCityContract.Presenter> implements SelectCityContract.View {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    private SelectCityAdapter mAdapter;
    private SelectCityHotAdapter hotAdapter;
    private SelectCityLocationAdapter locationAdapter;
    private SelectCityIndexAdapter indexAdapter;
    private TextView tv_location;
    private RecyclerView rv_hot, rv_location;
    private List<CategoryEntity> historyList = new ArrayList<>();
    private List<CategoryEntity> location_list = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "is_change" intent extra and true when the caller omits it, as
     * MainBiddingFragment does; when false the located-city section is hidden and returnCity skips
     * App.setSelectCity.
     */
    private boolean is_change = true;

    @Override
    public SelectCityContract.Presenter createPresenter() {
        return new SelectCityPresenter(mContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab1_select_city;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("选择城市");
    }

    @Override
    public void initViews() {
        // The header is inflated without a parent and attached later with addHeaderView, so it
        // sits at adapter position 0 ahead of every city row.
        View view = LayoutInflater.from(mContext).inflate(R.layout.headview_tab1_select_city, null);
        tv_location = view.findViewById(R.id.tv_location);
        is_change = getIntent().getBooleanExtra("is_change",true);
        if (is_change) {
            tv_location.setVisibility(View.VISIBLE);
            rv_location = view.findViewById(R.id.rv_location);
            rv_location.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
            locationAdapter = new SelectCityLocationAdapter(null);
            rv_location.setAdapter(locationAdapter);
            List<CategoryEntity> location_list = new ArrayList<>();
            // A single entry built from the city stored in preferences, with empty strings for the
            // other two constructor arguments.
            location_list.add(new CategoryEntity("", PreferencesManager.getInstance().getLocationCity(), ""));
            locationAdapter.setList(location_list);
            locationAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    List<CategoryEntity> list = adapter.getData();
                    if (view.getId() == R.id.ll_layout) {
                        // Taps on the entry while no city has been located are ignored.
                        if (TextUtils.isEmpty(list.get(position).getTitle()))return;
                        // The located city carries no id, so an empty city_id is returned for it.
                        returnCity(list.get(position).getTitle(),"");
                    }
                }
            });
        }else {
            tv_location.setVisibility(View.GONE);
        }
        rv_hot = view.findViewById(R.id.rv_hot);
        rv_hot.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        // Hot cities start empty and are filled from the response's hot list.
        hotAdapter = new SelectCityHotAdapter(null);
        rv_hot.setAdapter(hotAdapter);


        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectCityAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(view);

        rv_index.setLayoutManager(new LinearLayoutManager(mContext));
        indexAdapter = new SelectCityIndexAdapter(null);
        rv_index.setNestedScrollingEnabled(false);
        rv_index.setAdapter(indexAdapter);
    }

    @Override
    public void initListeners() {
        indexAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData();
                if (view.getId() == R.id.tv_letter) {
                    // offset by one for the header view
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        mAdapter.setOnEditClickListener(new SelectCityAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(String data, String isId) {
                // Rows of the main list report the city name and id through the adapter's own
                // edit-click callback rather than a child-click listener.
                returnCity(data,isId);
            }
        });
        hotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CityEntity.HotListBean> list = adapter.getData();
                if (view.getId() == R.id.ll_layout) {
                    // Hot cities return both their name and their city_id.
                    returnCity(list.get(position).getName(),list.get(position).getCity_id());
                }
            }
        });
    }

    /**
     * Finishes with result code 1026 and the extras "city_name" and "city_id";
     * MainBiddingFragment's launcher accepts only that code and reads only the name. When
     * is_change is true the name is also stored through App.setSelectCity before returning.
     */
    private void returnCity(String data,String isId){
        if (is_change){
            App.setSelectCity(data);
        }
        Intent intent = new Intent();
        intent.putExtra("city_name",data);
        intent.putExtra("city_id",isId);
        setResult(1026,intent);
        finish();
    }

    @Override
    public void initData() {
        // The response arrives later in location_get_city_list, which relies on the adapters that
        // initViews created.
        mPresenter.location_get_city_list();
    }

    @Override
    public void location_get_city_list(CityEntity cityEntity) {
        // A null entity means the request failed; it is ignored, so the lists stay as they were
        // (empty on first load) while the header still shows.
        if (cityEntity != null) {
            mAdapter.setList(cityEntity.getDatalist());
            indexAdapter.setList(cityEntity.getDatalist());

            hotAdapter.setList(cityEntity.getHot_list());
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int method) {

    }

    @Override
    public SelectCityContract.View createView() {
        return this;
    }
}
