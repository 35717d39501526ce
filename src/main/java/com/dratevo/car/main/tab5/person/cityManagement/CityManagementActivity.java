/*
 * Lets the user view and change their operating province, city and detailed address. initViews
 * fills the three fields from App.getUserData() and shows them. onClick on tv_city loads the
 * province list once through getCityList, which fills city_list and the parallel city_list2 and
 * then opens the two-column picker built in selectTypeTwo. Picking a city writes province_name and
 * city_name; the submit tap checks them and the trimmed address, then submit sends all three
 * through updateUser. On success the same cached UserEntity object is updated, so later readers
 * see the new values, and the screen closes.
 */
package com.dratevo.car.main.tab5.person.cityManagement;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.CityProvinceEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class CityManagementActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.et_address)
    EditText et_address;

    /**
     * Province names kept index-aligned with city_list2: city_list2.get(i) holds the city names of
     * the province at city_list.get(i). It stays empty until getCityList succeeds, and its size
     * decides whether a tap fetches again.
     */
    private List<String> city_list = new ArrayList<>();
    private List<List<String>> city_list2 = new ArrayList<>();

    private OptionsPickerView<String> pickerView;
    /**
     * The current selection starts from the user data and is overwritten by the picker; submit
     * refuses to send while either name is empty.
     */
    private String province_name = "";
    private String city_name = "";
    /**
     * Overwritten with the trimmed EditText text just before submit, so the success callback
     * writes back exactly what was sent.
     */
    private String address = "";
    private UserEntity userEntity;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).keyboardEnable(true).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("经营城市");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Keeps the reference returned by App.getUserData() so that submit's success handler
        // updates that same object.
        userEntity = App.getUserData();
        province_name = userEntity.getProvince_name();
        city_name = userEntity.getCity_name();
        address = userEntity.getAddress();
        // Shown as "province city" with one space between, the same format the picker writes into
        // this label.
        tv_city.setText(province_name + " " + city_name);
        et_address.setText(address);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_city:
                // Fetches only while the list is empty; after one non-empty load, later taps reuse
                // the cached lists and open the picker at once. A load that returns no provinces
                // caches nothing, so the next tap fetches again.
                if (city_list.size() <= 0) {
                    getCityList();
                } else {
                    selectTypeTwo(tv_city, city_list, city_list2, "选择经营城市");
                }
                break;
            case R.id.tv_submit:
                // Drops a second tap that DoubleUtils judges too fast, so one press sends at most
                // one update.
                if (DoubleUtils.isFastDoubleClick()) return;
                // The province and city check runs before the address is read, so a missing
                // selection is reported first even when the address is also empty.
                if (TextUtils.isEmpty(province_name) ||TextUtils.isEmpty(city_name)) {
                    ToastUtil.showShortToast("请先选择省市");
                    return;
                }
                address = et_address.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    ToastUtil.showShortToast("请输入详细地址");
                    return;
                }
                submit();
                break;
        }
    }

    private void submit() {
        // Only the province, city and address arguments carry values; every other field is passed
        // as an empty string.
        PostUrlUtils.updateUser(mContext, "", "", "", "", province_name, city_name, address, "", "", "", "", new PostUrlCallBack() {
            @Override
            public void onSuccess() {
                // The cached user object changes only in the success callback, so a request that
                // ends in onError leaves the old values in place.
                userEntity.setProvince_name(province_name);
                userEntity.setCity_name(city_name);
                userEntity.setAddress(address);
                ToastUtil.showShortToast("提交成功");
                finish();
            }

            @Override
            public void onSuccess(String json) {

            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * 选择城市
     *
     */
    private void selectTypeTwo(TextView textView, List<String> list, List<List<String>> list_two, String title) {
        // A new picker is built on every call and stored in pickerView, which the custom layout's
        // buttons refer to. The listener reads the province at options1 and the city at
        // list_two.get(options1).get(option2); for example, options1 = 2 and option2 = 0 select
        // list.get(2) and list_two.get(2).get(0).
        pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String provinceStr = list.get(options1);
                // A province with no cities, or a city index out of range, leaves the previous
                // selection and label unchanged.
                if (option2 < 0 || option2 >= list_two.get(options1).size()) {
                    return;
                }
                String cityStr = list_two.get(options1).get(option2);
                province_name = provinceStr;
                city_name = cityStr;
                textView.setText(provinceStr + " " + cityStr);
            }
        }).setContentTextSize(15).setLineSpacingMultiplier(14f).setTextColorOut(ContextCompat.getColor(mContext, R.color.c_999))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.c_333)).setDividerColor(ContextCompat.getColor(mContext, R.color.xt_bg))
                .setLayoutRes(R.layout.layout_pickerview_select_city, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own title, confirm and close controls, so
                        // they are looked up and wired here.
                        TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
                        tv_title.setText(title);
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_submit);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_close);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hands the current wheel positions to the selection listener
                                // before closing; the close icon only dismisses, so cancelling
                                // changes nothing.
                                pickerView.returnData();
                                pickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               pickerView.dismiss();
                            }
                        });
                    }
                }).build();
        // The second column shows the list in list_two at the index chosen in the first column.
        pickerView.setPicker(list, list_two);//添加数据源
        pickerView.show();

    }

    private void getCityList() {
        // The user id goes both into the parameter list given to Api.getUrl and into a separate
        // call argument.
        List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().location_get_province_list(Api.getUrl(Api.WsMethod.location_get_province_list, nvps), App.getAppUserId())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
            @Override
            public void onNext(String result) {
                JsonParser jsonParser = new JsonParser();
                JsonObject jsonObject = jsonParser.parse(result).getAsJsonObject();
                // toString gives the JSON text of the value, so this matches a numeric 0; a string
                // "0" would print with its quotes and not match.
                if (TextUtils.equals(jsonObject.get("code").toString(), "0")) {
                    Type type = new TypeToken<ArrayList<CityProvinceEntity>>() {
                    }.getType();
                    // The datalist part of the response, as pulled out by getJson, is parsed as a
                    // list of CityProvinceEntity.
                    List<CityProvinceEntity> mlist = (List<CityProvinceEntity>) new Gson().fromJson(getJson(result, "datalist"), type);
                    if (mlist != null && mlist.size() > 0) {
                        // For each province, its name goes into city_list and a new list of its
                        // city names goes into city_list2 at the same index. For example, two
                        // provinces with 3 and 1 cities give city_list size 2 and city_list2 inner
                        // sizes 3 and 1.
                        for (int i = 0; i < mlist.size(); i++) {
                            city_list.add(mlist.get(i).getName());
                            List<String> list = new ArrayList<String>();
                            for (int n = 0; n < mlist.get(i).getCity_list().size(); n++) {
                                list.add(mlist.get(i).getCity_list().get(n).getName());
                            }
                            city_list2.add(list);
                        }
                        // Opens the picker right after the first successful load, so the tap that
                        // started the fetch still ends in a selection.
                        selectTypeTwo(tv_city, city_list, city_list2, "选择经营城市");
                    } else {
                        ToastUtil.showShortToast("获取地址失败");
                    }
                } else {
                    ToastUtil.showShortToast("获取地址失败");
                }
            }

            @Override
            public void onError(Throwable e) {
                ToastUtil.showShortToast("获取地址失败");
            }
        }, false, true, "正在加载..."));
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or view object is used; this screen calls the API and PostUrlUtils
        // directly.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_city_management;
    }

}
