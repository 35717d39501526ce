/*
 * Shows the user's browsing history as a searchable, paged list with pull-to-refresh and
 * load-more. Search input, refresh and scroll events set the shared fields keywords and pageNo,
 * and initList sends them to the presenter. The result comes back through user_get_history_list or
 * getError, which update the adapter and end the refresh or load-more animation. pageNo and
 * pageTotal together decide whether another page can be asked for, and getError moves pageNo back
 * when a later page fails.
 */
package com.dratevo.car.main.tab5.browsingHistory;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.main.tab5.adapter.BrowsingHistoryAdapter;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class BrowsingHistoryActivity extends BaseActivity<BrowsingHistoryContract.View, BrowsingHistoryContract.Presenter>
        implements View.OnClickListener, BrowsingHistoryContract.View {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;

    @BindView(R.id.mTvSearchText)
    TextView mTvSearchText;
    @BindView(R.id.mEtSearch)
    EditText mEtSearch;
    @BindView(R.id.mIvCleanSearch)
    ImageView mIvCleanSearch;

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private BrowsingHistoryAdapter mAdapter;

    /**
     * Search term sent with every request; stays empty until a search is submitted, and
     * showKeyboard resets it to empty.
     */
    private String keywords = "";
    /**
     * One-based page to request next; set to 1 by refresh and search, raised by load-more, lowered
     * again by getError when a later page fails.
     */
    private int pageNo = 1;
    /**
     * Page count reported by the last non-empty response; load-more stops once pageNo reaches it.
     */
    private int pageTotal = 1;
    private int selectPosition = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_browsing_history;
    }

    @Override
    public BrowsingHistoryContract.Presenter createPresenter() {
        return new BrowsingHistoryPresenter(mContext);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Lays the toolbar out below the status bar, lets the layout adjust to the soft keyboard
        // and uses dark status bar text.
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    @Override
    public void initViews() {
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with no rows; the first response fills the list.
        mAdapter = new BrowsingHistoryAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        mEtSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus only sets the clear icon's visibility from the current text;
                // losing focus hides the soft keyboard.
                if (hasFocus) {
                    changeUI(true);
                } else {
                    changeUI(false);
                }
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Same steps as the tv_search click: freeze the typed text as the keyword, show it
                // as a label in place of the input, hide the keyboard and reload from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keywords = mEtSearch.getText().toString().trim();
                    mEtSearch.setVisibility(View.INVISIBLE);
                    mTvSearchText.setVisibility(View.VISIBLE);
                    mTvSearchText.setText(keywords);
                    changeUI(false);
                    setSearch();
                }
                // Returning false leaves the editor action unconsumed.
                return false;
            }
        });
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
                // Example: with pageTotal 3 and pageNo 3 no request is sent and the footer shows
                // that there is no more data; with pageNo 2 it requests page 3.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    pageNo += 1;
                    initList();
                }
            }
        });
    }

    private void changeUI(boolean isTrue) {
        if (isTrue) {
            // The clear icon shows only if the trimmed text is non-empty when focus is gained; it
            // is not updated while typing.
            if (mEtSearch.getText().toString().trim().length() > 0) {
                mIvCleanSearch.setVisibility(View.VISIBLE);
            } else {
                mIvCleanSearch.setVisibility(View.GONE);
            }
        } else {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        }
    }

    @Override
    public void initData() {
        initList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mIvTitle:
                finish();
                break;
            case R.id.mLaySearch:
                showKeyboard();
                break;
            case R.id.tv_search:
                keywords = mEtSearch.getText().toString().trim();
                mEtSearch.setVisibility(View.INVISIBLE);
                mTvSearchText.setVisibility(View.VISIBLE);
                mTvSearchText.setText(keywords);
                changeUI(false);
                setSearch();
                break;
            // Empties the box and reopens input, which also resets keywords; the list itself is
            // not reloaded.
            case R.id.mIvCleanSearch:
                mEtSearch.setText("");
                showKeyboard();
                break;
        }
    }


    private void showKeyboard() {
        // Clearing keywords means a later refresh or load-more, before a new search, lists
        // unfiltered history.
        keywords = "";
        mTvSearchText.setText("");
        mTvSearchText.setVisibility(View.GONE);
        mEtSearch.setVisibility(View.VISIBLE);
        mEtSearch.setFocusable(true);
        mEtSearch.setFocusableInTouchMode(true);
        mEtSearch.requestFocus();
        mEtSearch.setSelection(mEtSearch.getText().length());//将光标放在 搜索框最后面
        InputMethodManager imm = (InputMethodManager) mEtSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mEtSearch, 0);
    }


    private void setSearch() {
        pageNo = 1;
        initList();
    }

    private void initList() {
        // The first argument is always "1", and the page number is sent as text.
        mPresenter.user_get_history_list("1", keywords, pageNo + "");
    }


    @Override
    public void user_get_history_list(BaseListEntity obj) {
        // A null or empty first page clears the whole list and shows the no-data view; an empty
        // later page keeps the rows. pageTotal keeps its previous value.
        List datalist = obj.getData().getDatalist();
        if (datalist != null && datalist.size() > 0) {
            // pageTotal is read only from non-empty responses.
            pageTotal = obj.getData().getPage().getTp();
            if (pageNo == 1) {
                mAdapter.setList(datalist);
                refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(datalist);
                refreshLayout.finishLoadMore();
            }
        } else if (pageNo > 1) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mAdapter.setList(null);
            mAdapter.setEmptyView(mNoDataView);
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public BrowsingHistoryContract.View createView() {
        return this;
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int error) {
        // A failed load-more moves pageNo back so the next attempt asks for the same page: page 2
        // fails, pageNo goes back to 1, and the next load-more asks for 2 again. A failed first
        // page only stops the refresh animation.
        if (pageNo > 1) {
            pageNo -= 1;
            refreshLayout.finishLoadMore(false);
        } else {
            refreshLayout.finishRefresh(false);
        }
    }
}
