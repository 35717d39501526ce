/*
 * Shows the pickup code for one order. initData reads the order id from the launching intent, and
 * getOrderData then fetches the order details and fills the code text, the QR image and the
 * contact, institution and address views. A failed request, a result code other than "0", or empty
 * data opens a dialog whose only button closes the screen. The call handler reads its number from
 * the tv_chk_contacts_tel view, so it depends on getOrderData having filled that view first.
 */
package com.dratevo.car.main.tab5.order.pickingCode;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.OrderDetailsEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.utils.CallPhoneUtil;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

//提车码
public class OrderPickingCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_pickup_code)
    TextView tv_pickup_code;
    @BindView(R.id.iv_code)
    ImageView iv_code;
    @BindView(R.id.tv_chk_contacts)
    TextView tv_chk_contacts;
    @BindView(R.id.tv_chk_contacts_tel)
    TextView tv_chk_contacts_tel;
    @BindView(R.id.tv_institution_name)
    TextView tv_institution_name;
    @BindView(R.id.tv_chk_address)
    TextView tv_chk_address;

    /**
     * Starts empty and is replaced in initData by the "order_id" intent extra before getOrderData
     * reads it.
     */
    private String order_id = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_order_picking_code;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Calls super first so the shared bar setup runs before this screen pads the toolbar under
        // the status bar and switches to dark status bar icons.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("提车码");
    }

    @Override
    public void initData() {
        // Must be set before getOrderData, which reads this field both for the URL parameters and
        // as a direct service argument.
        order_id = getIntent().getStringExtra("order_id");
        getOrderData();
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {

    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view is created, because this screen calls Api directly from
        // getOrderData.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_call) {
            // Returns early when DoubleUtils reports a fast repeat click, so a double tap cannot
            // stack two call dialogs.
            if (DoubleUtils.isFastDoubleClick()) {
                return;
            }
            // The number comes from the view rather than the entity, so if getOrderData has not
            // filled it the text can be empty and the toast branch runs.
            final String phone = tv_chk_contacts_tel.getText().toString();
            if (!TextUtils.isEmpty(phone)) {
                HintNoContentDialog hintDialog = new HintNoContentDialog(mContext,
                        "拨打：" + phone, "确认", "取消");
                hintDialog.setClickListener(new HintNoContentDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        // The call is only placed after the user confirms it in the dialog.
                        CallPhoneUtil.callPhone(mContext, phone);
                    }
                });
                hintDialog.show();
            } else {
                ToastUtil.showShortToast("获取号码失败");
            }
        }
    }

    //获取订单详情
    private void getOrderData() {
        // The same order id and user id are passed twice: as name-value pairs for Api.getUrl and
        // as direct arguments to order_get_order_data.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("order_id", order_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        // The request runs on the io scheduler and results arrive on the Android main thread,
        // which onNext needs because it writes straight into views.
        Api.getApiService().order_get_order_data(
                Api.getUrl(Api.WsMethod.order_get_order_data, params),
                order_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        // "0" is the only success code; any other code shows the response message
                        // and closes the screen through showErrorDialog.
                        if (TextUtils.equals(getCode(result), "0")) {
                            OrderDetailsEntity entity = new Gson().fromJson(getData(result), OrderDetailsEntity.class);
                            if (entity != null) {
                                tv_pickup_code.setText(entity.getPickup_code());
                                // If the QR image fails to load, the default list icon is shown in
                                // its place.
                                GlideApp.with(mContext).load(entity.getPickup_qr_code()).error(R.mipmap.icon_default_list)
                                        .into(iv_code);
                                tv_chk_contacts.setText(entity.getChk_contacts());
                                tv_chk_contacts_tel.setText(entity.getChk_contacts_tel());
                                tv_institution_name.setText(entity.getInstitution_name());
                                tv_chk_address.setText(entity.getChk_address());
                            } else {
                                // Gson returns null when the data part is empty, and that case is
                                // treated like a failed request.
                                showErrorDialog("获取数据失败");
                            }
                        } else {
                            showErrorDialog(getMessage(result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors delivered to the observer end in the same closing dialog as a bad
                        // result code.
                        showErrorDialog("获取数据失败");
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Back presses and outside taps are blocked, so the dialog can only be left through its
     * button, which finishes the activity.
     */
    private void showErrorDialog(String hint) {
        KnowDialog hintDialog1 = new KnowDialog(mContext, hint);
        hintDialog1.setCancelable(false);
        hintDialog1.setCanceledOnTouchOutside(false);
        hintDialog1.setClickListener(new KnowDialog.ClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        hintDialog1.show();
    }
}
