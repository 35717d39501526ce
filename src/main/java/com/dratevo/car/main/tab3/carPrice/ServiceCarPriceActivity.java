/*
 * Collects the four inputs a car price lookup needs (car model, city, first registration month and
 * mileage) and opens ServiceCarPriceInfoActivity with them. Model and city come back from
 * CarBrandActivity and SelectCityActivity through two ActivityResult launchers, which write the
 * chosen names into the bound TextViews; the model launcher also stores model_id. The month comes
 * from a year-and-month wheel picker limited to the range from 1 January 2000 to today. onClick
 * routes the taps, and its query branch reads the values back from the views, so apart from
 * model_id and full_name the form's text is the page's only state.
 */
package com.dratevo.car.main.tab3.carPrice;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab1.selectCity.SelectCityActivity;
import com.dratevo.car.main.tab4.carBrand.CarBrandActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 车价查询页面
 */
public class ServiceCarPriceActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;//订单记录

    @BindView(R.id.tv_car_model)
    TextView tv_car_model;//车型
    @BindView(R.id.tv_plate_first_date)
    TextView tv_plate_first_date;//上牌日期
    @BindView(R.id.tv_city)
    TextView tv_city;//所在城市

    @BindView(R.id.et_kilometers)
    EditText et_kilometers;//公里数

    /**
     * Bounds for the month picker, filled in initViews and handed to setRangDate in selectTime.
     */
    private Calendar endDate, startDate;
    /**
     * Set by selectTime from the date field's text; it only seeds the picker's starting month.
     */
    private Date chooseDate;
    /**
     * Rebuilt on every selectTime call; the custom layout's buttons reach the current picker
     * through this field.
     */
    private TimePickerView timePickerView;
    /**
     * Set only by carBrandResultLauncher; while it stays empty, the query branch in onClick stops
     * at the model check.
     */
    private String model_id = "";
    private String full_name = "";

    /**
     * Styles the toolbar: a white back arrow that finishes the page, a white title, and the
     * right-hand text made visible as the order record entry that onClick handles under
     * mTvConfirm.
     */
    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("车价查询");
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));

        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvConfirm.setText("订单记录");
    }

    /**
     * Only prepares the picker range. startDate is the fixed lower bound and endDate is today, so
     * future months cannot be chosen. set(year, month, day) leaves the time-of-day fields of both
     * calendars at the moment they were created.
     */
    @Override
    public void initViews() {
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();

        Calendar calendar = Calendar.getInstance();

        int year = calendar.get(Calendar.YEAR);
        int mouthOfYear = calendar.get(Calendar.MONTH);
        int dayOfMouth = calendar.get(Calendar.DAY_OF_MONTH);

        // Calendar months are zero-based, so this earliest selectable date is 1 January 2000.
        startDate.set(2000, 0, 1);
        endDate.set(year, mouthOfYear, dayOfMouth);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {

    }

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
        return R.layout.activity_tab3_service_car_price;
    }

    /**
     * Dispatches by view id. Model selection and the query are skipped when
     * DoubleUtils.isFastDoubleClick returns true, while city and date taps are not filtered.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_model:
                if (!DoubleUtils.isFastDoubleClick()) {
                    goCarBrandActivity();
                }
                break;
            case R.id.tv_plate_first_date:
                selectTime(tv_plate_first_date);
                break;
            case R.id.tv_city:
                goSelectCityActivity();
                break;
            // Checks the inputs in a fixed order: model, city, date, then mileage. It stops at the
            // first empty one with a toast, so each tap shows at most one message. For example,
            // with a model picked but no city, the toast asks for a city and the date and mileage
            // are never checked.
            case R.id.tv_query:
                if (!DoubleUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(model_id)) {
                        ToastUtil.showShortToast("请先选择车型");
                        return;
                    }

                    String city_name = tv_city.getText().toString();
                    if (TextUtils.isEmpty(city_name)) {
                        ToastUtil.showShortToast("请先选择城市");
                        return;
                    }

                    String plate_first_date = tv_plate_first_date.getText().toString();
                    if (TextUtils.isEmpty(plate_first_date)) {
                        ToastUtil.showShortToast("请先选择上牌日期");
                        return;
                    }

                    String kilometers = et_kilometers.getText().toString();
                    if (TextUtils.isEmpty(kilometers)) {
                        ToastUtil.showShortToast("请输入公里数");
                        return;
                    }

                    // Values travel as string extras under the same keys
                    // ServiceCarPriceInfoActivity.initData reads. The mileage is passed exactly as
                    // typed, without conversion.
                    startActivity(new Intent(mContext, ServiceCarPriceInfoActivity.class)
                            .putExtra("model_id", model_id)
                            .putExtra("city_name", city_name)
                            .putExtra("plate_first_date", plate_first_date)
                            .putExtra("kilometers", kilometers));
                }
                break;
            case R.id.mTvConfirm:
                ActivityStartUtils.startServiceOrder(mContext, 4);
                break;
            default:
                break;
        }
    }

    /**
     * 所在城市
     */
    ActivityResultLauncher<Intent> selectCityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Registered in a field initializer, so registration happens before the activity
            // starts, as the ActivityResult API requires. The city is updated only when the result
            // carries data and result code 1026; a cancel or any other code keeps the previous
            // city.
            if (result.getData() != null) {
                if (result.getResultCode() == 1026) {
                    String city_name = result.getData().getStringExtra("city_name");
                    tv_city.setText(city_name);
                }
            }
        }
    });

    /**
     * 所在城市
     */
    public void goSelectCityActivity() {
        Intent intent = new Intent(mContext, SelectCityActivity.class);
        intent.putExtra("is_change", false);
        // The chosen city arrives in selectCityResultLauncher's callback, not here.
        selectCityResultLauncher.launch(intent);
    }

    /**
     * Builds and shows a picker with only the year and month wheels, within startDate to endDate.
     * The chosen value is written into textView as yyyy-MM text.
     */
    private void selectTime(TextView textView) {

        final String FORMAT = "yyyy-MM";
        final SimpleDateFormat formatter = new SimpleDateFormat(FORMAT);
        Calendar instance = Calendar.getInstance();
        try {
            chooseDate = new Date();
            // The wheel opens on the month already in tv_plate_first_date, or on the current month
            // if the field is empty. For example, "2019-05" parses to 1 May 2019 and the picker
            // starts there. If parsing throws, the exception is swallowed and instance keeps the
            // current time.
            String time = TextUtils.isEmpty(tv_plate_first_date.getText().toString().trim()) ? formatter.format(new Date()) : tv_plate_first_date.getText().toString().trim();
            chooseDate = formatter.parse(time);
            instance.setTime(chooseDate);
        } catch (Exception exception) {

        }

        // The listener formats the picked Date with the same pattern, so the field always holds
        // text that the next selectTime call can parse back.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String time = formatter.format(date);
                textView.setText(time);
            }
        }).setDate(instance)
                .setContentTextSize(15)
                .setLineSpacingMultiplier(14)
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.c_999))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.c_333))
                .setLayoutRes(R.layout.layout_pickerview_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
                        final ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                        tv_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData passes the wheel position to the OnTimeSelectListener
                                // before the dialog closes. The close icon only dismisses, so the
                                // field keeps its old value.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                }).setRangDate(startDate, endDate).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.xt_bg))
                .isCyclic(false).build();
        timePickerView.show();
    }

    /**
     * 车型
     */
    ActivityResultLauncher<Intent> carBrandResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // Uses the same acceptance rule as the city launcher: data must be present and the
            // result code must be 1026. Both model_id, which gates the query, and full_name, shown
            // in tv_car_model, are replaced.
            if (result.getData() != null) {
                if (result.getResultCode() == 1026) {
                    String model_name = result.getData().getStringExtra("model_name");
                    model_id = result.getData().getStringExtra("model_id");
                    full_name = result.getData().getStringExtra("full_name");
                    tv_car_model.setText(full_name);
                }
            }
        }
    });

    /**
     * The selection comes back through carBrandResultLauncher.
     */
    public void goCarBrandActivity() {
        Intent intent = new Intent(mContext, CarBrandActivity.class);
        carBrandResultLauncher.launch(intent);
    }

}
