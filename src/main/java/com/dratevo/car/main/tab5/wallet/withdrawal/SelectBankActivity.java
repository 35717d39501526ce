/*
 * Screen that loads the bank list once and lets the user pick a bank, whose name is sent back to
 * the caller with result code 1026. Three lists are filled from one response: the main bank list,
 * a hot-bank list placed in the main list's header, and a side index list. Tapping an index entry
 * scrolls the main list to the matching bank, and tapping a bank in the main or hot list returns
 * it and closes the screen. No presenter or view object is used: createPresenter and createView
 * return null, and the request is made directly here.
 */
package com.dratevo.car.main.tab5.wallet.withdrawal;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.SelectBankEntity;
import com.dratevo.car.main.tab5.adapter.SelectBankAdapter;
import com.dratevo.car.main.tab5.adapter.SelectBankHotAdapter;
import com.dratevo.car.main.tab5.adapter.SelectBankIndexAdapter;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SelectBankActivity extends BaseActivity {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_index)
    RecyclerView rv_index;
    /**
     * Not bound by ButterKnife because it lives inside the header layout inflated in initViews, so
     * it is looked up by hand there.
     */
    private RecyclerView rv_hot;

    private SelectBankAdapter mAdapter;

    private SelectBankIndexAdapter indexAdapter;

    private SelectBankHotAdapter hotAdapter;

    private LinearLayoutManager layoutManager;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //标题栏
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("选择银行");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_select_bank;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initViews() {
        // Inflated with no parent; it joins the screen only through addHeaderView below.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_tab5_select_bank, null);
        rv_hot = headView.findViewById(R.id.rv_hot);
        rv_hot.setLayoutManager(new LinearLayoutManager(mContext));
        // Each adapter starts with no data; all three are filled together in getBankInfo when the
        // response arrives.
        hotAdapter = new SelectBankHotAdapter(null);
        rv_hot.setAdapter(hotAdapter);

        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new SelectBankAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
        // The header takes adapter position 0 of the main list, so data item i is shown at
        // position i + 1.
        mAdapter.addHeaderView(headView);

        rv_index.setLayoutManager(new LinearLayoutManager(mContext));
        indexAdapter = new SelectBankIndexAdapter(null);
        // With nested scrolling off, the index list scrolls on its own and does not pass its
        // scroll to a parent.
        rv_index.setNestedScrollingEnabled(false);
        rv_index.setAdapter(indexAdapter);
    }

    @Override
    public void initListeners() {
        indexAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData();
                switch (view.getId()) {
                    // The index adapter and the main adapter receive the same datalist, so index
                    // position i matches main data item i. For example, tapping the third letter
                    // (position 2) scrolls to position 3, and offset 0 puts that row at the top.
                    case R.id.tv_letter:
                        // position + 1 skips the header view
                        layoutManager.scrollToPositionWithOffset(position + 1, 0);
                        break;
                }
            }
        });
        // A bank chosen from the main list arrives here already split into name and id by the
        // adapter.
        mAdapter.setOnEditClickListener(new SelectBankAdapter.OnEditClickListener() {
            @Override
            public void onEditClick(String bank_name, String bank_id) {
                returnBank(bank_name, bank_id);
            }
        });
        hotAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<SelectBankEntity.HotListBean> hotListBeans = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        // The position is within the hot list itself, which has no header, so it
                        // indexes the adapter data directly.
                        returnBank(hotListBeans.get(position).getBank_name(), hotListBeans.get(position).getBank_id());
                        break;
                }
            }
        });
    }

    /**
     * Only the name goes into the result, under the key "bank_name", with result code 1026;
     * WithdrawalActivity checks both the key and the code before reading it.
     */
    private void returnBank(String bank_name, String bank_id) {
        Intent intent = new Intent();
        intent.putExtra("bank_name", bank_name);
        setResult(1026, intent);
        finish();
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void initData() {
        getBankInfo();
    }

    private void getBankInfo() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The user id is sent both inside the URL parameters and as its own argument. Work runs on
        // the io scheduler, and results come back on the main thread so the adapters can be
        // updated directly.
        Api.getApiService().basic_get_bank_list(Api.getUrl(Api.WsMethod.basic_get_bank_list, params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {

                    @Override
                    public void onNext(String s) {
                        if (TextUtils.equals(getCode(s), "0")) {
                            // getData(s) extracts the payload from the reply and Gson maps it to
                            // SelectBankEntity; Gson returns null for empty input, which the check
                            // below handles by leaving the lists empty.
                            SelectBankEntity bankEntity = new Gson().fromJson(getData(s), SelectBankEntity.class);
                            if (bankEntity != null) {
                                // The same datalist feeds both the main list and the index, which
                                // keeps their positions aligned for the letter scroll.
                                mAdapter.setList(bankEntity.getDatalist());
                                indexAdapter.setList(bankEntity.getDatalist());
                                hotAdapter.setList(bankEntity.getHot_list());
                            }
                        } else {
                            // With any non-zero code the lists stay empty and the server's message
                            // is shown.
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }


}
