/*
 * Shows a paged, pull-to-refresh list of custom plate blocks with per-row delete and view actions
 * and a batch-delete edit mode. Refresh and load-more set pageNo and call initList, which asks the
 * presenter for that page. The presenter answers through services_get_block_list or getError,
 * which replace or append rows and end the refresh or load-more state. Deletes pass through a
 * confirm dialog to the presenter, and on success services_delete_block_data either removes the
 * tapped row or reloads page 1. The row handler, the toolbar toggle and the adapter all share
 * is_edit.
 */
package com.dratevo.car.main.tab3.AiPlate.aiPlateBlock;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.AiPlateBlockEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab3.AiPlate.aiPlateBlock.details.AiPlateBlockDetailsActivity;
import com.dratevo.car.main.tab3.adapter.AiPlateBlockAdapter;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

/**
 * 自定义模块
 */
public class AiPlateBlockActivity extends BaseActivity<AiPlateBlockContract.View, AiPlateBlockContract.Presenter> implements AiPlateBlockContract.View, View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private AiPlateBlockAdapter mAdapter;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;


    /**
     * When true, the per-row delete and view actions are ignored and the bottom bar is visible;
     * changeBg passes it to the adapter.
     */
    private boolean is_edit = false;
    /**
     * The 1-based page last requested, moved back by one when a later page fails or comes back
     * empty.
     */
    private int pageNo = 1;
    /**
     * Page count from the last non-empty response; starting at 1 means load-more stops until a
     * first page arrives.
     */
    private int pageTotal = 1;

    /**
     * Row index of the last child click; a single delete removes this row when it succeeds.
     */
    private int selectPosition = 0;

    @Override
    public AiPlateBlockContract.Presenter createPresenter() {
        return new AiPlateBlockPresenter(mContext);
    }

    @Override
    public AiPlateBlockContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_ai_plate_block;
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
        mTvTitle.setText("自定义车牌");
        mTvConfirm.setText("批量删除");
        mTvConfirm.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; initData requests the first page.
        mAdapter = new AiPlateBlockAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        //刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes the response replace the rows instead of appending to
                // them.
                pageNo = 1;
                initList();
            }
        });
        //加载更多监听
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with pageTotal 3 and pageNo 3, nothing is sent and the footer shows no
                // more data; with pageNo 2, it becomes 3 and page 3 is requested.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                    return;
                }
                pageNo++;
                initList();
            }
        });
        //子控件点击事件
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AiPlateBlockEntity> data = adapter.getData();
                // Saved before the dialog opens so the delete success callback knows which row to
                // remove.
                selectPosition = position;
                switch (view.getId()) {
                    case R.id.tv_del:
                        // In edit mode only the batch controls act on rows.
                        if (is_edit) return;
                        showDelDialog(false, data.get(position).getBlock_id());
                        break;
                    case R.id.tv_look:
                        if (is_edit) return;
                        startActivity(new Intent(mContext, AiPlateBlockDetailsActivity.class)
                                .putExtra("id", data.get(position).getBlock_id()));
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        initList();
    }

    /**
     * is_all picks which success branch services_delete_block_data takes, and block_id is one id
     * or a comma-joined list; nothing is sent unless the dialog's confirm listener fires.
     */
    private void showDelDialog(boolean is_all, String block_id) {
        HintNoContentDialog dialog = new HintNoContentDialog(mContext, "确认删除吗？", "确认", "取消");
        dialog.setClickListener(new HintNoContentDialog.ClickListener() {
            @Override
            public void onClick() {
                mPresenter.services_delete_block_data(is_all, block_id);
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm:
                // A second tap that comes too quickly is dropped, so the mode doesn't flip twice.
                if (DoubleUtils.isFastDoubleClick()) return;
                is_edit = !is_edit;
                changeBg();
                break;
            case R.id.tv_del:
                if (DoubleUtils.isFastDoubleClick()) return;
                // Joins the ids of the selected rows; for example, selected rows with ids 7 and 9
                // give "7,9," and the trailing comma is cut to "7,9".
                String ids = "";
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    if (mAdapter.getData().get(i).isSelect()) {
                        ids += mAdapter.getData().get(i).getBlock_id() + ",";
                    }
                }
                // An empty string means no row is selected, so a toast is shown instead of the
                // dialog.
                if (!TextUtils.isEmpty(ids)) {
                    showDelDialog(true, ids.substring(0, ids.length() - 1));
                } else {
                    ToastUtil.showShortToast("请先选择");
                }
                break;
        }
    }

    /**
     * Brings the toolbar label, the bottom bar and the adapter's mode in line with is_edit; the
     * full notify rebinds every row in the new mode.
     */
    private void changeBg() {
        mTvConfirm.setText(is_edit ? "完成" : "批量删除");
        ll_bottom.setVisibility(is_edit ? View.VISIBLE : View.GONE);
        mAdapter.setIs_edit(is_edit);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 车牌列表
     */
    private void initList() {
        // The page number is sent as a string.
        mPresenter.services_get_block_list(pageNo + "");
    }

    @Override
    public void getError(int errorType) {
        // A load-more error keeps the loaded rows and goes back to the previous page. Any other
        // error clears the list. Type 1 shows the error view, and any other type shows the
        // no-data view.
        if (pageNo > 1) {
            // Example: if page 3 fails, pageNo goes back to 2, so the next load-more asks for page
            // 3 again.
            pageNo--;
            refreshLayout.finishLoadMore(false);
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
    public void services_get_block_list(BaseListEntity response) {
        // Unchecked cast of the parsed list; a null or empty list takes the else branch.
        List<AiPlateBlockEntity> datalist = (List<AiPlateBlockEntity>) response.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal is updated only from a response that has rows, using its page tp value.
            pageTotal = response.getData().getPage().getTp();
            if (pageNo == 1) {
                // After a refresh the replaced list is shown from the top.
                mRecyclerView.smoothScrollToPosition(0);
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else {
            // An empty later page keeps the loaded rows and ends load-more. An empty first page
            // clears the whole list and shows the no-data view.
            if (pageNo > 1) {
                pageNo--;
                refreshLayout.finishLoadMoreWithNoMoreData();
                return;
            }
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void services_delete_block_data(boolean is_all) {
        if (is_all) {
            // A batch delete may remove rows on several pages, so the screen leaves edit mode and
            // reloads from page 1.
            is_edit = false;
            changeBg();
            pageNo = 1;
            initList();
        } else {
            // A single delete removes the row locally without a reload; if that was the last row,
            // the no-data view is shown.
            mAdapter.removeAt(selectPosition);
            if (mAdapter.getData().size() <= 0) {
                mAdapter.setEmptyView(mNoDataView);
            }
        }
    }

    /**
     * 将请求绑定到Activity生命周期
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // The presenter asks for this transformer on every request it starts.
        return bindToLifecycle();
    }
}
