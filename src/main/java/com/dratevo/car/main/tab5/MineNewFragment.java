/*
 * Shows the signed-in user's profile tab: a header with avatar, name, bond, coupon and message
 * figures and shortcut entries, sitting above a paged list of auction cars that is shown only
 * while the "like" setting equals "1". initViews inflates that header into the list adapter, and
 * initListeners wires pull-to-refresh, load-more and a scroll listener that fades in the title
 * bar. onResume asks the presenter for user data, which comes back through
 * user_get_data(UserEntity), and then either starts or clears the car list. initList fetches one
 * page at a time and shares pageNo, pageTotal and is_load with the refresh callbacks. Taps from
 * both the header and the title bar end up in onViewClicked.
 */
package com.dratevo.car.main.tab5;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseFragment;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.entity.AuctionCarEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab2.adapter.CarSourceListAdapter;
import com.dratevo.car.main.tab5.bidding.biddingCenter.BiddingCenterActivity;
import com.dratevo.car.main.tab5.bidding.biddingHistory.BiddingHistoryActivity;
import com.dratevo.car.main.tab5.bidding.closingBid.ClosingBidActivity;
import com.dratevo.car.main.tab5.bond.BondActivity;
import com.dratevo.car.main.tab5.browsingHistory.BrowsingHistoryActivity;
import com.dratevo.car.main.tab5.coupon.CouponActivity;
import com.dratevo.car.main.tab5.followSubscribe.FollowSubscribeActivity;
import com.dratevo.car.main.tab5.order.OrderActivity;
import com.dratevo.car.main.tab5.person.PersonActivity;
import com.dratevo.car.main.tab5.setting.SettingActivity;
import com.dratevo.car.main.tab5.wallet.WalletActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.CircleImageView;
import com.dratevo.car.widght.myRefresh.MyRefreshFooter;
import com.dratevo.car.widght.myRefresh.MyRefreshHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MineNewFragment extends BaseFragment<MineContract.View, MineContract.Presenter> implements MineContract.View {
    private static String TAG = "MineNewFragment";
    @BindView(R.id.mLayTitle)
    LinearLayout mLayTitle;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.iv_head_title)
    CircleImageView iv_head_title;
    @BindView(R.id.rly_person)
    RelativeLayout rly_person;
    /**
     * These header views are found by hand in initViews, because the header is inflated on its own
     * and added to the adapter rather than bound from the fragment layout.
     */
    private CircleImageView iv_head;
    private View v_top;
    private TextView tv_name;
    private TextView tv_message_num;
    private TextView tv_bond_amount;
    private TextView tv_bond_freeze;
    private TextView tv_coupon_num;
    private TextView tv_like;
    private ImageView iv_member;
    private RelativeLayout rly_realname;
    /**
     * pageNo is the 1-based page most recently requested.
     */
    private int pageNo = 1;
    /**
     * pageTotal comes from the last non-empty response; load-more stops once pageNo reaches it.
     */
    private int pageTotal = 1;
    private CarSourceListAdapter mAdapter;
    private int selectPosition = 0;
    /**
     * Set once loadData has issued the first-page request, so later resumes do not reload;
     * onResume resets it when the setting is off.
     */
    private boolean is_load = false;
    @BindView(R.id.tv_message_num2)
    TextView tv_message_num2;

    @Override
    public MineContract.Presenter createPresenter() {
        return new MinePresenter(mContext);
    }

    @Override
    public MineContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_mine_new;
    }

    /**
     * Puts the title bar under the status bar with dark status icons and starts its background
     * fully transparent.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mLayTitle);
        mImmersionBar
                .statusBarView(mLayTitle)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
        // The alpha starts at 0 and the scroll listener raises it with the scroll offset, up to
        // 255.
        mLayTitle.getBackground().setAlpha(0);
    }

    /**
     * Builds the list header, routes its clicks, sizes the top spacer and attaches an initially
     * empty adapter.
     */
    @Override
    public void initViews() {
        // The header is inflated with no parent; the adapter places it once addHeaderView is
        // called.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.headview_tab5_mine_new, null);
        v_top = headView.findViewById(R.id.v_top);
        iv_head = headView.findViewById(R.id.iv_head);
        tv_name = headView.findViewById(R.id.tv_name);
        tv_message_num = headView.findViewById(R.id.tv_message_num);
        tv_bond_amount = headView.findViewById(R.id.tv_bond_amount);
        tv_bond_freeze = headView.findViewById(R.id.tv_bond_freeze);
        tv_coupon_num = headView.findViewById(R.id.tv_coupon_num);
        iv_member = headView.findViewById(R.id.iv_member);
        rly_realname = headView.findViewById(R.id.rly_realname);
        tv_like = headView.findViewById(R.id.tv_like);

        // Header taps use the same handler as the @OnClick title-bar views, so the one switch
        // covers both sets of ids.
        iv_head.setOnClickListener(this::onViewClicked);
        tv_name.setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.iv_message).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.iv_service).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_bond1).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_bond2).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_coupon).setOnClickListener(this::onViewClicked);
        rly_realname.setOnClickListener(this::onViewClicked);

        headView.findViewById(R.id.ll_bidding_center).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_closing_bid).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_bidding_history).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_follow_subscribe).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_more_order).setOnClickListener(this::onViewClicked);

        headView.findViewById(R.id.mFly1).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.mFly2).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.mFly3).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.mFly4).setOnClickListener(this::onViewClicked);

        headView.findViewById(R.id.ll_wallet).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_browsing_history).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_service).setOnClickListener(this::onViewClicked);
        headView.findViewById(R.id.ll_setting).setOnClickListener(this::onViewClicked);

        //沉浸式
        ViewGroup.LayoutParams vLayP = v_top.getLayoutParams();
        // The spacer is the status bar height plus 10dp, e.g. with a 72px status bar and dp2px(10)
        // = 30px it is 102px tall.
        vLayP.width = ScreenUtils.getScreenWidth();
        vLayP.height = ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(10.0f);
        v_top.setLayoutParams(vLayP);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // The adapter starts with no cars; the header added after setAdapter stays above them at
        // position 0.
        mAdapter = new CarSourceListAdapter(null, getActivity(), true);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.addHeaderView(headView);
    }

    /**
     * Both pull actions do nothing but close the indicator when the "like" setting is not "1".
     */
    @Override
    public void initListeners() {
        refreshLayout.setRefreshHeader(new MyRefreshHeader(mContext));
        refreshLayout.setRefreshFooter(new MyRefreshFooter(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                                               @Override
                                               public void onRefresh(RefreshLayout refreshLayout) {
                                                   if (!TextUtils.equals(PreferencesManager.getInstance().getSettingLike(), "1")) {
                                                       // Qualified with MineNewFragment.this because the
                                                       // callback parameter shadows the field of the same
                                                       // name.
                                                       MineNewFragment.this.refreshLayout.finishRefresh();
                                                       return;
                                                   }
                                                   // A refresh always restarts from page 1, which makes
                                                   // initList replace the list rather than append to
                                                   // it.
                                                   pageNo = 1;
                                                   initList();
                                               }
                                           }
        );
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (!TextUtils.equals(PreferencesManager.getInstance().getSettingLike(), "1")) {
                    refreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                // With pageTotal 3, two load-mores fetch pages 2 and 3, and the third pull stops
                // here.
                if (pageNo >= pageTotal) {
                    refreshLayout.finishRefreshWithNoMoreData();
                    return;
                }
                // The counter is raised before the request; onError lowers it again, so a failed
                // page is asked for again on the next pull.
                pageNo++;
                initList();
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Offset from the top, read from the RecyclerView on every callback, including the one
            // sent after a layout change moves the list without a matching dy.
            int scrollY = 0;

            // The offset drives both the title alpha and the avatar bar, sharing the 255
            // threshold.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = recyclerView.computeVerticalScrollOffset();
                Log.e(TAG, "scrollY== " + scrollY + "  y==" + dy);
                // 255 is the largest alpha, so the avatar bar appears exactly when the title
                // becomes opaque: scrollY 100 gives alpha 100 with the bar hidden, and scrollY 400
                // gives alpha 255 with the bar shown.
                if (scrollY >= 255) {
                    // Visibility is checked first, so the many scroll callbacks change it only
                    // when crossing the threshold.
                    if (rly_person.getVisibility() == View.INVISIBLE) {
                        rly_person.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (rly_person.getVisibility() == View.VISIBLE) {
                        rly_person.setVisibility(View.INVISIBLE);
                    }
                }
                Drawable background = mLayTitle.getBackground();
                background.setAlpha(scrollY < 255 ? scrollY : 255);
            }
        });
    }


    /**
     * Loads page 1 at most once per enabled period, and only while the setting is on.
     */
    public void loadData() {
        if (!TextUtils.equals(PreferencesManager.getInstance().getSettingLike(), "1")) {
            return;
        }
        if (is_load) return;// 已加载过 不再加载
        pageNo = 1;
        initList();
        // is_load is set as soon as the request is sent, not on success, so later resumes leave
        // reloading to pull-to-refresh.
        is_load = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // User data is fetched on every resume while logged in, so the header reflects changes
        // made in other screens.
        if (App.is_login()) {
            mPresenter.user_get_data();
        }
        if (TextUtils.equals(PreferencesManager.getInstance().getSettingLike(), "1")) {
            tv_like.setVisibility(View.VISIBLE);
            loadData();
        } else {
            // Turning the setting off hides the label, empties the list and clears is_load, so the
            // next enabled resume loads page 1 again.
            tv_like.setVisibility(View.GONE);
            pageNo = 1;
            mAdapter.setList(null);
            is_load = false;
        }
    }

    @OnClick({R.id.iv_head_title, R.id.iv_message2, R.id.iv_service2})
    public void onViewClicked(View view) {
        // Title-bar ids ending in 2 share a case with their header counterparts, so both open the
        // same screen.
        switch (view.getId()) {
            case R.id.iv_head_title:
            case R.id.iv_head:
            case R.id.tv_name:
                //  跳转个人信息界面
                startActivity(PersonActivity.class);
                break;
            case R.id.iv_message2:
            case R.id.iv_message:
                //  跳转消息中心主页面
                ActivityStartUtils.startMessageCenter(mContext);
                break;
            case R.id.iv_service2:
            case R.id.iv_service:
            case R.id.ll_service:
                //  跳转客服
                ActivityStartUtils.startService(mContext);
                break;
            case R.id.rly_realname:
                //  跳转实名认证
                ActivityStartUtils.startRealAuthentication(mContext);
                break;
            case R.id.ll_bond1:
            case R.id.ll_bond2:
                //  跳转拍卖保证金界面
                startActivity(BondActivity.class);
                break;
            case R.id.ll_coupon:
                //  跳转优惠券界面
                startActivity(CouponActivity.class);
                break;

            case R.id.ll_bidding_center:
                //  跳转竞价中心
                startActivity(BiddingCenterActivity.class);
                break;
            case R.id.ll_closing_bid:
                //  跳转收档竞价
                startActivity(ClosingBidActivity.class);
                break;
            case R.id.ll_bidding_history:
                //  跳转竞价历史
                startActivity(BiddingHistoryActivity.class);
                break;
            case R.id.ll_follow_subscribe:
                //  跳转关注 订阅
                startActivity(FollowSubscribeActivity.class);
                break;
            // The full-order entry passes 0 and the four shortcut tiles pass 1 to 4.
            case R.id.ll_more_order:
                //  跳转拍卖订单
                goOrder(0);
                break;
            case R.id.mFly1:
                goOrder(1);
                break;
            case R.id.mFly2:
                goOrder(2);
                break;
            case R.id.mFly3:
                goOrder(3);
                break;
            case R.id.mFly4:
                goOrder(4);
                break;
            case R.id.ll_wallet:
                //  跳转我的钱包
                startActivity(WalletActivity.class);
                break;
            case R.id.ll_browsing_history:
                //  跳转浏览记录
                startActivity(BrowsingHistoryActivity.class);
                break;

            case R.id.ll_setting:
                //  跳转设置界面
                startActivity(SettingActivity.class);
                break;
        }
    }

    /**
     * Passes count to OrderActivity as the "count" intent extra.
     */
    private void goOrder(int count) {
        startActivity(new Intent(mContext, OrderActivity.class).putExtra("count", count));
    }

    /**
     * Requests page pageNo; page 1 replaces the list, later pages are appended, and each outcome
     * closes the matching refresh or load-more indicator.
     */
    private void initList() {
        // Every argument except the page number is passed empty, so requests differ only by
        // pageNo.
        PostUrlUtils.getAuctionCarList(mContext, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", pageNo + "", new PostUrlCallBack() {
            @Override
            public void onSuccess(String json) {
                BaseListEntity<AuctionCarEntity> baseEntity = (BaseListEntity<AuctionCarEntity>) getObject(json, new TypeToken<BaseListEntity<AuctionCarEntity>>() {
                }.getType());
                // pageTotal is updated only from a non-empty page; an empty page leaves the
                // previous value.
                List<AuctionCarEntity> list = baseEntity.getData().getDatalist();
                if (list != null && list.size() > 0) {
                    pageTotal = baseEntity.getData().getPage().getTp();
                    // A first page scrolls back to the top before replacing the items, so a
                    // refresh shows the new list from its start.
                    if (pageNo == 1) {
                        mRecyclerView.smoothScrollToPosition(0);
                        mAdapter.setList(list);
                        refreshLayout.finishRefresh();
                    } else {
                        mAdapter.addData(list);
                        refreshLayout.finishLoadMore();
                    }
                } else if (pageNo == 1) {
                    // An empty first page clears any cars left from a previous load.
                    mAdapter.setList(null);
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // A failed later page is rolled back and the load-more is marked failed; a failed
                // first page empties the list instead.
                if (pageNo > 1) {
                    pageNo--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                showError();
            }
        });
    }

    /**
     * Closes the refresh indicator and leaves only the header showing.
     */
    private void showError() {
        refreshLayout.finishRefresh();
        mAdapter.setList(null);
    }

    /**
     * Gives the presenter a transformer tied to this fragment's lifecycle for its user-data
     * request.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int action) {

    }

    /**
     * Fills the header and title bar from the profile; a null entity leaves everything unchanged.
     */
    @Override
    public void user_get_data(UserEntity entity) {
        if (entity != null) {
            App.saveAsPerson(entity);
            // Both avatars fall back to the default head icon if the image fails to load.
            GlideApp.with(mContext).load(entity.getAvatar()).error(R.mipmap.icon_head).into(iv_head);
            GlideApp.with(mContext).load(entity.getAvatar()).error(R.mipmap.icon_head).into(iv_head_title);
            // A business-authenticated user shows the business name; otherwise the real name, or
            // the nickname when the real name is empty.
            if (TextUtils.equals(entity.getIs_business_auth(), "1")) {
                tv_name.setText(entity.getBusiness_name());
            } else {
                tv_name.setText(TextUtils.isEmpty(entity.getRealname()) ? entity.getNickname() : entity.getRealname());
            }

            // The real-name entry is shown only while the user is not authenticated, and the VIP
            // mark only for VIP users.
            rly_realname.setVisibility(TextUtils.equals(entity.getIs_realname_auth(), "1") ? View.GONE : View.VISIBLE);
            iv_member.setVisibility(TextUtils.equals(entity.getIs_vip(), "1") ? View.VISIBLE : View.GONE);
            tv_bond_amount.setText(entity.getBond_amount());
            tv_bond_freeze.setText(entity.getBond_freeze());
            tv_coupon_num.setText(entity.getCoupon_num());
            // Header and title-bar badges move together: an empty or "0" count hides both, while
            // "3" shows 3 on both.
            if (TextUtils.isEmpty(entity.getMessage_num())) {
                tv_message_num.setVisibility(View.GONE);
                tv_message_num2.setVisibility(View.GONE);
            } else {
                if (Integer.parseInt(entity.getMessage_num()) > 0) {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num2.setVisibility(View.VISIBLE);
                    tv_message_num.setText(entity.getMessage_num());
                    tv_message_num2.setText(entity.getMessage_num());
                } else {
                    tv_message_num.setVisibility(View.GONE);
                    tv_message_num2.setVisibility(View.GONE);
                }
            }
        }
    }
}
