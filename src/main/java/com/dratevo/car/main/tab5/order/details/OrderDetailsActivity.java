/*
 * Shows one auction order's details, loaded by the id passed in under "id", and routes the bottom
 * buttons and links to payment, pickup, arbitration and other screens. Each onResume asks the
 * presenter for the order again, and the answer arrives in order_get_order_data, which fills the
 * views, stores the entity and arbitration ids that onClick later reads, and picks which buttons
 * show. The pay and pickup screens are started through result launchers; when either returns code
 * 1026 with data, is_edit becomes "1". finish always hands is_edit back to the caller under result
 * code 1026.
 */
package com.dratevo.car.main.tab5.order.details;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.entity.OrderDetailsEntity;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.main.tab5.carVehicle.pickingCar.PickingCarActivity;
import com.dratevo.car.main.tab5.order.pay.OrderPayActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.CallPhoneUtil;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.popupWindow.SelectMapPopupWindow;
import com.dratevo.car.widght.popupWindow.WebViewPopupWindow;

import io.reactivex.ObservableTransformer;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsContract.View, OrderDetailsContract.Presenter> implements OrderDetailsContract.View, View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    @BindView(R.id.tv_institution_name)
    TextView tv_institution_name;
    @BindView(R.id.tv_plate_city_name)
    TextView tv_plate_city_name;
    @BindView(R.id.tv_arbitration)
    TextView tv_arbitration;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_show_log)
    TextView tv_show_log;
    @BindView(R.id.tv_show_tiche)
    TextView tv_show_tiche;
    @BindView(R.id.tv_show_confirm)
    TextView tv_show_confirm;
    @BindView(R.id.tv_show_pay)
    TextView tv_show_pay;

    @BindView(R.id.tv_auction_car_no)
    TextView tv_auction_car_no;
    @BindView(R.id.tv_deal_price)
    TextView tv_deal_price;
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    @BindView(R.id.tv_auction_amount)
    TextView tv_auction_amount;
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    @BindView(R.id.tv_chk_contacts)
    TextView tv_chk_contacts;
    @BindView(R.id.tv_chk_contacts_tel)
    TextView tv_chk_contacts_tel;
    @BindView(R.id.tv_chk_address)
    TextView tv_chk_address;

    @BindView(R.id.ll_chushen)
    LinearLayout ll_chushen;
    @BindView(R.id.tv_first_arbitrate_status)
    TextView tv_first_arbitrate_status;
    @BindView(R.id.tv_first_arbitrate_item)
    TextView tv_first_arbitrate_item;
    @BindView(R.id.tv_first_arbitrate_time)
    TextView tv_first_arbitrate_time;
    @BindView(R.id.tv_first_arbitrate_contents)
    TextView tv_first_arbitrate_contents;

    @BindView(R.id.ll_zhongshen)
    LinearLayout ll_zhongshen;
    @BindView(R.id.tv_final_arbitrate_status)
    TextView tv_final_arbitrate_status;
    @BindView(R.id.tv_final_arbitrate_item)
    TextView tv_final_arbitrate_item;
    @BindView(R.id.tv_final_arbitrate_time)
    TextView tv_final_arbitrate_time;
    @BindView(R.id.tv_final_arbitrate_contents)
    TextView tv_final_arbitrate_contents;

    @BindView(R.id.tv_order_no)
    TextView tv_order_no;
    @BindView(R.id.tv_deal_time_text)
    TextView tv_deal_time_text;
    @BindView(R.id.tv_pickup_time_text)
    TextView tv_pickup_time_text;
    @BindView(R.id.tv_pay_amount)
    TextView tv_pay_amount;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_pay_time_text)
    TextView tv_pay_time_text;

    /**
     * Last order loaded; null until the first successful load, so handlers that read it check for
     * null first.
     */
    private OrderDetailsEntity orderDetailsEntity;

    /**
     * Stays empty until a load shows the first arbitration section; the "look" click refuses to
     * open details while it is empty.
     */
    private String first_arbitrate_id = ""; // 初审仲裁ID
    private String final_arbitrate_id = ""; // 终审仲裁ID

    /**
     * Read from the "id" extra in initData and used for every request and every screen this
     * activity starts.
     */
    private String order_id = "";
    // 是否编辑了页面
    private String is_edit = "";

    /**
     * A result from the pay screen counts as an edit only when it carries data and code 1026; the
     * flag is set both here and app-wide through App.setOrderEdit.
     */
    ActivityResultLauncher<Intent> orderPayResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null && result.getResultCode() == 1026){
                is_edit = "1";
                App.setOrderEdit("1");
            }
        }
    });

    /**
     * Same rule as the pay launcher, for the pickup confirmation screen.
     */
    ActivityResultLauncher<Intent> pickingCarResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            if (result.getData() != null && result.getResultCode() == 1026){
                is_edit = "1";
                App.setOrderEdit("1");
            }
        }
    });


    @Override
    public OrderDetailsContract.Presenter createPresenter() {
        return new OrderDetailsPresenter(mContext);
    }

    @Override
    public OrderDetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_order_details;
    }

    @Override
    public void initViews() {

    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // The toolbar acts as the title bar, so the content starts below the status bar.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        // Back navigation goes through the overridden finish, so the caller still receives
        // is_edit.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Only stores the id; loading is left to onResume.
        order_id = getIntent().getStringExtra("id");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here instead of in initData refreshes the page each time the user returns, e.g.
        // after paying or confirming pickup.
        getInfo();
    }

    private void getInfo(){
        mPresenter.order_get_order_data(order_id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_show_log: // 记录
                // A tap before the first load completes does nothing.
                if (orderDetailsEntity != null) {
                    ActivityStartUtils.startOfferList(mContext, orderDetailsEntity.getAuction_car_id());
                }
                break;
            case R.id.tv_arbitration: // 仲裁
                ActivityStartUtils.startCarArbitrateAdd(mContext, order_id, "1");
                break;
            case R.id.tv_commission_url:
                // The fast-double-click check keeps two web view popups from opening for one tap.
                if (orderDetailsEntity != null && !DoubleUtils.isFastDoubleClick()) {
                    showWebViewDialog(orderDetailsEntity.getCommission_url());
                }
                break;
            case R.id.tv_show_tiche: // 提车码
                ActivityStartUtils.startOrderPickingCode(mContext, order_id);
                break;
            case R.id.tv_show_confirm: // 确认提车
                goPickingCarActivity(order_id);
                break;
            case R.id.tv_show_pay: // 支付
                goOrderPayActivity(order_id);
                break;
            case R.id.tv_first_arbitration_look: // 初审仲裁查看
                if (!DoubleUtils.isFastDoubleClick()) {
                    // If the section was never shown, the id is still empty and the user gets a
                    // toast instead of a details screen.
                    if (TextUtils.isEmpty(first_arbitrate_id)){
                        ToastUtil.showShortToast("获取数据失败，请稍后再试");
                        return;
                    }
                    ActivityStartUtils.startCarArbitrateDetails(mContext, first_arbitrate_id);
                }
                break;
            case R.id.tv_final_arbitration_look: // 终审仲裁查看
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(final_arbitrate_id)){
                        ToastUtil.showShortToast("获取数据失败，请稍后再试");
                        return;
                    }
                    ActivityStartUtils.startCarArbitrateDetails(mContext, final_arbitrate_id);
                }
                break;
            case R.id.ll_call: // 打电话
                // The number is read back from the text view filled by order_get_order_data, so
                // before a load it is empty and only the toast appears.
                if (!TextUtils.isEmpty(tv_chk_contacts_tel.getText().toString())) {
                    CallPhoneUtil.callPhone(mContext, tv_chk_contacts_tel.getText().toString());
                } else {
                    ToastUtil.showShortToast("获取号码失败");
                }
                break;
            case R.id.ll_map: // 地址导航
                // An order with no pickup address shows a toast instead of the map choice.
                if (orderDetailsEntity != null && !TextUtils.isEmpty(orderDetailsEntity.getChk_address())) {
                    showMapDialog(orderDetailsEntity.getChk_address());
                } else {
                    ToastUtil.showShortToast("获取地址失败");
                }
                break;
            default:
                break;
        }
    }

    private void showMapDialog(String address) {
        // The two labels are the choices offered in the map popup, with the address handed along.
        List<String> stringList = new ArrayList<>();
        stringList.add("百度地图");
        stringList.add("高德地图");
        SelectMapPopupWindow selectMapPopupWindow = new SelectMapPopupWindow(mContext, this, stringList, address);
    }

    private void showWebViewDialog(String comm_url) {
        WebViewPopupWindow webViewPopupWindow = new WebViewPopupWindow(mContext, this, comm_url);
    }

    /**
     * The order id travels under "auction_order_id", and the launcher lets the returned result
     * mark the page as edited.
     */
    public void goOrderPayActivity(String auction_order_id) {
        Intent intent = new Intent(mContext, OrderPayActivity.class);
        intent.putExtra("auction_order_id", auction_order_id);
        orderPayResultLauncher.launch(intent);
    }

    public void goPickingCarActivity(String auction_order_id) {
        Intent intent = new Intent(mContext, PickingCarActivity.class);
        intent.putExtra("auction_order_id", auction_order_id);
        pickingCarResultLauncher.launch(intent);
    }

    /**
     * Every exit, including the toolbar arrow and the failure dialog, returns code 1026; is_edit
     * is "" unless a child screen reported a change.
     */
    @Override
    public void finish() {
        //通过intent对象返回结果，必须要调用一个setResult方法
        Intent intent = new Intent();
        intent.putExtra("is_edit", is_edit);
        setResult(1026, intent);
        super.finish();
    }

    /**
     * Supplies the lifecycle transformer the presenter side attaches to its requests, as
     * OrderPresenter does with the view's bindLifecycle, so they are tied to this activity.
     */
    @Override
    public <T> ObservableTransformer<T, T> bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getError(int error_type) {

    }

    @Override
    public void order_get_order_data(OrderDetailsEntity orderDetailsEntity) {
        // A null entity means the load failed, handled by the blocking dialog at the end.
        if (orderDetailsEntity != null) {
            this.orderDetailsEntity = orderDetailsEntity;
            mTvTitle.setText(orderDetailsEntity.getStatus_str());
            tv_institution_name.setText(orderDetailsEntity.getInstitution_name());
            tv_plate_city_name.setText(orderDetailsEntity.getPlate_city_name());

            GlideApp.with(mContext)
                    .load(orderDetailsEntity.getPic_url())
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                    .error(R.mipmap.icon_default_list)
                    .into(iv_cover);
            tv_car_name.setText(orderDetailsEntity.getCar_name());

            // The label joins three fields with slashes: first plate date, kilometres and auction
            // city, e.g. "A", "B", "C" give "A/B/C".
            tv_label.setText(orderDetailsEntity.getPlate_first_date() + "/" + orderDetailsEntity.getKilometers() + "/" + orderDetailsEntity.getAuction_place_city_name());

            tv_auction_car_no.setText(orderDetailsEntity.getAuction_car_no());
            tv_deal_price.setText(orderDetailsEntity.getDeal_price());
            tv_commission.setText(orderDetailsEntity.getCommission());
            tv_auction_amount.setText(orderDetailsEntity.getAuction_amount());
            // Only the total and the pay amount get the "¥" prefix; the other money fields are
            // shown as received.
            tv_total_amount.setText("¥" + orderDetailsEntity.getTotal_amount());

            tv_chk_contacts.setText(orderDetailsEntity.getChk_contacts());
            tv_chk_contacts_tel.setText(orderDetailsEntity.getChk_contacts_tel());
            tv_chk_address.setText("地址：" + orderDetailsEntity.getChk_address());

            // The first arbitration block shows only when the object exists and its show flag is
            // exactly "1"; in the else branch the block is hidden but first_arbitrate_id keeps any
            // value from an earlier load.
            if (orderDetailsEntity.getFirst_arbitrate() != null && TextUtils.equals(orderDetailsEntity.getFirst_arbitrate().getShow_first(), "1")) {
                ll_chushen.setVisibility(View.VISIBLE);
                tv_first_arbitrate_status.setText(orderDetailsEntity.getFirst_arbitrate().getArbitrate_status());
                tv_first_arbitrate_item.setText(orderDetailsEntity.getFirst_arbitrate().getItem());
                tv_first_arbitrate_time.setText(orderDetailsEntity.getFirst_arbitrate().getDeal_succeed_time());
                tv_first_arbitrate_contents.setText(orderDetailsEntity.getFirst_arbitrate().getContents());
                first_arbitrate_id = orderDetailsEntity.getFirst_arbitrate().getAuction_dealarbitrate_id();
            } else {
                ll_chushen.setVisibility(View.GONE);
            }

            // Same rule for the final arbitration block, using the show_final flag and
            // final_arbitrate_id.
            if (orderDetailsEntity.getFinal_bitrate() != null && TextUtils.equals(orderDetailsEntity.getFinal_bitrate().getShow_final(), "1")) {
                ll_zhongshen.setVisibility(View.VISIBLE);
                tv_final_arbitrate_status.setText(orderDetailsEntity.getFinal_bitrate().getArbitrate_status());
                tv_final_arbitrate_item.setText(orderDetailsEntity.getFinal_bitrate().getItem());
                tv_final_arbitrate_time.setText(orderDetailsEntity.getFinal_bitrate().getDeal_succeed_time());
                tv_final_arbitrate_contents.setText(orderDetailsEntity.getFinal_bitrate().getContents());
                final_arbitrate_id = orderDetailsEntity.getFinal_bitrate().getAuction_dealarbitrate_id();
            } else {
                ll_zhongshen.setVisibility(View.GONE);
            }

            tv_order_no.setText(orderDetailsEntity.getOrder_no());
            tv_deal_time_text.setText(orderDetailsEntity.getDeal_time_text());
            tv_pickup_time_text.setText(orderDetailsEntity.getPickup_time_text());
            tv_pay_amount.setText("¥" + orderDetailsEntity.getPay_amount());
            tv_pay_type.setText(orderDetailsEntity.getPay_type());
            tv_pay_time_text.setText(orderDetailsEntity.getPay_time_text());

            // The bottom bar is hidden only when all five flags are 0. Otherwise each button shows
            // only when its flag is exactly 1, so flags of 0,0,0,0,2 keep the bar visible with no
            // button in it.
            if (orderDetailsEntity.getButton_list().getShow_log() == 0 &&
                    orderDetailsEntity.getButton_list().getShow_arbitrate() == 0 &&
                    orderDetailsEntity.getButton_list().getShow_tiche() == 0 &&
                    orderDetailsEntity.getButton_list().getShow_confirm() == 0 &&
                    orderDetailsEntity.getButton_list().getShow_pay() == 0) {
                ll_bottom.setVisibility(View.GONE);
            } else {
                ll_bottom.setVisibility(View.VISIBLE);

                tv_show_log.setVisibility(orderDetailsEntity.getButton_list().getShow_log() == 1 ? View.VISIBLE : View.GONE);
                tv_arbitration.setVisibility(orderDetailsEntity.getButton_list().getShow_arbitrate() == 1 ? View.VISIBLE : View.GONE);
                tv_show_tiche.setVisibility(orderDetailsEntity.getButton_list().getShow_tiche() == 1 ? View.VISIBLE : View.GONE);
                tv_show_confirm.setVisibility(orderDetailsEntity.getButton_list().getShow_confirm() == 1 ? View.VISIBLE : View.GONE);
                tv_show_pay.setVisibility(orderDetailsEntity.getButton_list().getShow_pay() == 1 ? View.VISIBLE : View.GONE);
            }

        } else {
            // The dialog cannot be dismissed by back or by touching outside, so its button is the
            // only way out, and it closes the page through finish.
            KnowDialog knowDialog = new KnowDialog(mContext, "获取数据失败");
            knowDialog.setCancelable(false);
            knowDialog.setCanceledOnTouchOutside(false);
            knowDialog.setClickListener(new KnowDialog.ClickListener() {
                @Override
                public void onClick() {
                    finish();
                }
            });
            knowDialog.show();
        }
    }

}
