/*
 * Shows the signed-in user's profile screen: avatar, VIP badge and auction quota, real-name, city,
 * bank and business-verification rows, refreshed from the server on every resume. For a
 * real-name-verified user it also fetches business-verification status into `status`, which later
 * decides where the business button leads. A horizontal, page-snapping list of VIP plans loads
 * once in initData and again after a successful payment. Tapping a plan opens a purchase popup;
 * the chosen pay type drives buyVip, which asks the server for payment parameters and hands them
 * to Alipay on a worker thread (result posted back through mHandler) or to WeChat (result via
 * WXPayEntryActivity's static listener). Tapping the avatar picks one image, uploads it as Base64,
 * then saves the returned value as the new avatar.
 */
package com.dratevo.car.main.tab5.person;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alipay.sdk.app.PayTask;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.google.gson.Gson;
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
import com.dratevo.car.entity.PayEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.entity.VipEntity;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.main.tab5.adapter.VipAdapter;
import com.dratevo.car.main.tab5.person.bankAccount.CheckPhoneActivity;
import com.dratevo.car.main.tab5.person.businessAuth.BusinessAuthActivity;
import com.dratevo.car.main.tab5.person.businessAuth.info.BusinessAuthInfoActivity;
import com.dratevo.car.main.tab5.person.cityManagement.CityManagementActivity;
import com.dratevo.car.main.tab5.person.identity.IdentityActivity;
import com.dratevo.car.tool.alipay.AuthResult;
import com.dratevo.car.tool.alipay.PayResult;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ImageFileCropUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.CircleImageView;
import com.dratevo.car.widght.pictureSelector.GlideEngine;
import com.dratevo.car.widght.pictureSelector.PictureStyleUtils;
import com.dratevo.car.widght.popupWindow.MemberPopupWindow;
import com.dratevo.car.widght.popupWindow.MoreTextPopupWindow;
import com.dratevo.car.widght.popupWindow.RealNameHintPopupWindow;
import com.dratevo.car.widght.popupWindow.WebViewPopupWindow;
import com.dratevo.car.wxapi.WXPayEntryActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Implements View.OnClickListener so that onClick can dispatch taps on the profile rows by view
 * id.
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.iv_member)
    ImageView iv_member;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_real)
    TextView tv_real;
    @BindView(R.id.tv_un_real)
    TextView tv_un_real;
    @BindView(R.id.tv_business_name)
    TextView tv_business_name;

    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_identity)
    TextView tv_identity;
    @BindView(R.id.tv_bank_no)
    TextView tv_bank_no;
    @BindView(R.id.tv_business)
    TextView tv_business;
    @BindView(R.id.tv_business_text)
    TextView tv_business_text;

    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.tv_auction_num)
    TextView tv_auction_num;

    @BindView(R.id.ll_identity)
    LinearLayout ll_identity;
    @BindView(R.id.ll_pay)
    LinearLayout ll_pay;
    @BindView(R.id.ll_auction)
    LinearLayout ll_auction;
    @BindView(R.id.ll_business)
    LinearLayout ll_business;

    @BindView(R.id.rv_vip)
    RecyclerView rv_vip;
    /**
     * Horizontal layout manager for the VIP plan list, set up in initViews.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Starts with no data and is filled by getVipList; its item-child clicks open the purchase
     * popup.
     */
    private VipAdapter vipAdapter;

    /**
     * Stays null until the first successful getUserData, so several onClick cases stop early and
     * do nothing before the profile has loaded.
     */
    private UserEntity userEntity;
    /**
     * Empty until getInfo succeeds, and only filled for real-name-verified users; onClick checks
     * it only for "2", and every other value, including empty, takes the normal
     * business-verification route.
     */
    private String status = "";//1审核通过，0审核中，2审核不通过

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViews() {
        // The payment row's visibility comes from the global App.show_pay flag, read once when the
        // views are built.
        ll_pay.setVisibility(App.show_pay ? View.VISIBLE : View.GONE);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_vip.setLayoutManager(layoutManager);
        // Snapping makes each fling settle on a single plan card instead of stopping between
        // cards.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_vip);
        // Created with null data so the list is empty until getVipList calls setList.
        vipAdapter = new VipAdapter(null);
        rv_vip.setAdapter(vipAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_person;
    }

    @Override
    public void initListeners() {
        //item点击事件
        vipAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only taps on the tv_member child act; position i indexes the adapter's current
                // data, so the popup gets the plan that was shown in that card.
                List<VipEntity> myDatas = baseQuickAdapter.getData();
                if (view.getId() == R.id.tv_member) {
                    showMemberDialog(myDatas.get(i));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Returning true consumes every touch, so the seekbar cannot be dragged and only displays
        // the frozen-versus-free auction counts set in getUserData.
        seekbar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Plans load once here rather than in onResume; paySuccess reloads them after a purchase.
        getVipList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on each resume makes the screen show changes made in the verification, city
        // or bank screens after the user comes back.
        getUserData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_head:   //更换头像或修改头像
                if (App.is_read_write()) {
                    openPic();
                } else {
                    showHintDialog();
                }
                break;
            case R.id.tv_member_more: //解锁VIP查看更多特权
                // Rapid repeat taps are ignored so that the web popup is not opened twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (userEntity == null || TextUtils.isEmpty(userEntity.getVip_info_url())) {
                        ToastUtil.showShortToast("获取数据失败");
                        return;
                    }
                    showWebViewDialog(userEntity.getVip_info_url());
                }
                break;
            case R.id.ll_real: //实名认证
                ActivityStartUtils.startRealAuthentication(mContext);
                break;
            case R.id.tv_identity: //立即认证
                // A tap before the profile has loaded is ignored.
                if (userEntity == null) break;
                if (TextUtils.equals(userEntity.getIs_business_auth(), "1")) {//身份已认证
                    startActivity(BusinessAuthInfoActivity.class);
                } else {
                    startActivity(IdentityActivity.class);
                }
                break;
            case R.id.ll_city: //城市管理
                if (userEntity == null) break;
                // City management is only reachable after real-name verification; otherwise a
                // prompt offers to start verification.
                if (TextUtils.equals(userEntity.getIs_realname_auth(), "1")) {
                    startActivity(CityManagementActivity.class);
                } else {
                    showRealNameDialog();
                }
                break;
            case R.id.ll_bank_account: //银行卡账户
                if (userEntity == null) break;
                // An empty bank number opens the phone check with type "1" and is_edit false; an
                // existing number opens it with type "2".
                if (TextUtils.isEmpty(userEntity.getBank_no())) {
                    startActivity(new Intent(mContext, CheckPhoneActivity.class).putExtra("type", "1").putExtra("is_edit", false));
                } else {
                    startActivity(new Intent(mContext, CheckPhoneActivity.class).putExtra("type", "2"));
                }
                break;
            case R.id.tv_business: //企业认证
                // Only a rejected application reopens the form in edit mode; every other status
                // goes through ActivityStartUtils.startBusinessAuth.
                if (TextUtils.equals(status, "2")) {
                    startActivity(new Intent(mContext, BusinessAuthActivity.class).putExtra("is_edit", true));
                } else {
                    ActivityStartUtils.startBusinessAuth(mContext);
                }
                break;
        }
    }

    //显示WebView
    private void showWebViewDialog(String urlData) {
        // The popup is only constructed here and no reference to it is kept.
        new WebViewPopupWindow(mContext, PersonActivity.this, urlData);
    }

    private void showHintDialog() {
        PermissionDialog pDialog = new PermissionDialog(mContext, "访问相册中的图片或视频,需要您同意APP获取存储空间权限");
        pDialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                // Accepting the dialog stores "1" as the write-permission preference before the
                // gallery is opened.
                PreferencesManager.getInstance().setIs_Write_Permission("1");
                openPic();
            }
        });
        pDialog.show();
    }


    private void openPic() {
        // Configures a gallery that allows one image, in three columns, with the camera offered
        // and GIFs excluded; picks are compressed by ImageFileCropUtils.CompressEngine.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .setRequestedOrientation(-1)
                .isPreviewImage(true)//图片点击预览
                .isDisplayCamera(true)//相机
                .setCameraImageFormat(".jpeg")// 相机格式
                .setCameraVideoFormat(".mp4")
                .isGif(false)
                .setCompressEngine(new ImageFileCropUtils.CompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // With at most one selection allowed, index 0 is the picked image; its
                        // compressed file is read into a Base64 string, and that text is what gets
                        // uploaded.
                        String filePath = result.get(0).getCompressPath();
                        String base64 = StringUtils.imageToBase64(filePath);
                        uploadFile(base64);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Receives the Base64 text from openPic; only the success callback that carries data
     * continues, handing the server's returned value to updateUser as the avatar, while the other
     * callbacks do nothing.
     */
    private void uploadFile(String filePath) {
        PostUrlUtils.uploadFile(mContext, filePath, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onSuccess(String data) {
                updateUser(data);
            }

            @Override
            public void onError() {
            }
        });
    }

    private void updateUser(String avatar) {
        // The uploaded value goes in the fourth argument, and every other field is passed as an
        // empty string.
        PostUrlUtils.updateUser(mContext, "", "", "", avatar, "", "", "", "", "", "", "", new PostUrlCallBack() {
            @Override
            public void onSuccess() {
                // Updates the cached user so it matches the new avatar without reloading; the null
                // check covers an upload finishing before the profile has loaded.
                if (userEntity != null) userEntity.setAvatar(avatar);
                GlideApp.with(mContext).load(avatar).error(R.mipmap.icon_head).into(iv_head);
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError() {

            }
        });
    }

    private void getUserData() {
        PostUrlUtils.getUserData(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
                // The user is read from App.getUserData() rather than from a callback argument.
                userEntity = App.getUserData();
                GlideApp.with(mContext).load(userEntity.getAvatar()).error(R.mipmap.icon_head).into(iv_head);
                // For a VIP, the quota text is frozen/free and the seekbar uses the same two
                // numbers: with 2 frozen and 5 free, the text reads "2/5" and the bar shows 2 of a
                // maximum of 5.
                if (TextUtils.equals(userEntity.getIs_vip(), "1")) {//1  已经是会员
                    iv_member.setVisibility(View.VISIBLE);
                    ll_auction.setVisibility(View.VISIBLE);
                    tv_auction_num.setText(userEntity.getFrozen_auction_count() + "/" + userEntity.getFree_auction_count());
                    seekbar.setMax(userEntity.getFree_auction_count());
                    seekbar.setProgress(userEntity.getFrozen_auction_count());
                } else {//0  非会员
                    iv_member.setVisibility(View.GONE);
                    ll_auction.setVisibility(View.GONE);
                }

                iv_member.setVisibility(TextUtils.equals(userEntity.getIs_vip(), "1") ? View.VISIBLE : View.GONE);
                tv_business_name.setText(userEntity.getBusiness_name());
                // A verified user sees the real name and the identity row, which shows the
                // business name once business verification is done and the real name otherwise.
                // Business status is only fetched for such users, so for unverified users the
                // business row and `status` keep whatever they already had.
                if (TextUtils.equals(userEntity.getIs_realname_auth(), "1")) {
                    tv_name.setText(userEntity.getRealname());
                    tv_real.setVisibility(View.VISIBLE);
                    tv_real.setText(userEntity.getRealname());
                    tv_un_real.setVisibility(View.GONE);
                    ll_identity.setVisibility(View.VISIBLE);
                    if (TextUtils.equals(userEntity.getIs_business_auth(), "1")) {//身份已认证
                        tv_identity.setText(userEntity.getBusiness_name());
                    } else {
                        tv_identity.setText(userEntity.getRealname());
                    }
                    getInfo(App.getAppUserId());
                } else {
                    tv_name.setText(userEntity.getNickname());
                    tv_real.setVisibility(View.GONE);
                    tv_un_real.setVisibility(View.VISIBLE);
                    ll_identity.setVisibility(View.GONE);
                }
                // The text is only overwritten when a bank number exists; otherwise the layout's
                // own text stays.
                if (!TextUtils.isEmpty(userEntity.getBank_no())) {
                    tv_bank_no.setText("已填写");
                }
                // The city is shown only when both province and city are non-empty, joined by a
                // single space.
                if (!TextUtils.isEmpty(userEntity.getProvince_name()) && !TextUtils.isEmpty(userEntity.getCity_name())) {
                    tv_city.setText(userEntity.getProvince_name() + " " + userEntity.getCity_name());
                }
            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onError() {

            }
        });
    }

    private void getInfo(String appUserId) {
        PostUrlUtils.getBusinessData(mContext, appUserId, new PostUrlCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // getData extracts the payload from the response; a null result means there is no
                // application, which shows the invitation prompt below.
                BusinessInfoEntity infoEntity = gson.fromJson(getData(data), BusinessInfoEntity.class);
                if (infoEntity != null) {
                    // Saved for onClick. A status other than "0", "1" or "2" leaves the business
                    // views as they were.
                    status = infoEntity.getStatus();
                    if (TextUtils.equals(status, "0")) { //0审核中，1审核通过，2审核不通过
                        ll_business.setVisibility(View.VISIBLE);
                        tv_business_text.setText("企业认证审核中");
                        tv_business_text.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                        tv_business.setVisibility(View.GONE);
                    } else if (TextUtils.equals(status, "1")) {
                        ll_business.setVisibility(View.GONE);
                    } else if (TextUtils.equals(status, "2")) {
                        ll_business.setVisibility(View.VISIBLE);
                        // The server's rejection reason is appended after two spaces.
                        tv_business_text.setText("企业认证未通过  " + infoEntity.getReject_reason());
                        tv_business_text.setTextColor(ContextCompat.getColor(mContext, R.color.text_bg));
                        tv_business.setVisibility(View.VISIBLE);
                    }
                } else {
                    ll_business.setVisibility(View.VISIBLE);
                    tv_business_text.setText("企业参与竞拍请申请【企业认证】");
                    tv_business_text.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                    tv_business.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError() {
                // A failed request shows the same invitation prompt as having no application.
                ll_business.setVisibility(View.VISIBLE);
                tv_business_text.setText("企业参与竞拍请申请【企业认证】");
                tv_business_text.setTextColor(ContextCompat.getColor(mContext, R.color.c_97));
                tv_business.setVisibility(View.VISIBLE);
            }
        });
    }

    //显示实名认证弹框
    private void showRealNameDialog() {
        RealNameHintPopupWindow pw = new RealNameHintPopupWindow(mContext, PersonActivity.this);
        pw.setClickListener(new RealNameHintPopupWindow.ClickListener() {
            @Override
            public void onClick() {
                ActivityStartUtils.startRealAuthentication(mContext);
            }
        });
    }

    private void showMemberDialog(VipEntity vipEntity) {
        // The pay type chosen in the popup is passed, together with the tapped plan, to buyVip.
        MemberPopupWindow pw = new MemberPopupWindow(mContext, PersonActivity.this, vipEntity);
        pw.setClickListener(new MemberPopupWindow.ClickListener() {
            @Override
            public void onClick(String payType) {
                buyVip(payType, vipEntity);
            }
        });
    }


    private void buyVip(String payType, VipEntity vipEntity) {
        // The same three values go both into the name-value list given to Api.getUrl and in as
        // direct arguments of the service call.
        String template_id = vipEntity.getVip_template_id();
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("template_id", template_id));
        params.add(new BasicNameValuePair("pay_type", payType));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The request runs on the io scheduler and its result is handled on the main thread,
        // behind a progress dialog shown by ProgressObserver.
        Api.getApiService().vip_buy_vip(Api.getUrl(Api.WsMethod.vip_buy_vip, params), template_id, payType, App.getAppUserId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
            @Override
            public void onNext(String response) {
                // Only code "0" proceeds. Pay type "2" sends the signed order string to Alipay,
                // and any other pay type sends the WeChat fields; a failure code or an unparsable
                // payload shows the server's message.
                if (TextUtils.equals(getCode(response), "0")) {
                    PayEntity payEntity = new Gson().fromJson(getData(response), PayEntity.class);
                    if (payEntity != null) {
                        if (TextUtils.equals(payType, "2")) { //支付宝
                            onAlipay(payEntity.getAli_sign());
                        } else {
                            onWxPay(payEntity.getApp_id(), payEntity.getPartner(), payEntity.getPrepayid(), payEntity.getNoncestr(), payEntity.getTimestamp(), payEntity.getSign());
                        }
                    } else {
                        ToastUtil.showShortToast(getMessage(response));
                    }
                } else {
                    ToastUtil.showShortToast(getMessage(response));
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        }, true, true, "正在加载..."));
    }

    private IWXAPI msgApi;

    private void onWxPay(String appId, String partnerId, String prepayId, String nonceStr, String timestamp, String sign) {
        // The result listener is set on WXPayEntryActivity before the request is sent, so the
        // WeChat callback activity can report back to paySuccess or payError.
        msgApi = WXAPIFactory.createWXAPI(mContext, null);
        WXPayEntryActivity.setWXPayResultListener(new WXPayEntryActivity.WXPayResultListener() {
            @Override
            public void onPaySuccess() {
                paySuccess();
            }

            @Override
            public void onPayError() {
                payError();
            }
        });
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        // "Sign=WXPay" is the fixed package value the WeChat SDK expects for app payments.
        req.packageValue = "Sign=WXPay";
        req.nonceStr = nonceStr;
        req.timeStamp = timestamp;
        req.sign = sign;
        // The app is registered with the WeChat API before sendReq.
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        msgApi.sendReq(req);
    }

    /**
     * Message codes that let mHandler tell payment results apart from authorization results.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private void onAlipay(String ali_sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the user finishes in the Alipay flow, which is why it runs on
                // a new thread; its result map is posted to mHandler so the UI work happens on the
                // main thread.
                PayTask alipay = new PayTask(PersonActivity.this);
                Map<String, String> result = alipay.payV2(ali_sign, true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates it, which is the main
     * thread for this activity field, so handleMessage can touch views and show toasts.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Wraps the result map from onAlipay. Any status other than the success value
                    // counts as failure and goes to payError.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.showShortToast("支付成功");
                        paySuccess();
                    } else {
                        ToastUtil.showShortToast("支付失败");
                        payError();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        ToastUtil.showShortToast("授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()));
                    } else {
                        // 其他状态值则为授权失败
                        ToastUtil.showShortToast("授权失败" + String.format("authCode:%s", authResult.getAuthCode()));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    //支付成功
    public void paySuccess() {
        // A purchase reloads only the plan list; the profile, including the VIP badge and quota,
        // refreshes on the next onResume.
        getVipList();
    }

    //支付失败
    public void payError() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    private void showMoreTextDialog(String title, String value) {
        MoreTextPopupWindow inputPopWindow = new MoreTextPopupWindow(mContext, PersonActivity.this, title, value);
    }

    private void getVipList() {
        PostUrlUtils.getVipList(mContext, new PostUrlCallBack() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String data) {
                // The TypeToken keeps the generic element type so Gson builds VipEntity items; a
                // null or empty list clears the adapter with setList(null).
                BaseListEntity<VipEntity> info = (BaseListEntity<VipEntity>) getObject(data, new TypeToken<BaseListEntity<VipEntity>>() {
                }.getType());
                List<VipEntity> datalist = info.getData().getDatalist();
                if (datalist != null && datalist.size() > 0) {
                    vipAdapter.setList(datalist);
                } else {
                    vipAdapter.setList(null);
                }
            }

            @Override
            public void onError() {

            }
        });
    }
}
