/*
 * Shows the user's auction identities as a paged list below a header holding their real name and
 * ID number. initViews builds the RecyclerView, the adapter and the header, and initData fills the
 * header only for a real-name authenticated user. Every onResume and every pull-to-refresh reloads
 * page 1; load-more moves on until pageTotal is reached. getList replaces or appends adapter data
 * depending on pageNo and rolls pageNo back when a later page fails. The confirm button opens
 * business authentication and is hidden once any loaded record has status "0".
 */
package com.dratevo.car.main.tab5.person.identity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.BusinessInfoEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.main.tab5.adapter.IdentityAdapter;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.ImageFileCropUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.dratevo.car.widght.pictureSelector.GlideEngine;
import com.dratevo.car.widght.pictureSelector.PictureStyleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 竞拍身份
 */
public class IdentityActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private IdentityAdapter mAdapter;
    private UserEntity userEntity;
    /**
     * These views live in the inflated header rather than the activity layout, so they are found
     * on headerView and not bound by annotation.
     */
    private TextView tv_realname,tv_id_no;
    //分页
    private int pageNo = 1;
    /**
     * Total page count taken from the last non-empty response. Because it starts at 1, a load-more
     * before any data arrives reports that there are no more pages.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;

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
        mTvTitle.setText("竞拍身份");
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getList replace the adapter data instead of appending
                // to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // No request is made once the last known page is reached. For example, pageNo 3
                // with pageTotal 3 stops here, while pageNo 2 moves to 3 and fetches.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                } else {
                    // pageNo is raised before the request; both failure paths in getList lower it
                    // again so the same page can be retried.
                    pageNo = pageNo + 1;
                    initList();
                }
            }
        });
    }

    @Override
    public void initViews() {
        // Inflated with no parent and then added as the adapter's header, so it scrolls with the
        // list above the identity rows.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.headview_tab5_identity, null);
        tv_realname = headerView.findViewById(R.id.tv_realname);
        tv_id_no = headerView.findViewById(R.id.tv_id_no);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter starts with no data; getList supplies it.
        mAdapter = new IdentityAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headerView);
    }

    @Override
    public void initData() {
        userEntity = App.getUserData();
        // The header keeps its layout defaults unless the user's real-name auth flag is "1".
        if(TextUtils.equals(userEntity.getIs_realname_auth(), "1")){
            tv_realname.setText(userEntity.getRealname());
            tv_id_no.setText(userEntity.getId_no());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page each time the screen comes back to the front, replacing
        // whatever was loaded before.
        pageNo = 1;
        initList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm:
                ActivityStartUtils.startBusinessAuth(mContext);
                break;
        }
    }


    private void initList() {
        getList();
    }

    /**
     * 获取竞拍身份列表
     *
     */
    private void getList() {
        List<NameValuePair> nvps = new ArrayList<>();
        // pageNo and the fixed page size of 20 go both into the parameter list for Api.getUrl and
        // into separate call arguments, so the two must stay in step.
        nvps.add(new BasicNameValuePair("page_no", pageNo + ""));
        nvps.add(new BasicNameValuePair("page_size", "20"));
        nvps.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().business_get_list(Api.getUrl(Api.WsMethod.business_get_list, nvps), pageNo+ "",  "20", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String data) {
                        // A response code of "0" is the success path; any other code goes to the
                        // branch that clears the list or rolls the page back.
                        if (TextUtils.equals(getCode(data), "0")) {
                            Type type = new TypeToken<BaseListEntity<BusinessInfoEntity>>() {
                            }.getType();
                            BaseListEntity object = (BaseListEntity) getObject(data, type);
                            List<BusinessInfoEntity> datalist = (List<BusinessInfoEntity>) object.getData().getDatalist();
                            if (datalist != null && datalist.size() > 0) {
                                // pageTotal is updated only from non-empty pages, so an empty page
                                // keeps the previous total.
                                pageTotal = object.getData().getPage().getTp();
                                for(int i = 0;i < datalist.size();i++){
                                    // Nothing here makes the button visible again, so once hidden
                                    // it stays hidden for this activity instance, even if later
                                    // pages hold no status "0" record.
                                    if(TextUtils.equals(datalist.get(i).getStatus(), "0")){
                                        //存在状态为0的记录时隐藏按钮
                                        mTvConfirm.setVisibility(View.GONE);
                                    }
                                }
                                // Page 1 replaces the adapter contents and later pages append; at
                                // 20 per page, loading pages 1 and 2 leaves up to 40 rows.
                                if (pageNo == 1) {
                                    mAdapter.setList(datalist);
                                    refreshLayout.finishRefresh();
                                } else {
                                    mAdapter.addData(datalist);
                                    refreshLayout.finishLoadMore();
                                }
                            } else if (pageNo == 1) {
                                // An empty first page clears the list; an empty later page only
                                // ends the load-more.
                                mAdapter.setList(null);
                            } else {
                                refreshLayout.finishLoadMore();
                            }
                            // Runs on every success path, so the refresh header closes whichever
                            // branch ran above.
                            refreshLayout.finishRefresh();
                        } else {
                            // A non-zero code on page 1 clears the list and ends the refresh animation.
                            if (pageNo == 1) {
                                mAdapter.setList(null);
                            } else {
                                // Undoes the increment made in onLoadMore, so the next load-more
                                // asks for the same page again. For example, a failed page 3 sets
                                // pageNo back to 2. finishLoadMore(false) reports the load as
                                // failed.
                                pageNo--;
                                refreshLayout.finishLoadMore(false);
                            }
                            refreshLayout.finishRefresh();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A network or parsing failure on page 1 also clears the list.
                        if (pageNo == 1) {
                            mAdapter.setList(null);
                        } else {
                            // The same rollback as for a non-zero code: the failed page is
                            // requested again on the next load-more.
                            pageNo--;
                            refreshLayout.finishLoadMore(false);
                        }
                        refreshLayout.finishRefresh();
                    }

                }, false, true, "正在加载..."));
    }

    private void showHintDialog(String type) {
        PermissionDialog dialog = new PermissionDialog(mContext, "访问相册中的图片或视频,需要您同意APP获取存储空间权限");
        dialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                PreferencesManager.getInstance().setIs_Write_Permission("1");
                pictureSelect(type);
            }
        });
        dialog.show();
    }


    private void pictureSelect(String type) {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .setRequestedOrientation(-1)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .isGif(false)
                .setCompressEngine(new ImageFileCropUtils.CompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String imagePath = result.get(0).getCompressPath();
                        //图片转base64
                        String base64 = StringUtils.imageToBase64(imagePath);
                        uploadFile(base64, type);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    private void uploadFile(String base64, String type) {
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view object is used; the list request is made directly from this
        // activity.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_identity;
    }

}
