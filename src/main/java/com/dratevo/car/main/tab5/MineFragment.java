/*
 * Shows the signed-in user's profile page: a header with avatar, name, verification and VIP marks,
 * bond and coupon figures and message badges, a set of entries that open other screens, and a car
 * list. On each resume it calls the presenter's user_get_data when logged in, and user data
 * arriving through user_get_data is stored with App.saveAsPerson and drawn into the header.
 * Scrolling fades the title bar in by setting its background alpha from the scroll offset. The car
 * list is filled by getAuctionList through loadData, and is_load stops further requests once a
 * non-empty list has arrived.
 */
package com.dratevo.car.main.tab5;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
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

import io.reactivex.ObservableTransformer;

import java.util.List;

public class MineFragment extends BaseFragment<MineContract.View, MineContract.Presenter>  implements MineContract.View{
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.v_top)
    View v_top;
    @BindView(R.id.mLayTitle)
    LinearLayout mLayTitle;
    @BindView(R.id.rly_person)
    RelativeLayout rly_person;
    @BindView(R.id.rly_realname)
    RelativeLayout rly_realname;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.iv_member)
    ImageView iv_member;
    @BindView(R.id.iv_head_title)
    CircleImageView iv_head_title;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_bond_amount)
    TextView tv_bond_amount;
    @BindView(R.id.tv_bond_freeze)
    TextView tv_bond_freeze;
    @BindView(R.id.tv_coupon_num)
    TextView tv_coupon_num;
    @BindView(R.id.rv_like)
    RecyclerView rv_like;
    @BindView(R.id.ll_like)
    LinearLayout ll_like;
    @BindView(R.id.tv_message_num)
    TextView tv_message_num;
    @BindView(R.id.tv_message_num2)
    TextView tv_message_num2;
    /**
     * Created once in initViews with no data and reused: getAuctionList replaces its list and
     * showError clears it.
     */
    private CarSourceListAdapter mAdapter;
    /**
     * Set only after a non-empty car list has been shown, so later loadData calls return early; an
     * empty or failed response leaves it false, so the next loadData call requests again.
     */
    private boolean is_load=false;

    @Override
    public MineContract.View createView() {
        return this;
    }

    @Override
    public MineContract.Presenter createPresenter() {
        return new MinePresenter(mContext);
    }

    @Override
    public void getError(int errCode) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab5_mine;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The title bar starts fully transparent (alpha 0), matching the top-of-page state that
        // the scroll listener later updates.
        super.onViewCreated(view, savedInstanceState);
        super.initImmersionBar();
        ImmersionBar.setTitleBar(getActivity(), mLayTitle);
        mImmersionBar.statusBarView(mLayTitle)
                .statusBarDarkFont(true, 0.2f)
                .fullScreen(false)
                .init();
        mLayTitle.getBackground().setAlpha(0);
    }

    @Override
    public void initViews() {
        // Sizes the top spacer to the full screen width and a height of the status bar plus 10dp,
        // so header content starts below the status bar.
        ViewGroup.LayoutParams lp = v_top.getLayoutParams();
        lp.width = ScreenUtils.getScreenWidth();
        lp.height = ScreenUtils.getStatusBarHeight() + ScreenUtils.dp2px(10f);
        v_top.setLayoutParams(lp);

        ((SimpleItemAnimator) rv_like.getItemAnimator()).setSupportsChangeAnimations(false);
        rv_like.setLayoutManager(new LinearLayoutManager(mContext));
        // Starts with a null list; rows appear only after getAuctionList succeeds.
        mAdapter = new CarSourceListAdapter(null, getActivity(),false);
        rv_like.setAdapter(mAdapter);
    }

    @Override
    public void initListeners() {
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            // Drawable alpha runs from 0 to 255, so the scroll offset is used directly as alpha
            // and capped at 255. For example, scrollY 100 gives alpha 100 with the compact person
            // row hidden, while scrollY 400 is clamped to 255, making the bar opaque and showing
            // the row.
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY >= 255) {
                    // The visibility check avoids calling setVisibility on every scroll event when
                    // the state is already right.
                    if (rly_person.getVisibility() == View.INVISIBLE) {
                        rly_person.setVisibility(View.VISIBLE);
                    }
                    scrollY = 255;
                } else {
                    if (rly_person.getVisibility() == View.VISIBLE) {
                        rly_person.setVisibility(View.INVISIBLE);
                    }

                }
                mLayTitle.getBackground().setAlpha(scrollY);
            }
        });
    }
    /**
     * Only fetches while no list has loaded yet; see is_load.
     */
    public void loadData(){
        if(is_load){
            return;
        }
        getAuctionList();
    }

    @Override
    public void onResume() {
        // The user data is refreshed on every resume, so changes made on other screens (avatar,
        // verification, counts) show when returning here. It is skipped when logged out.
        if(App.is_login()){
            mPresenter.user_get_data();
        }
        // The list section is shown only when the stored setting equals "1"; any other value,
        // including an unset one, hides it.
        if(TextUtils.equals(PreferencesManager.getInstance().getSettingLike(),"1")){
            ll_like.setVisibility(View.VISIBLE);
        }else{
            ll_like.setVisibility(View.GONE);
        }
        super.onResume();
    }

    @OnClick({R.id.iv_head, R.id.iv_head_title, R.id.tv_name, R.id.ll_coupon, R.id.ll_wallet, R.id.mFly1, R.id.mFly2, R.id.mFly3, R.id.mFly4,
    R.id.rly_realname, R.id.ll_bidding_center, R.id.ll_bidding_history, R.id.ll_closing_bid, R.id.ll_browsing_history, R.id.ll_follow_subscribe, R.id.ll_bond1, R.id.ll_bond2,
    R.id.ll_more_order, R.id.ll_setting, R.id.iv_message, R.id.iv_message2, R.id.iv_service,  R.id.iv_service2,  R.id.ll_service})
    public void onViewClicked(View view) {
        // Several ids share one target, such as the two message icons or the three service
        // entries, so the header and the compact title row behave the same.
        switch (view.getId()) {
            case R.id.rly_realname:
               ActivityStartUtils.startRealAuthentication(mContext);
                break;
            case R.id.iv_head:
            case R.id.iv_head_title:
            case R.id.tv_name:
                startActivity(PersonActivity.class);
                break;
            case R.id.iv_message:
            case R.id.iv_message2:
                ActivityStartUtils.startMessageCenter(mContext);
                break;
            case R.id.iv_service:
            case R.id.iv_service2:
            case R.id.ll_service:
                ActivityStartUtils.startService(mContext);
                break;
            case R.id.ll_bidding_center:
                startActivity(BiddingCenterActivity.class);
                break;
            case R.id.ll_bidding_history:
                startActivity(BiddingHistoryActivity.class);
                break;
            case R.id.ll_closing_bid:
                startActivity(ClosingBidActivity.class);
                break;
            case R.id.ll_browsing_history:
                startActivity(BrowsingHistoryActivity.class);
                break;
            case R.id.ll_follow_subscribe:
                startActivity(FollowSubscribeActivity.class);
                break;
            case R.id.ll_bond1:
            case R.id.ll_bond2:
                startActivity(BondActivity.class);
                break;
            case R.id.ll_more_order:
                // The more-orders entry passes 0 and the four shortcut entries pass 1 to 4 as the
                // "count" extra to OrderActivity.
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
            case R.id.ll_coupon:
                startActivity(CouponActivity.class);
                break;
            case R.id.ll_wallet:
                // The wallet opens only when the stored user's is_realname_auth is "1"; otherwise
                // the user is sent to real-name authentication instead.
                if(TextUtils.equals(App.getUserData().getIs_realname_auth(),"1")){
                    startActivity(WalletActivity.class);
                }else{
                    ActivityStartUtils.startRealAuthentication(mContext);
                }
                break;
            case R.id.ll_setting:
                startActivity(SettingActivity.class);
                break;
        }
    }
    private void goOrder(int position){
        // Starts OrderActivity with the given position under the "count" extra.
        startActivity(new Intent(mContext,OrderActivity.class).putExtra("count",position));
    }

    @Override
    public void user_get_data(UserEntity data) {
        // A null result changes nothing, so the header keeps its previous content.
        if(data!=null) {
            // The fresh data is saved first, so App.getUserData used by the wallet check reflects
            // the latest values.
            App.saveAsPerson(data);
            // The same avatar goes into the large header image and the small title-bar image; both
            // fall back to icon_head if loading fails.
            GlideApp.with(mContext).load(data.getAvatar())
                    .error(R.mipmap.icon_head)
                    .into(iv_head);
            GlideApp.with(mContext).load(data.getAvatar())
                    .error(R.mipmap.icon_head)
                    .into(iv_head_title);
            // A business-verified user ("1") is shown by business name; otherwise the real name is
            // used, or the nickname when the real name is empty.
            if (TextUtils.equals(data.getIs_business_auth(), "1")) {
                tv_name.setText(data.getBusiness_name());
            } else {
                tv_name.setText(TextUtils.isEmpty(data.getRealname()) ? data.getNickname() : data.getRealname());
            }
            // The real-name prompt row is hidden once is_realname_auth is "1", and the VIP mark
            // shows only when is_vip is "1".
            rly_realname.setVisibility(TextUtils.equals(data.getIs_realname_auth(),"1")?View.GONE:View.VISIBLE);
            iv_member.setVisibility(TextUtils.equals(data.getIs_vip(),"1")?View.VISIBLE:View.GONE);
            tv_bond_amount.setText(data.getBond_amount());
            tv_bond_freeze.setText(data.getBond_freeze());
            tv_coupon_num.setText(data.getCoupon_num());
            // Both badges always share one state. For example, "3" shows both with 3, while "0" or
            // an empty value hides both.
            if (!TextUtils.isEmpty(data.getMessage_num())) {
                if (Integer.parseInt(data.getMessage_num()) > 0) {
                    tv_message_num.setVisibility(View.VISIBLE);
                    tv_message_num2.setVisibility(View.VISIBLE);
                    tv_message_num.setText(data.getMessage_num());
                    tv_message_num2.setText(data.getMessage_num());
                } else {
                    tv_message_num.setVisibility(View.GONE);
                    tv_message_num2.setVisibility(View.GONE);
                }
            } else {
                tv_message_num.setVisibility(View.GONE);
                tv_message_num2.setVisibility(View.GONE);
            }
        }
    }
    private void getAuctionList() {
        // All filter arguments are empty strings except the final "1".
        PostUrlUtils.getAuctionCarList(mContext, "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "1", new PostUrlCallBack() {
            @Override
            public void onSuccess(String s) {
                // The response string is parsed into a paged list wrapper of cars, and its
                // datalist feeds the adapter.
                BaseListEntity<AuctionCarEntity> entity = getObject(s,new TypeToken<BaseListEntity<AuctionCarEntity>>(){}.getType());
                List<AuctionCarEntity> datalist=entity.getData().getDatalist();
                // Only a non-empty list marks the data as loaded; a null or empty list falls
                // through to the empty state.
                if (datalist != null && datalist.size() > 0) {
                    is_load=true;
                    mAdapter.setList(datalist);
                } else {
                    showError();
                }
            }
            @Override
            public void onSuccess() {
            }
            @Override
            public void onError() {
                // A failed request shows the same empty state as an empty result, leaving is_load
                // false.
                showError();
            }
        });

    }
    private void showError() {
        // Clears any rows and installs the base fragment's no-data view as the adapter's empty
        // view.
        mAdapter.setList(null);
        mAdapter.setEmptyView(mNoDataView);
    }

    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        // Hands out the base fragment's bindToLifecycle transformer, so streams composed with it
        // are tied to this fragment's lifecycle.
        return bindToLifecycle();
    }
}
