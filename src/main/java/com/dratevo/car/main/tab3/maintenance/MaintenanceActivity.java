/*
 * Runs a vehicle-history lookup screen for one of three service types, chosen by the
 * "service_type" intent extra. That type sets the title and labels, picks which sample page opens
 * and which order-list index the toolbar action opens. A VIN can arrive in the "vin" extra, be
 * typed, or be read from a photo. For a photo, openPic or openCamera produces a base64 image,
 * uploadFile uploads it, and getVinCode writes the recognized VIN into et_vin. Sample URLs come
 * from the App-wide ServiceInfoEntity cache, or from one network fetch whose result is cached. A
 * query goes on to MaintenancePayActivity only once the agreement box is ticked and the VIN is
 * exactly 17 characters long.
 */
package com.dratevo.car.main.tab3.maintenance;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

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
import com.dratevo.car.entity.MaintenanceEntity;
import com.dratevo.car.entity.ServiceInfoEntity;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.main.tab3.maintenance.pay.MaintenancePayActivity;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ImageFileCropUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.web.MyWebViewActivity;
import com.dratevo.car.widght.pictureSelector.GlideEngine;
import com.dratevo.car.widght.pictureSelector.PictureStyleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @Description 维保查询
 */
public class MaintenanceActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;

    @BindView(R.id.ll_upload)
    LinearLayout ll_upload;

    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_change)
    TextView tv_change;

    @BindView(R.id.et_vin)
    EditText et_vin;

    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.tv_user_authorize)
    TextView tv_user_authorize;

    @BindView(R.id.iv_select)
    ImageView iv_select;

    /**
     * Agreement checkbox state, toggled by iv_select and checked before a query; it starts false,
     * so the user must tap the box once before querying.
     */
    private boolean is_select = false;

    /**
     * Replaced in initViews by the intent extra, which is null when the extra is absent;
     * TextUtils.equals treats null safely, so every "1"/"2"/"3" branch just fails.
     */
    private String service_type = "";//服务类型;

    /**
     * Holds the sample URLs; startLookUrl reads it, so it must be filled from the App cache or the
     * network response before that call.
     */
    private ServiceInfoEntity serviceInfoEntity;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // The toolbar's right-hand action becomes the order-records entry, handled by the
        // mTvConfirm case in onClick.
        mTvConfirm.setVisibility(View.VISIBLE);
        mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvConfirm.setText("订单记录");
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        // Example: "2" sets the accident-report title and shows the authorization link, while "1"
        // hides that link; any other value leaves the layout defaults.
        service_type = getIntent().getStringExtra("service_type");
        if (TextUtils.equals(service_type, "1")) {
            mTvTitle.setText("维保记录");
            tv_type.setText("掌握维修细节");
            tv_user_authorize.setVisibility(View.GONE);
        } else if (TextUtils.equals(service_type, "2")) {
            mTvTitle.setText("出险报告");
            tv_type.setText("数据更全面");
            tv_user_authorize.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(service_type, "3")) {
            mTvTitle.setText("事故简报");
            tv_type.setText("参考历史事故");
            tv_user_authorize.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        // Prefills the VIN only when the caller passed a non-empty one, so the layout's default
        // text stays otherwise.
        String vin = getIntent().getStringExtra("vin");
        if (!TextUtils.isEmpty(vin)) {
            et_vin.setText(vin);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_tab3_maintenance;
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mTvConfirm://订单记录
                // Maps service type to order-list index: "1"→0, "2"→1, "3"→2; an unknown or null
                // type falls back to 0.
                int order_type = 0;
                if (TextUtils.equals(service_type, "1")) {//维保记录
                    order_type = 0;
                } else if (TextUtils.equals(service_type, "2")) {//出险报告
                    order_type = 1;
                } else if (TextUtils.equals(service_type, "3")) {//事故简报
                    order_type = 2;
                }
                ActivityStartUtils.startServiceOrder(mContext, order_type);
                break;
            case R.id.rly_pic://上传照片
                // Without the storage flag, showHintDialog asks first and then runs the same
                // action; "2" selects the gallery and "1" the camera.
                if (App.is_read_write()) {
                    openPic();
                } else {
                    showHintDialog("2");
                }
                break;
            case R.id.iv_camera://拍照
                if (App.is_read_write()) {
                    openCamera();
                } else {
                    showHintDialog("1");
                }
                break;
            case R.id.tv_user_agree://用户协议
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=1");
                break;
            case R.id.tv_user_authorize://用户授权
                MyWebViewActivity.startAction(mContext, Api.HOST_H5 + "/infomation.html?id=6");
                break;
            case R.id.tv_look_url://查看样式
                //是否多次点击
                if (DoubleUtils.isFastDoubleClick()) return;
                // Uses the cached service info when present; only a null cache triggers
                // getServiceInfo, which calls startLookUrl itself on success.
                serviceInfoEntity = App.getServiceInfo();
                if (serviceInfoEntity != null) {
                    startLookUrl();
                } else {
                    getServiceInfo();
                }
                break;
            case R.id.tv_query://查询
                // Checks run in order: agreement first, then VIN length. For example, a
                // 16-character VIN with the box ticked shows the VIN toast. Only the length is
                // checked, not the characters.
                if (!is_select) {
                    ToastUtil.showShortToast("请选阅读并勾选服务协议");
                    return;
                }
                String vin = et_vin.getText().toString();
                if (vin.length() != 17) {
                    ToastUtil.showShortToast("请输入正确的VIN码");
                    return;
                }
                startActivity(new Intent(mContext, MaintenancePayActivity.class).putExtra("vin", vin).putExtra("service_type", service_type));
                break;
            case R.id.iv_select://是否选中服务协议
                // Flips the flag and swaps the icon to match, so the image always reflects
                // is_select.
                is_select = !is_select;
                iv_select.setImageResource(is_select ? R.mipmap.icon_select : R.mipmap.icon_un_select);
                break;

        }
    }

    /**
     * Picks sample_url1, 2 or 3 by service type. serviceInfoEntity must be non-null here. An
     * unknown type or an empty URL leaves the string empty and shows a failure toast instead of
     * opening the web page.
     */
    private void startLookUrl() {
        //跳转数据样式
        String sample_url = "";
        if (TextUtils.equals(service_type, "1")) {
            sample_url = serviceInfoEntity.getSample_url1();
        } else if (TextUtils.equals(service_type, "2")) {
            sample_url = serviceInfoEntity.getSample_url2();
        } else if (TextUtils.equals(service_type, "3")) {
            sample_url = serviceInfoEntity.getSample_url3();
        }
        if (TextUtils.isEmpty(sample_url)) {
            ToastUtil.showShortToast("获取数据失败，请稍后再试");
            return;
        }
        MyWebViewActivity.startAction(mContext, sample_url);
    }

    /**
     * Fetches service info for the current user. When the code is "0", it parses the data, stores
     * it both in App and in the field, then opens the sample page. Any other code shows the
     * server's message.
     */
    private void getServiceInfo() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService()
                .services_get_service_info(Api.getUrl(Api.WsMethod.services_get_service_info, params), App.getAppUserId())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程更新UI
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {

                    @Override
                    public void onNext(String s) {
                        String code = getCode(s);
                        if (TextUtils.equals(code, "0")) {
                            // 处理正常数据
                            String data = getData(s);
                            // Gson returns null for null or empty data, which leads to the failure
                            // toast instead of a crash in startLookUrl.
                            ServiceInfoEntity entity = new Gson().fromJson(data, ServiceInfoEntity.class);
                            if (entity != null) {
                                App.saveServiceInfo(entity);
                                serviceInfoEntity = entity;
                                startLookUrl();
                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }

                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, false, true, "正在加载..."));
    }

    /**
     * 根据图片识别VIN码
     */
    private void getVinCode(String networkpath) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("pic_url", networkpath));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService()
                .services_get_vin_by_pic(Api.getUrl(Api.WsMethod.services_get_vin_by_pic, params), networkpath, App.getAppUserId())
                .subscribeOn(Schedulers.io())//在IO线程进行网络请求
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())//回到主线程更新UI
                .subscribe(new ProgressObserver<String>(mContext, new ObserverResponseListener<String>() {

                    @Override
                    public void onNext(String s) {
                        String code = getCode(s);
                        if (TextUtils.equals(code, "0")) {
                            // 处理正常数据
                            String data = getData(s);
                            MaintenanceEntity entity = new Gson().fromJson(data, MaintenanceEntity.class);
                            if (entity != null) {
                                String vin = entity.getVin();
                                et_vin.setText(vin);
                                ll_upload.setVisibility(View.GONE);
                                iv_pic.setVisibility(View.VISIBLE);
                                // Loads the remote uploaded URL, not the local file, so the
                                // preview shows what the server received.
                                GlideApp.with(mContext).load(networkpath).into(iv_pic);
                                tv_change.setVisibility(View.VISIBLE);
                            } else {
                                ToastUtil.showShortToast("识别失败");
                            }

                        } else {
                            ToastUtil.showShortToast(getMessage(s));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }


    /**
     * type 参数type 1 拍照 2 相册
     */
    private void showHintDialog(String type) {
        // On confirm, saves the write-permission preference and continues: "1" opens the camera
        // and any other value opens the gallery.
        PermissionDialog dialog = new PermissionDialog(mContext, "访问相册中的图片或视频,需要您同意APP获取存储空间权限");
        dialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                PreferencesManager.getInstance().setIs_Write_Permission("1");
                if (TextUtils.equals(type, "1")) {
                    openCamera();
                } else {
                    openPic();
                }
            }
        });
        dialog.show();
    }

    private void openPic() {
        // Opens the gallery for a single image, with compression. On a result, the first item's
        // compressed file is base64-encoded and sent to uploadFile; cancelling does nothing.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(1)
                .setImageSpanCount(3)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .isPreviewImage(true)
                .isDisplayCamera(true)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .isGif(false)
                .setCompressEngine(new ImageFileCropUtils.CompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> arrayList) {
                        String imagePath = StringUtils.imageToBase64(arrayList.get(0).getCompressPath());
                        uploadFile(imagePath);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .setCameraImageFormat(".jpeg")
                .setCameraVideoFormat(".mp4")
                .setCompressEngine(new ImageFileCropUtils.CompressEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> arrayList) {
                        String imagePath = "";
                        // Prefers the cropped file when the result was cut, otherwise the
                        // compressed one; either way it is base64-encoded before upload.
                        if (arrayList.get(0).isCut()) {
                            imagePath = StringUtils.imageToBase64(arrayList.get(0).getCutPath());
                        } else {
                            imagePath = StringUtils.imageToBase64(arrayList.get(0).getCompressPath());
                        }
                        uploadFile(imagePath);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Passes the base64 image to PostUrlUtils. Only the onSuccess overload that receives the
     * uploaded URL continues the flow, into getVinCode; the other callbacks do nothing.
     */
    private void uploadFile(String imagePath) {
        PostUrlUtils.uploadFile(mContext, imagePath, new PostUrlCallBack() {
            @Override
            public void onSuccess(String networkpath) {
                getVinCode(networkpath);
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {

            }
        });
    }

}
