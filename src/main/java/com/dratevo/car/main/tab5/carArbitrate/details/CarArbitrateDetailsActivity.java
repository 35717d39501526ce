/*
 * Loads one arbitration record by id from the server, renders it, and offers up to three actions:
 * applying for a final review, withdrawing the arbitration, or agreeing to the first-instance
 * result. initData reads the id from the launching intent and calls getInfo, which parses the
 * response into CarArbitrateDetailsEntity and hands it to setData to fill every section. The agree
 * and withdraw requests, a 1026 result from the final-review screen, and the end of the countdown
 * all call getInfo again, so the screen is redrawn from a fresh server response after each change.
 * The last parsed entity, the current id and the countdown timer are shared fields that these
 * paths read and replace.
 */
package com.dratevo.car.main.tab5.carArbitrate.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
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
import com.dratevo.car.entity.CarArbitrateDetailsEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.main.tab5.adapter.CarArbitrateDetailsAdapter;
import com.dratevo.car.main.tab5.adapter.CarArbitrateDetailsFujianAdapter;
import com.dratevo.car.main.tab5.carArbitrate.add.CarArbitrateAddActivity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.pictureView.LookPictureUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * onClick routes the three bottom buttons by view id, and each branch is skipped while
 * DoubleUtils.isFastDoubleClick reports a repeated tap.
 */
public class CarArbitrateDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_top_tips)
    TextView tv_top_tips;
    @BindView(R.id.tv_arbitrate_status_text)
    TextView tv_arbitrate_status_text;
    @BindView(R.id.tv_time)
    TextView tv_time;
    /**
     * v_status1 to v_status4, v_line1 to v_line3 and tv_status1 to tv_status4 form a four-step
     * progress indicator that the switch in setData recolours from arbitrate_status.
     */
    @BindView(R.id.v_status1)
    View v_status1;
    @BindView(R.id.v_status2)
    View v_status2;
    @BindView(R.id.v_status3)
    View v_status3;
    @BindView(R.id.v_status4)
    View v_status4;
    @BindView(R.id.v_line1)
    View v_line1;
    @BindView(R.id.v_line2)
    View v_line2;
    @BindView(R.id.v_line3)
    View v_line3;
    @BindView(R.id.tv_status1)
    TextView tv_status1;
    @BindView(R.id.tv_status2)
    TextView tv_status2;
    @BindView(R.id.tv_status3)
    TextView tv_status3;
    @BindView(R.id.tv_status4)
    TextView tv_status4;
    /**
     * Shows the entity's detail_list through detailsAdapter; it starts empty and is filled on each
     * successful load.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Holds the three action buttons and is hidden when all three button_list flags are 0.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_sub_zhongshen)
    TextView tv_sub_zhongshen;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_agree)
    TextView tv_agree;
    /**
     * Shown only when arbitrate_type is "2", where it carries institution_decision_time.
     */
    @BindView(R.id.ll_zhongshen_time)
    LinearLayout ll_zhongshen_time;
    @BindView(R.id.tv_zhongshen_time)
    TextView tv_zhongshen_time;
    @BindView(R.id.tv_arbitrate_no)
    TextView tv_arbitrate_no;
    @BindView(R.id.tv_create_time)
    TextView tv_create_time;
    @BindView(R.id.ll_institution_decision_time)
    LinearLayout ll_institution_decision_time;
    @BindView(R.id.tv_institution_decision_time)
    TextView tv_institution_decision_time;
    @BindView(R.id.ll_dealer_decisiontime)
    LinearLayout ll_dealer_decisiontime;
    @BindView(R.id.tv_dealer_decisiontime)
    TextView tv_dealer_decisiontime;
    @BindView(R.id.tv_institution_decision)
    TextView tv_institution_decision;
    @BindView(R.id.tv_deal_result)
    TextView tv_deal_result;
    @BindView(R.id.tv_delinquent_remark)
    TextView tv_delinquent_remark;
    @BindView(R.id.tv_decision_user_name)
    TextView tv_decision_user_name;
    /**
     * First-instance attachments: for type "2" it shows first_pic_url_list, otherwise
     * pic_url_list.
     */
    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    /**
     * Final-review section, visible only for arbitrate_type "2" and filled from the entity's
     * unprefixed fields.
     */
    @BindView(R.id.ll_zhongshen)
    LinearLayout ll_zhongshen;
    @BindView(R.id.tv_final_arbitrate_status_text)
    TextView tv_final_arbitrate_status_text;
    @BindView(R.id.tv_final_institution_decision)
    TextView tv_final_institution_decision;
    @BindView(R.id.tv_final_deal_result)
    TextView tv_final_deal_result;
    @BindView(R.id.tv_final_delinquent_remark)
    TextView tv_final_delinquent_remark;
    @BindView(R.id.tv_final_decision_user_name)
    TextView tv_final_decision_user_name;
    /**
     * Final-review attachments, filled from pic_url_list only in the type "2" branch.
     */
    @BindView(R.id.rv_final_pic)
    RecyclerView rv_final_pic;
    @BindView(R.id.ll_final_pic)
    LinearLayout ll_final_pic;
    @BindView(R.id.tv_time_text)
    TextView tv_time_text;
    /**
     * Container of the step indicator; hidden for type "2" records and shown for all others.
     */
    @BindView(R.id.ll_status)
    LinearLayout ll_status;

    /**
     * Last successfully parsed response; null until the first getInfo succeeds.
     * goCarArbitrateAddActivity and every countdown tick read it, and each tick writes the
     * decremented count_down back into it.
     */
    private CarArbitrateDetailsEntity detailsEntity;
    /**
     * Sent with every request, both inside the URL built by Api.getUrl and as a separate argument;
     * it starts as the intent extra and is replaced by the id the final-review screen returns.
     */
    private String auction_dealarbitrate_id = "";
    /**
     * Copied from the entity in setData; values other than "0", "1" and "2" match no case, so the
     * indicator keeps whatever colours it had before.
     */
    private String arbitrate_status = "";
    /**
     * Created only for status "0" with a positive count_down. It is cancelled before each redraw,
     * when the count reaches zero, and in onDestroy; a cancelled java.util.Timer cannot take new
     * tasks, so a fresh one is built each time.
     */
    private Timer timer;
    /**
     * Created once in initViews; later loads only swap its list.
     */
    private CarArbitrateDetailsAdapter detailsAdapter;
    /**
     * Replaced by a new instance on every load that has first-instance pictures.
     */
    private CarArbitrateDetailsFujianAdapter fujianAdapter;
    /**
     * Replaced by a new instance on every type "2" load that has final-review pictures.
     */
    private CarArbitrateDetailsFujianAdapter finalFujianAdapter;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // mImmersionBar comes from BaseActivity; this pads the status bar for the toolbar and
        // requests dark status-bar icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("仲裁单");
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view is used; all three network calls are made directly in this
        // activity.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_car_arbitrate_details;
    }

    @Override
    public void initViews() {
        // The adapter is built with no data so the list stays empty until setData supplies
        // detail_list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        detailsAdapter = new CarArbitrateDetailsAdapter(null);
        mRecyclerView.setAdapter(detailsAdapter);
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and that null is then sent as the
        // id.
        auction_dealarbitrate_id = getIntent().getStringExtra("auction_dealarbitrate_id");
        getInfo();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_sub_zhongshen) {
            if (!DoubleUtils.isFastDoubleClick()) {
                goCarArbitrateAddActivity();
            }
        } else if (id == R.id.tv_cancel) {
            if (!DoubleUtils.isFastDoubleClick()) {
                // Type "2" reaches cancel() because showSubDialog treats any type other than "1"
                // as withdrawal.
                showSubDialog("2", "确认撤销仲裁？");
            }
        } else if (id == R.id.tv_agree) {
            if (!DoubleUtils.isFastDoubleClick()) {
                showSubDialog("1", "确认同意初审？");
            }
        }
    }

    public void goCarArbitrateAddActivity() {
        // The order id comes from the loaded entity, and arbitrate_type "2" is passed so the add
        // screen files a final-review arbitration against the same order.
        Intent intent = new Intent(mContext, CarArbitrateAddActivity.class);
        intent.putExtra("order_id", detailsEntity.getAuction_order_id());
        intent.putExtra("arbitrate_type", "2");
        carArbitrateAddResultLauncher.launch(intent);
    }

    /**
     * App申请仲裁, 所需要跳转确定的页面
     */
    ActivityResultLauncher<Intent> carArbitrateAddResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Only a result that carries data and has code 1026 triggers a reload; the id is
            // switched to the returned one so the newly created arbitration is what gets shown.
            if (result.getData() != null) {
                if (result.getResultCode() == 1026) {
                    auction_dealarbitrate_id = result.getData().getStringExtra("auction_dealarbitrate_id");
                    getInfo();
                }
            }
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending ticks, which would otherwise keep posting to the UI thread and call
        // getInfo after the activity is gone.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The dialog's listener picks the request from type: "1" sends agree(), anything else sends
     * cancel().
     */
    private void showSubDialog(final String type, String s) {
        HintNoContentDialog dialog = new HintNoContentDialog(mContext, s, "确认", "取消");
        dialog.setClickListener(new HintNoContentDialog.ClickListener() {
            @Override
            public void onClick() {
                if (TextUtils.equals(type, "1")) {
                    agree();
                } else {
                    cancel();
                }
            }
        });
        dialog.show();
    }

    /**
     * 同意初审
     */
    private void agree() {
        // Builds the same id and user-id parameters as getInfo, for the agree endpoint.
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("auction_dealarbitrate_id", auction_dealarbitrate_id));
        pairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().arbitrate_agree_arbitrate(Api.getUrl(Api.WsMethod.arbitrate_agree_arbitrate, pairList), auction_dealarbitrate_id, App.getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // Code "0" means success: the App order-edit flag is set to "1" and the record is
                // reloaded so buttons and status reflect the change. Any other code only shows the
                // server message as a toast.
                if (TextUtils.equals(getCode(s), "0")) {
                    App.setOrderEdit("1");
                    getInfo();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            // onError does nothing here, so a failed agree request leaves the screen unchanged.
            @Override
            public void onError(Throwable e) {
            }
        }, true, true, "正在加载..."));
    }

    /**
     * 撤销仲裁
     */
    private void cancel() {
        // Same parameter pair as agree(), sent to the withdraw endpoint.
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("auction_dealarbitrate_id", auction_dealarbitrate_id));
        pairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().arbitrate_cancel_arbitrate(Api.getUrl(Api.WsMethod.arbitrate_cancel_arbitrate, pairList), auction_dealarbitrate_id, App.getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                // On success it flags the order as edited and reloads, the same as agree();
                // otherwise the server message is toasted.
                if (TextUtils.equals(getCode(s), "0")) {
                    App.setOrderEdit("1");
                    getInfo();
                } else {
                    ToastUtil.showShortToast(getMessage(s));
                }
            }

            // A failed withdraw request is ignored here and leaves the current data on screen.
            @Override
            public void onError(Throwable e) {
            }
        }, true, true, "正在加载..."));
    }

    /**
     * Every failure path here ends in showErrorDialog, which closes the activity; this also holds
     * for the reloads after agree, cancel and the countdown, so a failed refresh closes the
     * screen.
     */
    private void getInfo() {
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("auction_dealarbitrate_id", auction_dealarbitrate_id));
        pairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().arbitrate_get_data(Api.getUrl(Api.WsMethod.arbitrate_get_data, pairList), auction_dealarbitrate_id, App.getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver<>(mContext, new ObserverResponseListener<String>() {
            @Override
            public void onNext(String s) {
                if (TextUtils.equals(getCode(s), "0")) {
                    // Parses only the data part of the response. A null result, as Gson gives for
                    // empty input, is reported as a load failure instead of reaching setData.
                    CarArbitrateDetailsEntity entity = new Gson().fromJson(getData(s), CarArbitrateDetailsEntity.class);
                    if (entity != null) {
                        setData(entity);
                    } else {
                        showErrorDialog("获取数据失败");
                    }
                } else {
                    showErrorDialog(getMessage(s));
                }
            }

            @Override
            public void onError(Throwable e) {
                showErrorDialog("获取数据失败");
            }
        }, true, true, "正在加载..."));
    }

    /**
     * Stores the entity first, because the countdown and the final-review button read
     * detailsEntity later. It then fills the shared fields, chooses the final-review or
     * first-instance layout by arbitrate_type, sets the buttons, and finally styles the step
     * indicator by status.
     */
    private void setData(CarArbitrateDetailsEntity entity) {
        detailsEntity = entity;
        detailsAdapter.setList(entity.getDetail_list());
        // The tip is shown only when top_tips is non-empty; otherwise the view is hidden and its
        // old text is left in place.
        tv_top_tips.setVisibility(TextUtils.isEmpty(entity.getTop_tips()) ? View.GONE : View.VISIBLE);
        if (tv_top_tips.getVisibility() == View.VISIBLE) {
            tv_top_tips.setText(entity.getTop_tips());
        }
        tv_arbitrate_no.setText(entity.getArbitrate_no());
        tv_create_time.setText(entity.getCreate_time());
        tv_institution_decision_time.setText(entity.getInstitution_decision_time());
        tv_dealer_decisiontime.setText(entity.getDealer_decisiontime());
        // In a final review the unprefixed fields describe the final decision and the first_
        // fields describe the earlier first-instance decision. Every other type is treated as a
        // first instance and puts the unprefixed fields into the first-instance views.
        if (TextUtils.equals(entity.getArbitrate_type(), "2")) {//2-终审仲裁
            ll_status.setVisibility(View.GONE);
            ll_zhongshen_time.setVisibility(View.VISIBLE);
            tv_zhongshen_time.setText(entity.getInstitution_decision_time());
            ll_zhongshen.setVisibility(View.VISIBLE);
            tv_final_arbitrate_status_text.setText(entity.getArbitrate_status_text());
            tv_final_institution_decision.setText(entity.getInstitution_decision());
            tv_final_deal_result.setText(entity.getDeal_result());
            tv_final_delinquent_remark.setText(entity.getDelinquent_remark());
            tv_final_decision_user_name.setText(entity.getDecision_user_name());
            // Each load builds a new horizontal layout manager and adapter. Every URL is wrapped
            // in a CategoryEntity with only its first field set, because the adapter and the
            // preview both work on CategoryEntity lists.
            if (entity.getPic_url_list() != null && entity.getPic_url_list().size() > 0) {
                ll_final_pic.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_final_pic.setLayoutManager(manager);
                finalFujianAdapter = new CarArbitrateDetailsFujianAdapter(null);
                rv_final_pic.setAdapter(finalFujianAdapter);
                List<CategoryEntity> picList = new ArrayList<>();
                for (int i = 0; i < entity.getPic_url_list().size(); i++) {
                    picList.add(new CategoryEntity(entity.getPic_url_list().get(i), "", "", ""));
                }
                finalFujianAdapter.setList(picList);
                // A tap on an item's iv_cover opens the preview at that position over the same
                // picList, so the preview follows the list's order.
                finalFujianAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_cover) {
                            LookPictureUtils.previewPhoto(mContext, picList, position);
                        }
                    }
                });
            } else {
                ll_final_pic.setVisibility(View.GONE);
            }

            tv_institution_decision.setText(entity.getFirst_institution_decision());
            tv_deal_result.setText(entity.getFirst_deal_result());
            tv_delinquent_remark.setText(entity.getFirst_delinquent_remark());
            tv_decision_user_name.setText(entity.getFirst_decision_user_name());
            // The first-instance pictures of a final review go into rv_pic through fujianAdapter,
            // the same views the else branch uses for an ordinary first instance.
            if (entity.getFirst_pic_url_list() != null && entity.getFirst_pic_url_list().size() > 0) {
                ll_pic.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_pic.setLayoutManager(manager);
                fujianAdapter = new CarArbitrateDetailsFujianAdapter(null);
                rv_pic.setAdapter(fujianAdapter);
                List<CategoryEntity> picList = new ArrayList<>();
                for (int i = 0; i < entity.getFirst_pic_url_list().size(); i++) {
                    picList.add(new CategoryEntity(entity.getFirst_pic_url_list().get(i), "", "", ""));
                }
                fujianAdapter.setList(picList);
                fujianAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_cover) {
                            LookPictureUtils.previewPhoto(mContext, picList, position);
                        }
                    }
                });
            } else {
                ll_pic.setVisibility(View.GONE);
            }
        } else {//1-初审仲裁
            ll_status.setVisibility(View.VISIBLE);
            ll_zhongshen_time.setVisibility(View.GONE);
            ll_zhongshen.setVisibility(View.GONE);
            tv_institution_decision.setText(entity.getInstitution_decision());
            tv_deal_result.setText(entity.getDeal_result());
            tv_delinquent_remark.setText(entity.getDelinquent_remark());
            tv_decision_user_name.setText(entity.getDecision_user_name());
            // Same picture setup as the final-review branch, but it fills rv_pic from
            // pic_url_list.
            if (entity.getPic_url_list() != null && entity.getPic_url_list().size() > 0) {
                ll_pic.setVisibility(View.VISIBLE);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rv_pic.setLayoutManager(manager);
                fujianAdapter = new CarArbitrateDetailsFujianAdapter(null);
                rv_pic.setAdapter(fujianAdapter);
                List<CategoryEntity> picList = new ArrayList<>();
                for (int i = 0; i < entity.getPic_url_list().size(); i++) {
                    picList.add(new CategoryEntity(entity.getPic_url_list().get(i), "", "", ""));
                }
                fujianAdapter.setList(picList);
                fujianAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.iv_cover) {
                            LookPictureUtils.previewPhoto(mContext, picList, position);
                        }
                    }
                });
            } else {
                ll_pic.setVisibility(View.GONE);
            }
        }
        // Each button shows only when its flag is exactly 1. For example, apply=1, back=0, agree=0
        // shows the bar with only the final-review button; all three at 0 hide the whole bar.
        if (entity.getButton_list().getShow_apply() == 0 && entity.getButton_list().getShow_back() == 0 && entity.getButton_list().getShow_agree() == 0) {
            ll_bottom.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_sub_zhongshen.setVisibility(entity.getButton_list().getShow_apply() == 1 ? View.VISIBLE : View.GONE);
            tv_cancel.setVisibility(entity.getButton_list().getShow_back() == 1 ? View.VISIBLE : View.GONE);
            tv_agree.setVisibility(entity.getButton_list().getShow_agree() == 1 ? View.VISIBLE : View.GONE);
        }

        // The status is saved and any running countdown is stopped before restyling, so a
        // countdown from an earlier load cannot keep writing into tv_time.
        arbitrate_status = entity.getArbitrate_status();
        if (null != timer) {
            timer.cancel();
        }
        // Status "0" fills steps 1–2, "1" fills steps 1–3 and "2" fills all four. The lines and
        // labels follow the same split between the text_bg/c332D29 and c_e9/c_97 colours.
        switch (arbitrate_status) {
            case "0":
                v_status1.setBackgroundResource(R.drawable.circle_red_bg);
                v_status2.setBackgroundResource(R.drawable.circle_red_bg);
                v_status3.setBackgroundResource(R.drawable.circle_ce9_empty_bg);
                v_status4.setBackgroundResource(R.drawable.circle_ce9_empty_bg);
                v_line1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_bg));
                v_line2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_bg));
                v_line3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_e9));
                tv_status1.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status2.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status3.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                tv_status4.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                ll_institution_decision_time.setVisibility(View.VISIBLE);
                ll_dealer_decisiontime.setVisibility(View.GONE);
                if (null != timer) {
                    timer.cancel();
                }
                // A positive count_down replaces the status text with the live countdown; zero or
                // less shows the status text instead.
                if (entity.getCount_down() > 0) {
                    tv_arbitrate_status_text.setVisibility(View.GONE);
                    tv_time_text.setVisibility(View.VISIBLE);
                    tv_time.setVisibility(View.VISIBLE);
                    timer = new Timer();
                    startTime();
                } else {
                    tv_arbitrate_status_text.setVisibility(View.VISIBLE);
                    // For a final review the header shows the first-instance status text, since
                    // the final status already appears in the final-review section.
                    tv_arbitrate_status_text.setText(TextUtils.equals(entity.getArbitrate_type(), "2") ? entity.getFirst_arbitrate_status_text() : entity.getArbitrate_status_text());
                    tv_time_text.setVisibility(View.GONE);
                    tv_time.setVisibility(View.GONE);
                }
                break;
            case "1":
                v_status1.setBackgroundResource(R.drawable.circle_red_bg);
                v_status2.setBackgroundResource(R.drawable.circle_red_bg);
                v_status3.setBackgroundResource(R.drawable.circle_red_bg);
                v_status4.setBackgroundResource(R.drawable.circle_ce9_empty_bg);
                v_line1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_bg));
                v_line2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_bg));
                v_line3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c_e9));
                tv_status1.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status2.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status3.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status4.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                tv_arbitrate_status_text.setVisibility(View.VISIBLE);
                // Status "1" shows both the institution and dealer decision-time rows and no
                // countdown.
                tv_arbitrate_status_text.setText(TextUtils.equals(entity.getArbitrate_type(), "2") ? entity.getFirst_arbitrate_status_text() : entity.getArbitrate_status_text());
                tv_time_text.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                ll_institution_decision_time.setVisibility(View.VISIBLE);
                ll_dealer_decisiontime.setVisibility(View.VISIBLE);
                break;
            case "2":
                v_status1.setBackgroundResource(R.drawable.circle_red_bg);
                v_status2.setBackgroundResource(R.drawable.circle_red_bg);
                v_status3.setBackgroundResource(R.drawable.circle_red_bg);
                v_status4.setBackgroundResource(R.drawable.circle_red_bg);
                v_line1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_bg));
                v_line2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_bg));
                v_line3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.text_bg));
                tv_status1.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status2.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status3.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_status4.setTextColor(ContextCompat.getColor(mContext, R.color.c332D29));
                tv_arbitrate_status_text.setVisibility(View.VISIBLE);
                // Status "2" styles every step as reached, shows both time rows and shows no
                // countdown.
                tv_arbitrate_status_text.setText(TextUtils.equals(entity.getArbitrate_type(), "2") ? entity.getFirst_arbitrate_status_text() : entity.getArbitrate_status_text());
                tv_time_text.setVisibility(View.GONE);
                tv_time.setVisibility(View.GONE);
                ll_institution_decision_time.setVisibility(View.VISIBLE);
                ll_dealer_decisiontime.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Runs the task at once and then every 1000 ms on the timer's own thread. Each run posts the
     * work to the UI thread because the views can only be touched there.
     */
    private void startTime() {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count is decremented before display, so the first tick already shows
                        // count_down − 1. With count_down = 1 the first tick reaches 0, stops the
                        // timer and reloads without showing a time.
                        long max = detailsEntity.getCount_down() - 1;
                        detailsEntity.setCount_down(max);
                        if (max <= 0) {
                            // Countdown finished: stop ticking and reload once
                            timer.cancel();
                            // The reload fetches the record's state after the countdown, and
                            // setData stops any timer left from before.
                            getInfo();
                        } else {
                            // Splits the remaining seconds and then folds the days back into
                            // hours. For example, max = 90061 gives day 1, hour 25 − 24 = 1,
                            // minute 1501 − 1440 − 60 = 1 and second 90061 − 86400 − 3600 − 60 =
                            // 1, displayed as "25:01:01".
                            long day = max / (24 * 3600);
                            long hour = max / 3600 - day * 24;
                            long minute = max / 60 - day * 24 * 60 - hour * 60;
                            long second = max / 1 - day * 24 * 60 * 60 - hour * 60 * 60 - minute * 60;
                            // Pads each field to two digits only when it is 9 or less; hours above
                            // 99 show all their digits.
                            String hour_s = (day * 24 + hour) <= 9 ? "0" + (day * 24 + hour) : "" + (day * 24 + hour);
                            String minute_s = minute <= 9 ? "0" + minute : "" + minute;
                            String second_s = second <= 9 ? "0" + second : "" + second;
                            tv_time.setText(String.format("%s%s%s", hour_s + ":", minute_s + ":", second_s));
                        }
                    }
                });
            }
        }, 0, 1000);//启动timer
    }

    /**
     * The dialog cannot be dismissed with back or an outside tap, so its button is the only way
     * out, and that button finishes the activity.
     */
    private void showErrorDialog(String dialogMessage) {
        KnowDialog dialog = new KnowDialog(mContext, dialogMessage);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setClickListener(new KnowDialog.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        dialog.show();
    }
}
