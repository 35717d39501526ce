/*
 * Gets a VIN from the user, either typed into et_vin or read from a photo, and opens
 * ServiceModelInfoActivity for it. Tapping the camera checks storage permission, shows
 * PermissionDialog if needed, then takes and compresses a photo. The first result is encoded as
 * Base64 and uploaded through PostUrlUtils, and the returned picture URL goes to the
 * VIN-recognition request. A successful reply shows the photo and fills et_vin, and the user still
 * taps query to continue.
 */
package com.dratevo.car.main.tab3.model;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.utils.ActivityStartUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ImageFileCropUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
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
 * 车型无忧
 */
public class ServiceModelActivity extends BaseActivity implements View.OnClickListener {
  @BindView(R.id.mToolbar)
  Toolbar mToolbar;
  @BindView(R.id.mTvTitle)
  TextView mTvTitle;
  /**
   * Serves as the 订单记录 (order record) link and is made visible in initImmersionBar.
   */
  @BindView(R.id.mTvConfirm)
  TextView mTvConfirm;//记录
  @BindView(R.id.et_vin)
  EditText et_vin;
  @BindView(R.id.iv_pic)
  ImageView iv_pic;

  @BindView(R.id.rly_pic)
  RelativeLayout rly_pic;


  @Override
  protected void initImmersionBar() {
    super.initImmersionBar();
    // Passing false gives a light status-bar font, in line with the white back icon, title and
    // link text set below.
    mImmersionBar.titleBar(mToolbar).statusBarDarkFont(false, 0.2f).init();
    mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    mTvTitle.setText("车行无忧");
    mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    mTvConfirm.setVisibility(View.VISIBLE);
    mTvConfirm.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    mTvConfirm.setText("订单记录");
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_tab3_service_model;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void initData() {

  }

  @Override
  public void initListeners() {

  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_camera://图片识别
        // Without permission the dialog comes first, and confirming it records consent and then
        // opens the camera. Both branches therefore end in openCamera.
        if (App.is_read_write()) {//读写相册权限
          openCamera();
        } else {
          showHintDialog("1");
        }
        break;
      case R.id.mTvConfirm://订单记录
        ActivityStartUtils.startServiceOrder(mContext, 3);
        break;
      case R.id.tv_query://查询
        String vin = et_vin.getText().toString();
        // The check counts characters only. "ABC" shows the toast, while any 17-character text
        // goes through as the vin extra. This screen then finishes, so going back skips it.
        if (vin.length() == 17) {
          startActivity(new Intent(mContext, ServiceModelInfoActivity.class).putExtra("vin", vin));
          finish();
        } else {
          ToastUtil.showShortToast("请输入正确的VIN码");
        }
        break;
    }
  }

  /**
   * The type argument decides what happens after consent: only "1" opens the camera, and any other
   * value just stores the permission flag.
   */
  private void showHintDialog(String type) {
    PermissionDialog permissionDialog = new PermissionDialog(
        mContext, "访问相册中的图片或视频,需要您同意APP获取存储空间权限");
    permissionDialog.setClickListener(new PermissionDialog.ClickListener() {
      @Override
      public void onClick() {
        PreferencesManager.getInstance().setIs_Write_Permission("1");
        if (TextUtils.equals(type, "1")) {//读写相册权限
          openCamera();
        }
      }
    });
    permissionDialog.show();
  }

  private void openCamera() {
    PictureSelector.create(this)
        .openCamera(SelectMimeType.ofImage())
        .setRequestedOrientation(-1)//指定拍照方向
        .setCameraImageFormat(".jpeg")
        .setCameraVideoFormat(".mp4")
        .setCompressEngine(new ImageFileCropUtils.CompressEngine())
        .forResult(new OnResultCallbackListener<LocalMedia>() {
          @Override
          public void onResult(ArrayList<LocalMedia> result) {
            String basePic = "";
            // Only the first captured item is used. A cropped image's cut path is preferred over
            // the compressed path, and the file is read into a Base64 string, which is what
            // uploadFile receives.
            if (result.get(0).isCut()) {
              basePic = StringUtils.imageToBase64(result.get(0).getCutPath());
            } else {
              basePic = StringUtils.imageToBase64(result.get(0).getCompressPath());
            }

            uploadFile(basePic);
          }

          @Override
          public void onCancel() {
          }
        });
  }

  /**
   * On the callback that carries a URL, this moves straight on to recognition. The other two
   * callbacks are empty, so a failed upload leaves the screen unchanged and shows no message.
   */
  private void uploadFile(String path) {
    PostUrlUtils.uploadFile(mContext, path, new PostUrlCallBack() {
      @Override
      public void onSuccess(String pic_url) {
        getVinCode(pic_url);
      }

      @Override
      public void onError() {

      }

      @Override
      public void onSuccess() {

      }
    });
  }

  /**
   * 根据图片识别车型信息
   */
  private void getVinCode(String pic_url) {
    // pic_url and the user id go both into the parameter list that Api.getUrl builds the request
    // URL from and into the call's own arguments.
    List<NameValuePair> params = new ArrayList<>();
    params.add(new BasicNameValuePair("pic_url", pic_url));
    params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
    // The request runs on the io scheduler and the reply is delivered on the main thread, which
    // the view updates in onNext require.
    Api.getApiService().services_get_vin_by_pic(Api.getUrl(Api.WsMethod.services_get_vin_by_pic, params)
        , pic_url, App.getAppUserId())
        .subscribeOn(Schedulers.io())
        .unsubscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
          @Override
          public void onNext(String result) {
            // Code "0" means success, and any other code shows the server's message. A null parse
            // of the data gives the 识别失败 toast. Otherwise the photo, its container and the
            // recognized VIN are shown.
            if (TextUtils.equals(getCode(result), "0")) {
              MaintenanceEntity maintenanceEntity = new Gson().fromJson(getData(result), MaintenanceEntity.class);
              if (maintenanceEntity != null) {
                iv_pic.setVisibility(View.VISIBLE);
                GlideApp.with(mContext).load(pic_url).into(iv_pic);
                rly_pic.setVisibility(View.VISIBLE);
                et_vin.setText(maintenanceEntity.getVin());
              } else {
                ToastUtil.showShortToast("识别失败");
              }
            } else {
              ToastUtil.showShortToast(getMessage(result));
            }
          }

          // This is empty, so a failed request gets no handling of its own here.
          @Override
          public void onError(Throwable e) {

          }
        }, true, true, "正在加载..."));

  }

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }
}
