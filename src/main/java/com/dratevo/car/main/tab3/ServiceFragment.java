/*
 * Shows the service tab, filled from one service-info request: a background image scaled to the
 * screen width, a horizontally snapping pager of service entries with a page indicator, and a
 * question list. loadData sends the request until setServiceData has built the pages and set
 * is_load, so an error, a non-zero code or an empty item list leaves later calls free to retry.
 * getServiceInfo fills serviceQuestionAdapter, so initViews must have created it first.
 * selectPosition is updated by the pager's scroll listener, and the indicator's selected entry
 * follows it when scrolling stops.
 */
package com.dratevo.car.main.tab3;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.ServiceEntity;
import com.dratevo.car.entity.ServiceInfoEntity;
import com.dratevo.car.main.tab3.adapter.ServiceAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceIndexAdapter;
import com.dratevo.car.main.tab3.adapter.ServiceQuestionAdapter;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ServiceFragment extends BaseFragment {

    @BindView(R.id.mToolbar)
    Toolbar         mToolbar;
    @BindView(R.id.iv_bg)
    ImageView       iv_bg;
    @BindView(R.id.v_view)
    View            v_view;
    @BindView(R.id.rv_service)
    RecyclerView    rv_service;
    @BindView(R.id.rv_service_index)
    RecyclerView    rv_service_index;
    @BindView(R.id.rv_question)
    RecyclerView    rv_question;

    /**
     * Index of the first visible page in rv_service. It is written on every scroll step and read
     * once scrolling goes idle to pick the indicator entry to highlight.
     */
    private int selectPosition = 0;
    private boolean is_load = false;
    private ServiceAdapter          serviceAdapter;
    private ServiceIndexAdapter     indexAdapter;
    private ServiceQuestionAdapter  serviceQuestionAdapter;
    private LinearLayoutManager     layoutManager;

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
        return R.layout.fragment_tab3_service;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar serves as the status-bar spacer, with dark status-bar text and no
        // full-screen mode.
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mToolbar);
        mImmersionBar.statusBarView(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
    }

    @Override
    public void initViews() {
        // Scales the background to the screen width at a 750:1050 ratio. For example, a 1080 px
        // wide screen gives 1080*1050/750 = 1512 px tall.
        ViewGroup.LayoutParams layoutParams = iv_bg.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth();
        layoutParams.height = layoutParams.width * 1050 / 750;
        iv_bg.setLayoutParams(layoutParams);
        // v_view uses the inverse ratio, one pixel wide and width*750/1050 tall. For 1080 px,
        // 810000/1050 = 771.4, which integer division truncates to 771.
        ViewGroup.LayoutParams layoutParams1 = v_view.getLayoutParams();
        layoutParams1.width = 1;
        layoutParams1.height = ScreenUtils.getScreenWidth() * 750 / 1050;
        v_view.setLayoutParams(layoutParams1);
        rv_question.setLayoutManager(new LinearLayoutManager(mContext));
        rv_question.setNestedScrollingEnabled(false);
        // Created empty so that getServiceInfo can later hand it entity.getList().
        serviceQuestionAdapter = new ServiceQuestionAdapter(null);
        rv_question.setAdapter(serviceQuestionAdapter);
    }

    @Override
    public void initListeners() {

    }

    /**
     * Once pages are built this returns at once. Before that, each call sends a new request.
     */
    public void loadData() {
        if (is_load) return;
        getServiceInfo();
    }

    @OnClick({R.id.ll_service, R.id.ll_service_order})
    public void onViewClicked(View view) {
        // Both layouts share this handler, and the clicked view's id picks which screen
        // ActivityStartUtils opens.
        switch (view.getId()) {
            case R.id.ll_service:
                ActivityStartUtils.startService(mContext);
                break;
            case R.id.ll_service_order:
                ActivityStartUtils.startServiceOrder(mContext, 0);
                break;
        }
    }

    /**
     * Builds one page from 1–6 items, or two pages (6 items, then the rest) from 7–12. With more
     * than 12 items, further pages of at most six follow.
     */
    private void setServiceData(List<ServiceInfoEntity.ItemListBean> item_list) {
        // list holds pages, and list1 and list2 hold the first and second page's entries. Each
        // entry copies the link type, title and picture URL of its item, with 0 as the last
        // argument.
        List<ServiceEntity> list = new ArrayList<>();
        List<ServiceEntity.ListBean> list1 = new ArrayList<>();
        List<ServiceEntity.ListBean> list2 = new ArrayList<>();
        // Items are split into pages of at most six
        if (item_list.size() > 0){
            if (item_list.size() <= 6){
                for (int i = 0; i < item_list.size(); i++) {
                    ServiceEntity.ListBean bean = new ServiceEntity.ListBean(item_list.get(i).getLink_type(),item_list.get(i).getTitle(),item_list.get(i).getPic_url(),0);
                    list1.add(bean);
                }
            }else if (item_list.size() > 6){
                for (int i = 0; i < 6; i++) {
                    ServiceEntity.ListBean bean = new ServiceEntity.ListBean(item_list.get(i).getLink_type(),item_list.get(i).getTitle(),item_list.get(i).getPic_url(),0);
                    list1.add(bean);
                }
                for (int i = 6; i < Math.min(item_list.size(), 12); i++) {
                    ServiceEntity.ListBean bean = new ServiceEntity.ListBean(item_list.get(i).getLink_type(),item_list.get(i).getTitle(),item_list.get(i).getPic_url(),0);
                    list2.add(bean);
                }
            }
        }
        // With no second page, one page holds list1. Otherwise pages 0 and 1 are added, then the
        // loop from index 12 appends a page per six items. For 15 items, pages hold items 0–5,
        // 6–11 and 12–14.
        if (list2.size() <= 0){
            list.add(new ServiceEntity());
            list.get(0).setList(list1);
        }else {
            for (int i = 0; i < 2; i++) {
                list.add(new ServiceEntity());
                if (i == 0) list.get(i).setList(list1);
                else if (i == 1) list.get(i).setList(list2);
            }
            for (int start = 12; start < item_list.size(); start += 6) {
                List<ServiceEntity.ListBean> page = new ArrayList<>();
                for (int i = start; i < Math.min(item_list.size(), start + 6); i++) {
                    ServiceEntity.ListBean bean = new ServiceEntity.ListBean(item_list.get(i).getLink_type(),item_list.get(i).getTitle(),item_list.get(i).getPic_url(),0);
                    page.add(bean);
                }
                ServiceEntity entity = new ServiceEntity();
                entity.setList(page);
                list.add(entity);
            }
        }
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_service.setLayoutManager(layoutManager);
        // PagerSnapHelper makes the horizontal list settle on one page at a time.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_service);
        serviceAdapter = new ServiceAdapter(null);
        rv_service.setAdapter(serviceAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_service_index.setLayoutManager(linearLayoutManager);
        indexAdapter = new ServiceIndexAdapter(null);
        rv_service_index.setAdapter(indexAdapter);
        // selectPosition starts at 0 on first load, so the first page is marked selected before
        // both adapters receive the same page list.
        list.get(selectPosition).setSelect(true);
        indexAdapter.setList(list);
        serviceAdapter.setList(list);
        is_load = true;
        rv_service.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, every page's flag is cleared, the page at selectPosition
                // is selected, and the indicator is redrawn to match.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    for (int i = 0; i < indexAdapter.getData().size(); i++) {
                        indexAdapter.getData().get(i).setSelect(false);
                    }
                    indexAdapter.getData().get(selectPosition).setSelect(true);
                    indexAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                selectPosition = layoutManager.findFirstVisibleItemPosition();
            }
        });
    }

    private void getServiceInfo() {
        // app_user_id goes both into the parameters passed to Api.getUrl and as a separate call
        // argument.
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().services_get_service_info(Api.getUrl(Api.WsMethod.services_get_service_info, list), App
                .getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String o) {
                        // A code of "0" is treated as success. Any other code shows the response's
                        // own message as a toast.
                        if (TextUtils.equals(getCode(o), "0")) {
                            ServiceInfoEntity entity = new Gson().fromJson(getData(o), ServiceInfoEntity.class);
                            if (entity != null) {
                                // The parsed entity is stored app-wide before the views are filled
                                // from it.
                                App.saveServiceInfo(entity);
                                // If the cover fails to load, the bundled service background image
                                // is shown.
                                GlideApp.with(mContext).load(entity.getCover()).error(R.mipmap.icon_service_bg).into
                                        (iv_bg);
                                serviceQuestionAdapter.setList(entity.getList());
                                // A null or empty item_list skips page building, so rv_service
                                // gets no adapter and is_load stays false.
                                if (entity.getItem_list() != null && entity.getItem_list().size() > 0)
                                    setServiceData(entity.getItem_list());
                            } else {
                                ToastUtil.showShortToast("获取数据失败");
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
}
