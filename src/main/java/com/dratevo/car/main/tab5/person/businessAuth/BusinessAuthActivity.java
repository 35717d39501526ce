/*
 * A form screen that collects a business's name, credit code, business term, legal person name and
 * ID number, and three photos, then creates or updates that record on the server. In edit mode,
 * initData loads the existing record through getInfo, fills the form and stores business_auth_id,
 * which makes submit call update instead of create. Each photo slot runs a chain: a permission
 * dialog when App.is_read_write() is false, then the single-image gallery picker, then base64
 * encoding and upload. The URL string the server returns is kept in that slot's field, and submit
 * requires all three fields to be non-empty. The term date picker is limited to the range from
 * today to the end of 2099 that initViews builds.
 */
package com.dratevo.car.main.tab5.person.businessAuth;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.BusinessInfoEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab1.dialog.HintDialog;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ImageFileCropUtils;
import com.dratevo.car.utils.PreferencesManager;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.StringUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.pictureSelector.GlideEngine;
import com.dratevo.car.widght.pictureSelector.PictureStyleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class BusinessAuthActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    @BindView(R.id.rly_business_license)
    RelativeLayout rly_business_license;
    @BindView(R.id.rly_business_place)
    RelativeLayout rly_business_place;
    @BindView(R.id.rly_depute_pic)
    RelativeLayout rly_depute_pic;

    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;
    @BindView(R.id.iv_business_place)
    ImageView iv_business_place;
    @BindView(R.id.iv_depute_pic)
    ImageView iv_depute_pic;
    @BindView(R.id.iv_license_del)
    ImageView iv_license_del;
    @BindView(R.id.iv_place_del)
    ImageView iv_place_del;
    @BindView(R.id.iv_depute_del)
    ImageView iv_depute_del;
    @BindView(R.id.iv_select)
    ImageView iv_select;

    @BindView(R.id.et_business_name)
    EditText et_business_name;
    @BindView(R.id.et_uscc_code)
    EditText et_uscc_code;
    @BindView(R.id.tv_business_term)
    TextView tv_business_term;
    @BindView(R.id.et_legal_person_name)
    EditText et_legal_person_name;
    @BindView(R.id.et_legal_person_code)
    EditText et_legal_person_code;

    /**
     * A new picker is built on each selectTime call. The buttons in its custom layout read this
     * field when they are clicked, so it must hold the picker that is currently shown.
     */
    private TimePickerView timePickerView;
    private Date chooseDate;
    /**
     * These are the picker's range bounds, set in initViews, so selectTime needs initViews to have
     * run first.
     */
    private Calendar startDate;
    private Calendar endDate;

    /**
     * These hold the uploaded or loaded image URLs for the three photo slots. An empty string
     * means no photo, which submit rejects.
     */
    private String business_license = "";
    private String business_place = "";
    private String depute_pic = "";
    /**
     * When true, submit sends the fixed long-term value as the business term and ignores
     * tv_business_term.
     */
    private boolean is_select = false;
    /**
     * An empty value makes submit create a new record. A value filled in by getInfo makes it
     * update that record.
     */
    private String business_auth_id = "";
    private boolean is_edit = false;

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .titleBar(mToolbar)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("企业身份申请");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_business_auth;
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
    public void initViews() {
        // startDate comes from getInstance and set(y, m, d) keeps its current time of day. This
        // makes today the earliest date the picker can select.
        startDate = Calendar.getInstance();
        endDate = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH);
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);
        startDate.set(nowYear, nowMonth, nowDay);
        // Calendar months are zero-based, so 11 is December and the upper bound is 30 December
        // 2099.
        endDate.set(2099, 11, 30);

        // Each photo tile is one third of the screen width minus 40dp, with height = width * 84 /
        // 112, a 4:3 box. For example, a 1080px screen with dp2px(40) = 120 gives (1080 - 120) / 3
        // = 320 wide and 320 * 84 / 112 = 240 high. All three layouts share the same params
        // object, so they always get the same size.
        ViewGroup.LayoutParams params = rly_business_license.getLayoutParams();
        params.width = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40)) / 3;
        params.height = params.width * 84 / 112;
        rly_business_license.setLayoutParams(params);
        rly_business_place.setLayoutParams(params);
        rly_depute_pic.setLayoutParams(params);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The record is fetched only when the caller passes is_edit = true. Otherwise the form
        // starts empty and business_auth_id stays empty, which leads to a create.
        is_edit = getIntent().getBooleanExtra("is_edit", false);
        if(is_edit) {
            getInfo(App.getAppUserId());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_business_term:
                selectTime(tv_business_term);
                break;
            case R.id.rly_business_license:
                // The string "1", "2" or "3" marks the photo slot. It passes through the
                // permission dialog and the picker to uploadFile, which uses it to choose the
                // field and image view to fill.
                if (App.is_read_write()) {
                    openPic("1");
                } else {
                    showHintDialog("1");
                }
                break;
            case R.id.rly_business_place:
                if (App.is_read_write()) {
                    openPic("2");
                } else {
                    showHintDialog("2");
                }
                break;
            case R.id.rly_depute_pic:
                if (App.is_read_write()) {
                    openPic("3");
                } else {
                    showHintDialog("3");
                }
                break;
            case R.id.iv_license_del:
                // Deleting clears the URL, puts back the placeholder and hides the delete icon.
                // Submit then rejects the form until a new photo is uploaded into this slot.
                business_license = "";
                GlideApp.with(mContext).load(R.mipmap.icon_idcard_pic).into(iv_business_license);
                iv_license_del.setVisibility(View.GONE);
                break;
            case R.id.iv_place_del:
                business_place = "";
                GlideApp.with(mContext).load(R.mipmap.icon_idcard_pic).into(iv_business_place);
                iv_place_del.setVisibility(View.GONE);
                break;
            case R.id.iv_depute_del:
                depute_pic = "";
                GlideApp.with(mContext).load(R.mipmap.icon_idcard_pic).into(iv_depute_pic);
                iv_depute_del.setVisibility(View.GONE);
                break;
            case R.id.ll_select:
                // This toggles the long-term flag and swaps the checkbox icon to match. It does
                // not change tv_business_term.
                is_select = !is_select;
                iv_select.setImageResource(is_select ? R.mipmap.icon_select : R.mipmap.icon_un_select);
                break;
            case R.id.tv_submit:
                // When isFastDoubleClick returns true the tap is ignored, so quick repeated taps
                // do not send the form twice.
                if (!DoubleUtils.isFastDoubleClick()) {
                    // The checks run in form order and each failure shows its toast and returns.
                    // Only the first missing item is reported.
                    String business_name = et_business_name.getText().toString().trim();
                    if (TextUtils.isEmpty(business_name)) {
                        ToastUtil.showShortToast("请输入企业名称");
                        return;
                    }

                    String uscc_code = et_uscc_code.getText().toString().trim();
                    if (TextUtils.isEmpty(uscc_code)) {
                        ToastUtil.showShortToast("请输入统一社会信用代码");
                        return;
                    }

                    // With is_select on, the picked term text is skipped entirely. Otherwise the
                    // text from the date picker is required.
                    String business_term = "长期";
                    if (is_select) {
                        business_term = "长期";
                    } else {
                        business_term = tv_business_term.getText().toString().trim();
                        if (TextUtils.isEmpty(business_term)) {
                            ToastUtil.showShortToast("请选择营业期限");
                            return;
                        }
                    }

                    String legal_person_name = et_legal_person_name.getText().toString().trim();
                    if (TextUtils.isEmpty(legal_person_name)) {
                        ToastUtil.showShortToast("请输入法人姓名");
                        return;
                    }

                    String legal_person_code = et_legal_person_code.getText().toString().trim();
                    // Any trimmed ID number shorter than 18 characters is rejected. This check
                    // sets no upper length limit.
                    if (TextUtils.isEmpty(legal_person_code) || legal_person_code.length() < 18) {
                        ToastUtil.showShortToast("请输入正确的法人身份证号");
                        return;
                    }

                    // The photos are checked only after every text field passes. A photo counts as
                    // present when its field holds a non-empty URL from upload or from getInfo.
                    if (TextUtils.isEmpty(business_license)) {
                        ToastUtil.showShortToast("请上传营业执照");
                        return;
                    }

                    if (TextUtils.isEmpty(business_place)) {
                        ToastUtil.showShortToast("请上传营业场所照片");
                        return;
                    }

                    if (TextUtils.isEmpty(depute_pic)) {
                        ToastUtil.showShortToast("请上传委托授权书");
                        return;
                    }

                    submit(business_name, uscc_code, business_term, legal_person_name, legal_person_code,
                            business_license, business_place, depute_pic);
                }
                break;
            case R.id.tv_authorize_file:// 复制授权地址
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }

                // The authorization file link comes from the cached user data. When that data is
                // missing or its link is empty, a toast is shown and nothing is copied.
                UserEntity userEntity = App.getUserData();
                if (userEntity == null || TextUtils.isEmpty(userEntity.getAuthorize_file())) {
                    ToastUtil.showShortToast("获取授权书失败 无法下载");
                    return;
                }

                // The link is copied to the clipboard before the dialog opens. Declining the
                // dialog still leaves the link available to paste.
                ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText("Label", userEntity.getAuthorize_file());
                clipboard.setPrimaryClip(clipData);

                HintDialog hintDialog = new HintDialog(mContext, "已复制下载链接到剪切板", "是否打开系统浏览器下载？", "确认", "取消");
                hintDialog.setClickListener(new HintDialog.ClickListener() {
                    @Override
                    public void onClick() {
                        // On confirm, the same link string is opened with an ACTION_VIEW intent,
                        // so the system picks the app that handles that URL.
                        Uri uri = Uri.parse(userEntity.getAuthorize_file());
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    }
                });
                hintDialog.show();
                break;
        }
    }

    private void submit(String business_name, String uscc_code, String business_term,
                        String legal_person_name, String legal_person_code,
                        String business_license, String business_place, String depute_pic) {
        // Only success is handled here: it shows a toast and closes the screen. On error the form
        // stays open with its input. An edited record (business_auth_id from getInfo) is updated.
        PostUrlCallBack callBack = new PostUrlCallBack() {

            @Override
            public void onSuccess(String string) {

            }

            @Override
            public void onSuccess() {
                ToastUtil.showShortToast("提交成功");
                finish();
            }

            @Override
            public void onError() {

            }
        };
        // An empty business_auth_id means no record was loaded, so the data is created. Otherwise
        // the same fields are sent as an update of that id.
        if (TextUtils.isEmpty(business_auth_id)) {
            PostUrlUtils.createBusinessData(mContext, business_name, uscc_code, business_term,
                    legal_person_name, legal_person_code, business_license, business_place, depute_pic, callBack);
        } else {
            PostUrlUtils.updateBusinessData(mContext, business_auth_id, business_name, uscc_code, business_term,
                    legal_person_name, legal_person_code, business_license, business_place, depute_pic, callBack);
        }
    }

    /**
     * Runs only in edit mode with the current app user id. All the form fields and the three photo
     * fields are filled from the result.
     */
    private void getInfo(String user_id) {
        PostUrlUtils.getBusinessData(mContext, user_id, new PostUrlCallBack() {

            @Override
            public void onSuccess(String string) {
                // Gson returns null for empty input, and in that case the failure toast is shown
                // and the form stays empty.
                BusinessInfoEntity businessInfoEntity = new Gson().fromJson(getData(string), BusinessInfoEntity.class);
                if(businessInfoEntity != null) {
                    business_auth_id = businessInfoEntity.getBusiness_auth_id();

                    // The URL is stored even when the image fails to load; the error drawable is
                    // shown, but submit still accepts the slot. An empty URL keeps the placeholder
                    // with the delete icon hidden, so that slot must be uploaded again.
                    business_license = businessInfoEntity.getBusiness_license();
                    if (!TextUtils.isEmpty(business_license)) {
                        GlideApp.with(mContext)
                                .load(business_license)
                                .error(R.mipmap.icon_idcard_pic)
                                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                                .into(iv_business_license);
                        iv_license_del.setVisibility(View.VISIBLE);
                    }

                    business_place = businessInfoEntity.getBusiness_place();
                    if (!TextUtils.isEmpty(business_place)) {
                        GlideApp.with(mContext)
                                .load(business_place)
                                .error(R.mipmap.icon_idcard_pic)
                                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                                .into(iv_business_place);
                        iv_place_del.setVisibility(View.VISIBLE);
                    }

                    depute_pic = businessInfoEntity.getDepute_pic();
                    if (!TextUtils.isEmpty(depute_pic)) {
                        GlideApp.with(mContext)
                                .load(depute_pic)
                                .error(R.mipmap.icon_idcard_pic)
                                .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                                .into(iv_depute_pic);
                        iv_depute_del.setVisibility(View.VISIBLE);
                    }

                    et_business_name.setText(businessInfoEntity.getBusiness_name());
                    et_uscc_code.setText(businessInfoEntity.getUscc_code());
                    // The stored term is written as plain text and is_select is not restored. A
                    // record saved as long term therefore shows that text with the checkbox off,
                    // and submit sends that text as the term.
                    tv_business_term.setText(businessInfoEntity.getBusiness_term());
                    et_legal_person_name.setText(businessInfoEntity.getLegal_person_name());
                    et_legal_person_code.setText(businessInfoEntity.getLegal_person_code());
                } else {
                    ToastUtil.showShortToast("获取数据失败");
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                ToastUtil.showShortToast("获取数据失败");
            }
        });
    }

    /**
     * Confirming records the write-permission flag as "1" in preferences, then opens the picker
     * for the same slot type.
     */
    private void showHintDialog(final String type) {
        PermissionDialog dialog = new PermissionDialog(mContext, "访问相册中的图片或视频,需要您同意APP获取存储空间权限");
        dialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                PreferencesManager.getInstance().setIs_Write_Permission("1");
                openPic(type);
            }
        });
        dialog.show();
    }

    /**
     * Opens the image-only gallery with one selection allowed, the camera tile shown and GIFs
     * excluded. The compression engine is set because the result handler reads the compressed
     * path.
     */
    private void openPic(String type) {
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
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Since at most one image can be selected, the first element is the only
                        // chosen item.
                        LocalMedia localMedia = result.get(0);
                        String imagePath = localMedia.getCompressPath();

                        // The compressed file is encoded as base64 and uploaded. Its server URL
                        // replaces the slot's value only after the upload succeeds.
                        String base64Image = StringUtils.imageToBase64(imagePath);
                        uploadFile(base64Image, type);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * On success the returned string is the image URL. It is written to the field and image view
     * chosen by type. On error nothing changes, so the slot keeps its earlier photo or stays
     * empty.
     */
    private void uploadFile(String base64Image, final String type) {
        PostUrlUtils.uploadFile(mContext, base64Image, new PostUrlCallBack() {

            @Override
            public void onSuccess(String string) {
                if (TextUtils.equals(type, "1")) {
                    business_license = string;
                    GlideApp.with(mContext)
                            .load(string)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_business_license);
                    iv_license_del.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(type, "2")) {
                    business_place = string;
                    GlideApp.with(mContext)
                            .load(string)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_business_place);
                    iv_place_del.setVisibility(View.VISIBLE);
                } else if (TextUtils.equals(type, "3")) {
                    depute_pic = string;
                    GlideApp.with(mContext)
                            .load(string)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_depute_pic);
                    iv_depute_del.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
            }
        });
    }

    /**
     * Starts the picker on the date currently shown in tv_business_term, parsed as yyyy-MM-dd, or
     * on today when that text is empty. When parsing fails, for example on the long-term text
     * loaded by getInfo, the exception is swallowed and calendar stays at now. For example,
     * "2030-05-01" opens the picker on 1 May 2030, and choosing 15 June writes "2030-06-15" into
     * the passed view.
     */
    private void selectTime(final TextView textView) {
        final SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();

        try {
            chooseDate = new Date();
            String nowStr = formatter.format(chooseDate);
            String str = TextUtils.isEmpty(tv_business_term.getText().toString().trim()) ?
                    nowStr : tv_business_term.getText().toString().trim();
            chooseDate = formatter.parse(str);

            calendar.setTime(chooseDate);
        } catch (Exception e) {
        }

        // The picked date is formatted with the same yyyy-MM-dd formatter, so the text can be
        // parsed again the next time selectTime runs.
        timePickerView = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String string = formatter.format(date);
                textView.setText(string);
            }
        })
                .setDate(calendar)
                .setContentTextSize(15)
                .setLineSpacingMultiplier(14)
                .setTextColorOut(ContextCompat.getColor(mContext, R.color.c_999))
                .setTextColorCenter(ContextCompat.getColor(mContext, R.color.c_333))
                .setLayoutRes(R.layout.layout_pickerview_select_date, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tv_submit = (TextView) v.findViewById(R.id.tv_submit);
                        ImageView iv_close = (ImageView) v.findViewById(R.id.iv_close);
                        tv_submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData delivers the wheel's current date to onTimeSelect,
                                // which writes the text, and the picker is then dismissed. The
                                // close icon only dismisses it, leaving the text unchanged.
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
                })
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(ContextCompat.getColor(mContext, R.color.xt_bg))
                .isCyclic(false)
                .build();
        timePickerView.show();
    }
}
