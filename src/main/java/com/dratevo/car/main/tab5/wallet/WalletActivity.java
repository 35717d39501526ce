/*
 * Shows the wallet screen: a balance and frozen-balance header, a bank-transfer account block, and
 * a two-tab pager with the fund-flow list on page 0 and the frozen-funds list on page 1. initViews
 * builds the tab list and the pager, and initListeners ties tab clicks to the pager. initData
 * fetches the transfer account once, and onResume fetches the user balance again each time the
 * screen comes back to the foreground. The tab adapter's selected flags and the pager's current
 * page are kept in step from both sides, and the frozen-funds list loads only the first time its
 * page is selected.
 */
package com.dratevo.car.main.tab5.wallet;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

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
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.entity.RechargeInfoEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab1.adapter.PublicTabAdapter;
import com.dratevo.car.main.tab5.bond.recharge.RechargeActivity;
import com.dratevo.car.main.tab5.wallet.withdrawal.WithdrawalActivity;
import com.dratevo.car.utils.CopyUtils;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.web.MyWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**钱包**/
public class WalletActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.mToolbar)   Toolbar mToolbar;
    @BindView(R.id.mTvTitle)    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)    TextView mTvConfirm;
    @BindView(R.id.tv_bank_no)    TextView tv_bank_no;
    @BindView(R.id.tv_balance)    TextView tv_balance;
    @BindView(R.id.tv_balance_dongjie)    TextView tv_balance_dongjie;
    @BindView(R.id.tv_company_name)    TextView tv_company_name;
    @BindView(R.id.tv_bank_name)    TextView tv_bank_name;
    @BindView(R.id.tv_more)    TextView tv_more;
    @BindView(R.id.rv_tab)    RecyclerView rv_tab;
    @BindView(R.id.viewPager)    ViewPager viewPager;
    private PublicTabAdapter tabAdapter;
    private UserEntity userEntity;
    private WalletLiushuiFragment liushuiFragment;
    private WalletDongjieFragment dongjieFragment;
    private boolean is_more = false;
    /**
     * Backing list for the pager adapter: index 0 is the fund-flow fragment and index 1 the
     * frozen-funds fragment, in the same order as the tabs built in initViews.
     */
    private final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Null until getRechargeInfo succeeds; while it is null the copy button does nothing.
     */
    private RechargeInfoEntity rechargeInfoEntity;
    /**
     * Fits the status bar over the toolbar and makes the back icon finish the activity. It also
     * shows the remittance-notes button, which the mTvConfirm case in onClick handles.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)//解决状态栏和布局重叠问题
                .statusBarDarkFont(true,0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("我的钱包");
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setText("汇款须知");
    }

    /**
     * No presenter or view contract is used here; data arrives through PostUrlUtils callbacks
     * instead.
     */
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
        return R.layout.activity_tab5_wallet;
    }

    @Override
    public void initViews() {
        // Two spans laid out vertically put the two tabs side by side in one row.
        rv_tab.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        tabAdapter = new PublicTabAdapter(null);
        rv_tab.setAdapter(tabAdapter);
        List<CategoryEntity> list = new ArrayList<>();
        list.add(new CategoryEntity("1","资金流水",""));
        list.add(new CategoryEntity("2","资金冻结",""));
        // Tab 0 starts selected to match the pager's first page, 0.
        list.get(0).setSelect(true);
        tabAdapter.setList(list);

        // After the activity is recreated, the FragmentManager already holds the fragments that
        // FragmentPagerAdapter added under its "android:switcher:<pagerId>:<position>" tags, so
        // those are reused. New fragments are created only when none was restored, which keeps
        // these fields pointing at the fragments the pager really shows.
        if (liushuiFragment==null) liushuiFragment = (WalletLiushuiFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:"+viewPager.getId()+":0");
        if (dongjieFragment==null) dongjieFragment = (WalletDongjieFragment) getSupportFragmentManager().findFragmentByTag("android:switcher:"+viewPager.getId()+":1");
        if (liushuiFragment==null) liushuiFragment = new WalletLiushuiFragment();
        if (dongjieFragment==null) dongjieFragment = new WalletDongjieFragment();
        fragmentList.add(liushuiFragment);
        fragmentList.add(dongjieFragment);
        // getItem hands out the fragments in fragmentList, so the fields and the pages are the
        // same objects, and onPageSelected can call loadData on the visible frozen-funds page. The
        // offscreen limit of 2 keeps both pages attached.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        //设置下级缓存
        viewPager.setOffscreenPageLimit(fragmentList.size());
        // Keeps the tabs in step when the user swipes between pages.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                //切换到冻结页时加载数据
                if (position==1) dongjieFragment.loadData();

                // This check skips the redraw when a tab click has already marked the position.
                // For example, tapping tab 1 selects it in initListeners, then setCurrentItem(1)
                // fires this callback, which finds tab 1 already selected and stops there.
                if (!tabAdapter.getData().get(position).isSelect()){
                    for (int i = 0; i < tabAdapter.getData().size(); i++) tabAdapter.getData().get(i).setSelect(false);
                    tabAdapter.getData().get(position).setSelect(true);
                    tabAdapter.notifyDataSetChanged();
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initListeners() {
        // Tab clicks arrive as child clicks on the item's R.id.ll_layout view; the switch has no
        // case for any other child id.
        tabAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<CategoryEntity> list = adapter.getData();
                switch (view.getId()) {
                    case R.id.ll_layout:
                        for (int i = 0; i < list.size(); i++) list.get(i).setSelect(false);
                        list.get(position).setSelect(true);
                        tabAdapter.notifyDataSetChanged();
                        // Moving the pager also fires onPageSelected, which loads the frozen-funds
                        // list the first time position 1 is reached.
                        viewPager.setCurrentItem(position);
                        break;
                }
            }
        });
    }

    @Override
    public void initData() {
        // The transfer account is fetched once per activity creation, while the balance is fetched
        // again in onResume.
        getRechargeInfo();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here updates the balance on return from the recharge or withdrawal screens that
        // onClick starts.
        getUserData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_recharge://充值
                // RechargeActivity is started with the is_balance extra set to true.
                startActivity(new Intent(mContext, RechargeActivity.class).putExtra("is_balance",true));
                break;
            case R.id.tv_withdraw://提现
                startActivity(new Intent(mContext, WithdrawalActivity.class));
                break;
            case R.id.tv_copy://复制
                if (rechargeInfoEntity!=null){
                    // Copies the company name, bank name and account number joined by single
                    // spaces, e.g. "A B 123".
                    CopyUtils.copy(mContext,rechargeInfoEntity.getCompany_name()+" "+rechargeInfoEntity.getBank_name()+" "+rechargeInfoEntity.getBank_no());
                }
                break;
            case R.id.tv_more://展开更多
                is_more = false;
                tv_company_name.setVisibility(View.VISIBLE);
                tv_bank_name.setVisibility(View.VISIBLE);
                tv_more.setVisibility(View.GONE);
                break;
            case R.id.mTvConfirm://汇款须知
                // Opens the web view on Api.HOST_H5 plus a fixed page path and id query.
                MyWebViewActivity.startAction(mContext,Api.HOST_H5+"/infomation.html?id=8");
                break;
        }
    }

    /**获取用户信息*/
    private void getUserData(){
        // PostUrlUtils.getUserData reports success through the no-argument onSuccess, and the user
        // is then read from App.getUserData() rather than from a JSON payload. A null user leaves
        // the previous texts in place.
        PostUrlUtils.getUserData(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
                userEntity = App.getUserData();
                if (userEntity!=null){
                    tv_balance.setText(userEntity.getBalance());
                    // A frozen amount of "20.00" shows as "余额冻结20.00元".
                    tv_balance_dongjie.setText("余额冻结"+userEntity.getFreeze_amount()+"元");
                }
            }
            @Override
            public void onSuccess(String json) {
            }
            @Override
            public void onError() {
            }
        });
    }

    /**获取充值信息*/
    private void getRechargeInfo(){
        // Success arrives here through onSuccess(String). The response goes through getData before
        // Gson maps it onto RechargeInfoEntity, and an error leaves the account fields and
        // rechargeInfoEntity unchanged.
        PostUrlUtils.getRechargeInfo(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
            }
            @Override
            public void onSuccess(String json) {
                rechargeInfoEntity = new Gson().fromJson(WalletActivity.this.getData(json), RechargeInfoEntity.class);
                if (rechargeInfoEntity!=null){
                    tv_bank_no.setText(rechargeInfoEntity.getBank_no());
                    tv_company_name.setText(rechargeInfoEntity.getCompany_name());
                    tv_bank_name.setText(rechargeInfoEntity.getBank_name());
                }
            }
            @Override
            public void onError() {
            }
        });
    }
}
