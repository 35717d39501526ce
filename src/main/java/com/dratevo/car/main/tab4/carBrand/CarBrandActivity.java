/*
 * Lets the user pick a car brand, then a series and, unless launched for a subscription, a model,
 * and returns the choice to the caller with result code 1026. The brand list request fills a main
 * list, which has a hot-brand grid as its header, and a letter index from the same data. Tapping a
 * brand in either the list or the grid records its name and requests its series. The series popup
 * either finishes with brand and series or requests models, and the model popup then finishes with
 * the chosen model. brandName is shared state and must be set before the series request, because
 * both popups and the result read it.
 */
package com.dratevo.car.main.tab4.carBrand;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.CarBrandEntity;
import com.dratevo.car.entity.CarModelEntity;
import com.dratevo.car.entity.CarSeriesEntity;
import com.dratevo.car.main.tab4.adapter.CarBrandAdapter;
import com.dratevo.car.main.tab4.adapter.CarBrandHotAdapter;
import com.dratevo.car.main.tab4.adapter.SelectBrandIndexAdapter;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.popupWindow.CarModelPopupWindow;
import com.dratevo.car.widght.popupWindow.CarSeriesPopupWindow;

import java.util.List;

public class CarBrandActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;

    private CarBrandHotAdapter hotAdapter;
    private CarBrandAdapter mAdapter;
    private SelectBrandIndexAdapter indexAdapter;

    /**
     * Kept as a field so the letter index can scroll the main list directly.
     */
    private LinearLayoutManager layoutManager;

    private RecyclerView rv_hot;

    /**
     * Name of the last tapped brand, set by both brand click paths before getSeriesList.
     */
    private String brandName = "";
    private String brandID = "";

    /**
     * When true, the flow stops after series selection instead of going on to models.
     */
    private boolean is_subscribe = false;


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
        mTvTitle.setText("车系选择");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab4_car_brand;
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
        // Defaults to false, so callers that omit the extra get the full brand, series and model
        // flow.
        is_subscribe = getIntent().getBooleanExtra("is_subscribe", false);
        // The hot grid lives in a header view of the main list, which shifts every brand row down
        // by one adapter position.
        View head_view = LayoutInflater.from(mContext).inflate(R.layout.headview_tab4_car_brand, null);
        rv_hot = head_view.findViewById(R.id.rv_hot);
        rv_hot.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
        hotAdapter = new CarBrandHotAdapter(null);
        rv_hot.setAdapter(hotAdapter);

        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new CarBrandAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(head_view);

        rv_index.setLayoutManager(new LinearLayoutManager(mContext));
        indexAdapter = new SelectBrandIndexAdapter(null);
        rv_index.setNestedScrollingEnabled(false);
        rv_index.setAdapter(indexAdapter);
    }

    @Override
    public void initListeners() {
        indexAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                adapter.getData();
                // Index and main list get the same sublist, so index position i matches brand row
                // i; tapping the third letter (position 2) scrolls to adapter position 3, because
                // the header takes position 0.
                if (view.getId() == R.id.tv_letter) {
                    // offset by one for the header view
                    layoutManager.scrollToPositionWithOffset(position + 1, 0);
                }
            }
        });
        // Brand rows report name and id through CarBrandAdapter's own callback rather than through
        // child clicks.
        mAdapter.setOnEditClickListener(new CarBrandAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(String name, String brand_id) {
                brandName = name;
                getSeriesList(brand_id);
            }
        });

        hotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                List<CarBrandEntity.HotListBean> data = adapter.getData();
                // Hot brands follow the same path as list brands: store the name, then fetch the
                // series for the id.
                if (view.getId() == R.id.ll_layout) {
                    brandName = data.get(position).getBrand_name();
                    getSeriesList(data.get(position).getBrand_id());
                }
            }
        });
    }


    @Override
    public void initData() {
        // Only the brand list loads up front; series and models are fetched on demand for each
        // tap.
        getBrandList();
    }

    @Override
    public void onClick(View v) {

    }


    /**
     * brand_id is captured by the click callback, so the subscribe result returns the id of the
     * brand whose series were fetched.
     */
    private void showCarSeriesDialog(List<CarSeriesEntity> mList, final String brand_id) {
        CarSeriesPopupWindow mCarSeriesPopupWindow = new CarSeriesPopupWindow(mContext, this, mList, brandName, is_subscribe);
        mCarSeriesPopupWindow.setClickListener(new CarSeriesPopupWindow.ClickListener() {
            @Override
            public void onClick(String series_name, String series_id) {
                // In subscribe mode the result carries brand and series and the screen closes;
                // otherwise the chosen series drives a model request.
                if (is_subscribe) {
                    Intent intent = new Intent();
                    intent.putExtra("brand_name", brandName);
                    intent.putExtra("brand_id", brand_id);
                    intent.putExtra("series_name", series_name);
                    intent.putExtra("series_id", series_id);
                    setResult(1026, intent);
                    finish();
                } else {
                    getModelList(series_id);
                }
            }
        });

    }

    private void showCarModelDialog(List<CarModelEntity> mList) {
        // A model pick finishes with the same code 1026 as subscribe mode, but its extras hold
        // model name, id and full name instead of brand and series, so the caller must tell the
        // two results apart by key.
        CarModelPopupWindow mCarModelPopupWindow = new CarModelPopupWindow(mContext, this, mList, brandName);
        mCarModelPopupWindow.setClickListener(new CarModelPopupWindow.ClickListener() {
            @Override
            public void onClick(String model_name, String model_id, String full_name) {
                Intent intent = new Intent();
                intent.putExtra("model_name", model_name);
                intent.putExtra("model_id", model_id);
                intent.putExtra("full_name", full_name);
                setResult(1026, intent);
                finish();

            }
        });
    }

    //获取品牌列表
    private void getBrandList() {
        PostUrlUtils.getCarBrandList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess(String data) {
                // The raw response passes through the inherited getData before Gson maps it to a
                // CarBrandEntity.
                CarBrandEntity entity = new Gson().fromJson(getData(data), CarBrandEntity.class);
                if (entity != null) {
                    if (entity.getDatalist() != null && entity.getDatalist().size() > 0) {
                        // The first datalist entry is skipped in both lists. A datalist of one
                        // entry leaves them empty, and an empty or null datalist leaves them
                        // untouched.
                        mAdapter.setList(entity.getDatalist().subList(1, entity.getDatalist().size()));
                        indexAdapter.setList(entity.getDatalist().subList(1, entity.getDatalist().size()));
                    }
                    // The hot list is set whenever parsing yields an entity, even when datalist
                    // was empty or null.
                    hotAdapter.setList(entity.getHot_list());
                } else {
                    ToastUtil.showShortToast("获取数据失败");
                }
            }

            @Override
            public void onSuccess() {
            }

            // onError is empty, so a request that ends there gives no feedback and leaves the
            // screen as it was.
            @Override
            public void onError() {
            }
        });
    }

    //获取车系列表
    private void getSeriesList(String brand_id) {
        PostUrlUtils.getCarSeriesList(mContext, brand_id, new PostUrlCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseListEntity<CarSeriesEntity> base = getObject(data, new TypeToken<BaseListEntity<CarSeriesEntity>>() {
                }.getType());
                // A null parse result and an empty list both lead to the failure toast; only a
                // non-empty series list opens the popup.
                List<CarSeriesEntity> mList = base == null ? null : base.getData().getDatalist();
                if (mList != null && mList.size() > 0) {
                    showCarSeriesDialog(mList, brand_id);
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

    //获取车型列表
    private void getModelList(String series_id) {
        PostUrlUtils.getCarModelList(mContext, series_id, new PostUrlCallBack() {
            @Override
            public void onSuccess(String data) {
                BaseListEntity<CarModelEntity> base = getObject(data, new TypeToken<BaseListEntity<CarModelEntity>>() {
                }.getType());
                // Same rule as for series: only a non-empty model list opens the model popup.
                List<CarModelEntity> mList = base == null ? null : base.getData().getDatalist();
                if (mList != null && mList.size() > 0) {
                    showCarModelDialog(mList);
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


}
