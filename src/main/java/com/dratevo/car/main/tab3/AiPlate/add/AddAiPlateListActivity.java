/*
 * Lists the user's plate templates page by page and lets each row be deleted, edited or used with
 * a photo. Refresh and load-more call the presenter with pageNo, and the view callbacks below
 * replace, append or clear the adapter rows and close the refresh or load-more state. A row's
 * child click stores its position and template_id first, and the delete confirmation, the edit
 * launch and the later block creation all read those fields. Picking a photo runs the camera or
 * gallery and converts the image to Base64. It then uploads the image and posts the returned URL
 * with template_id to create a block, before opening AiPlateBlockActivity.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.AddAiPlateListEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.main.tab3.AiPlate.aiPlateBlock.AiPlateBlockActivity;
import com.dratevo.car.main.tab3.adapter.AddAiPlateListAdapter;
import com.dratevo.car.utils.ImageFileCropUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.dratevo.car.widght.pictureSelector.GlideEngine;
import com.dratevo.car.widght.pictureSelector.PictureStyleUtils;
import com.dratevo.car.widght.popupWindow.SelectPhotoPopupWindow;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 自定义车牌
 */
public class AddAiPlateListActivity extends BaseActivity<AddAiPlateListContract.View, AddAiPlateListContract.Presenter> implements AddAiPlateListContract.View, View.OnClickListener {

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

    /**
     * Starts with no data; rows arrive only through setList and addData in the list callback.
     */
    private AddAiPlateListAdapter mAdapter;
    /**
     * 1-based page last requested. Refresh and a result from the edit screen reset it to 1,
     * load-more raises it, and a failed later page steps it back.
     */
    private int pageNo = 1;
    /**
     * Page count taken from the last non-empty page response. Load-more stops requesting once
     * pageNo reaches it, so with 3 pages it asks for pages 2 and 3 and then finishes with no more
     * data.
     */
    private int pageTotal = 1;
    /**
     * Adapter position of the row whose delete, edit or select button was last pressed; the delete
     * callback removes this position.
     */
    private int selectPosition = 0;
    /**
     * Template id of that same row. It is sent for deletion, passed to the edit screen, and used
     * when creating a block from an uploaded photo.
     */
    private String template_id = "";

    @Override
    public AddAiPlateListContract.Presenter createPresenter() {
        return new AddAiPlateListPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the toolbar the title bar so it sits below the status bar, and uses dark
        // status-bar text.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvTitle.setText("自定义车牌");
        mTvConfirm.setText("生成记录");
        mTvConfirm.setVisibility(View.VISIBLE);
    }

    /**
     * Receives the add/edit screen's result. Only a result that carries data and has result code
     * 1026 reloads the list from page 1, so a data-less return leaves the current rows and page as
     * they are.
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null) {
                if (result.getResultCode() == 1026) {
                    pageNo = 1;
                    initList();
                }
            }
        }
    });

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter is created empty; the first page is set in services_get_template_list after
        // initData requests it.
        mAdapter = new AddAiPlateListAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh always restarts from the first page, so the list callback
                // replaces the adapter data rather than appending to it.
                pageNo = 1;
                initList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once the last known page is loaded, paging ends without a request. Otherwise the
                // next page is requested, and getError undoes the increment if that request fails.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo++;
                    initList();
                }
            }
        });
        //item点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The clicked row's position and template id are saved before the branch, so each
                // button below and the asynchronous delete and photo flows act on this row.
                List<AddAiPlateListEntity> list = adapter.getData();
                selectPosition = position;
                template_id = list.get(position).getTemplate_id();
                int id = view.getId();
                if (id == R.id.tv_del) {
                    //弹窗提示
                    HintNoContentDialog dialog = new HintNoContentDialog(mContext, "确认删除吗？", "确认", "取消");
                    dialog.setClickListener(new HintNoContentDialog.ClickListener() {
                        @Override
                        public void onClick() {
                            // Deletion runs only after the user confirms. The row is removed
                            // later, in services_delete_template_data, when the server answers
                            // with code 0.
                            mPresenter.services_delete_template_data(template_id);
                        }
                    });
                    dialog.show();
                } else if (id == R.id.tv_edit) {
                    // Passing the row's id opens the screen for editing; the submit button passes
                    // an empty id instead.
                    goAddAiPlateActivity(template_id);
                } else if (id == R.id.tv_select) {
                    // The row title is handed to the photo popup, and the chosen image is tied to
                    // this row through template_id.
                    showPhotoDialog(list.get(position).getTitle());
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    private void initList() {
        // The page number is sent as a string; the model fixes the page size at 20.
        mPresenter.services_get_template_list(pageNo + "");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_submit) {
            goAddAiPlateActivity("");
            return;
        } else if (id == R.id.mTvConfirm) {
            startActivity(AiPlateBlockActivity.class);
        }
    }

    private void showPhotoDialog(String title) {
        SelectPhotoPopupWindow popupWindow = new SelectPhotoPopupWindow(mContext, this, title);
        popupWindow.setClickListener(new SelectPhotoPopupWindow.ClickListener() {
            @Override
            public void onClick(String checkType) {
                // Type "1" chooses the camera and any other value the gallery. When
                // App.is_read_write() is false, the permission hint is shown first with the same
                // type, so the matching picker opens after the user agrees.
                if (TextUtils.equals(checkType, "1")) {
                    if (App.is_read_write()) {
                        openCamera();
                    } else {
                        showHintDialog("1");
                    }

                } else {
                    if (App.is_read_write()) {
                        openPic();
                    } else {
                        showHintDialog("2");
                    }
                }
            }
        });
    }

    /**
     * Uses the result launcher rather than startActivity, so that returning with result code 1026
     * reloads the list.
     */
    public void goAddAiPlateActivity(String id) {
        Intent intent = new Intent(mContext, AddAiPlateActivity.class);
        intent.putExtra("id", id);
        selectCityResultLauncher.launch(intent);
    }

    /**
     * A failed later page keeps the rows, steps pageNo back and ends the load-more. Otherwise the
     * list is cleared: code 1 shows the error view; any other code shows the no-data view.
     */
    @Override
    public void getError(int code) {
        if (pageNo > 1) {
            // Undoing the increment lets the next load-more retry the same page. For example, a
            // failure on page 3 leaves pageNo at 2, so the next pull asks for page 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
            return;
        }
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
        if (code == 1) {
            mAdapter.setEmptyView(mErrorView);
        } else {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public void services_get_template_list(BaseListEntity entity) {
        List<AddAiPlateListEntity> list = entity.getData().getDatalist();
        // A null or empty first page clears the whole list and shows the no-data view; an empty
        // later page ends load-more with no more data.
        if (list != null && list.size() > 0) {
            // pageTotal changes only when a page has rows, so an empty reply keeps the earlier
            // count.
            pageTotal = entity.getData().getPage().getTp();
            if (pageNo == 1) {
                // A first page replaces all rows, so the view scrolls back to the top.
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(list);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(list);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo == 1) {
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void services_delete_template_data() {
        // Runs only after a successful delete. The row at selectPosition is dropped and, if no
        // rows remain, the no-data view is shown.
        mAdapter.removeAt(selectPosition);
        if (mAdapter.getData().size() <= 0) {
            mAdapter.setEmptyView(mNoDataView);
        }
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public AddAiPlateListContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_ai_plate_add_list;
    }

    private void showHintDialog(String type) {
        // Explains the storage permission before either picker opens. Confirming stores the flag
        // "1" in preferences and then opens the camera for type "1" or the gallery for any other
        // type.
        PermissionDialog dialog = new PermissionDialog(this.mContext, "访问相册中的图片或视频,需要您同意APP获取存储空间权限");
        dialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                PreferencesManager.getInstance().setIs_Write_Permission("1");
                if (TextUtils.equals(type, "1")) {
                    openCamera();
                } else {
                    openPic();
                }
            }
        });
        dialog.show();
    }

    //打开相册
    private void openPic() {
        // Gallery picker limited to one image, with a camera tile and preview and no GIFs.
        // onResult reads the compressed path of the single selected item and converts it to Base64
        // for upload.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .isGif(false)
                .setCompressEngine(new ImageFileCropUtils.CompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String imageUrl = StringUtils.imageToBase64(result.get(0).getCompressPath());
                        uploadFile(imageUrl);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //打开相机
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCompressEngine(new ImageFileCropUtils.CompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        String imageUrl;
                        // A cropped capture uses its crop path and any other capture uses the
                        // compressed file. Either is converted to Base64 before upload.
                        if (result.get(0).isCut()) {
                            imageUrl = StringUtils.imageToBase64(result.get(0).getCutPath());
                        } else {
                            imageUrl = StringUtils.imageToBase64(result.get(0).getCompressPath());
                        }
                        uploadFile(imageUrl);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    //请求上传图片----------------------------------------
    private void uploadFile(String imagesUrl) {
        // Only the success overload that carries a URL moves the flow on, by creating a block from
        // that URL; the other callbacks do nothing.
        PostUrlUtils.uploadFile(mContext, imagesUrl, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onSuccess(String url) {
                createBlock(url);
            }
        });
    }

    /**
     * Sends the current template_id, the uploaded image URL and the user id. These values are
     * listed in pairList for Api.getUrl and passed again as separate arguments to the call.
     */
    private void createBlock(String imagesUrl) {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("template_id", template_id));
        pairList.add(new BasicNameValuePair("old_pic_url", imagesUrl));
        pairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The request runs on the IO scheduler and its reply is handled on the main thread,
        // because onNext starts an activity or shows a toast.
        Api.getApiService()
                .services_create_block_data(Api.getUrl(Api.WsMethod.services_create_block_data, pairList), template_id, imagesUrl, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String s) {
                        // Code "0" opens the block screen, the same one the toolbar confirm button
                        // opens. Any other code shows the server message.
                        if (TextUtils.equals(getCode(s), "0")) {
                            startActivity(AiPlateBlockActivity.class);
                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, true, true, "正在加载..."));
    }
}
