/*
 * Shows the business identity that the logged-in user registered: company name, credit code, term,
 * legal person name and code, and six document photos. initData requests that record through
 * PostUrlUtils.getBusinessData using the user id from App. A successful reply is parsed into a
 * BusinessInfoEntity, the text views are filled, and each photo URL is kept in a field and loaded
 * into its image view with Glide. onClick reads those kept URLs to open a full-screen preview, and
 * a confirm click opens a popup offering a switch from business to personal identity.
 */
package com.dratevo.car.main.tab5.person.businessAuth.info;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.entity.BusinessInfoEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.GlideApp;
import com.dratevo.car.utils.ScreenUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.utils.post.PostUrlCallBack;
import com.dratevo.car.utils.post.PostUrlUtils;
import com.dratevo.car.widght.pictureView.LookPictureUtils;
import com.dratevo.car.widght.popupWindow.IdentityChangePopupWindow;

import java.util.ArrayList;
import java.util.List;

public class BusinessAuthInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.tv_business_name)
    TextView tv_business_name;
    @BindView(R.id.tv_uscc_code)
    TextView tv_uscc_code;
    @BindView(R.id.tv_business_term)
    TextView tv_business_term;
    @BindView(R.id.tv_legal_person_name)
    TextView tv_legal_person_name;
    @BindView(R.id.tv_legal_person_code)
    TextView tv_legal_person_code;
    /**
     * Second pair of views that receive the same legal person name and code as the first pair.
     */
    @BindView(R.id.tv_legal_person_name2)
    TextView tv_legal_person_name2;
    @BindView(R.id.tv_legal_person_code2)
    TextView tv_legal_person_code2;
    @BindView(R.id.iv_business_license)
    ImageView iv_business_license;
    @BindView(R.id.iv_business_place)
    ImageView iv_business_place;
    @BindView(R.id.iv_depute_pic)
    ImageView iv_depute_pic;
    @BindView(R.id.iv_idcard_pic1)
    ImageView iv_idcard_pic1;
    @BindView(R.id.iv_idcard_pic2)
    ImageView iv_idcard_pic2;
    @BindView(R.id.iv_idcard_pic3)
    ImageView iv_idcard_pic3;
    /**
     * Photo URLs from the last successful fetch. They stay empty until then, which is what onClick
     * tests to choose between the preview and the failure toast.
     */
    private String business_license = "";//营业执照
    private String business_place = "";//营业场所
    private String depute_pic = "";//法定代表人证明书
    private String idcard_pic1 = "";//身份证正面
    private String idcard_pic2 = "";//身份证反面
    private String idcard_pic3 = "";//手持身份证

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        // Places the toolbar under the status bar and requests dark status-bar icons, with 0.2f
        // passed as the status-bar alpha.
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);//设置导航栏图标
        // The back arrow only finishes the activity; no result is set for the caller.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("竞拍身份");

    }

    @Override
    public void initData() {
        // The data is keyed by the logged-in user's id, read from App each time initData runs.
        getInfo(App.getAppUserId());
    }

    @Override
    public void initListeners() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_business_auth_info;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View v) {
        // Each photo case previews only its own URL as a one-item list opened at index 0.
        // TextUtils.isEmpty also treats null as empty, so a URL the server omitted, or one not
        // fetched yet, takes the toast path instead.
        switch (v.getId()) {
            case R.id.iv_business_license:
                if (!TextUtils.isEmpty(business_license)) {
                    List<CategoryEntity> idCardTypeBeanList = new ArrayList<>();
                    idCardTypeBeanList.add(new CategoryEntity(business_license, "", "", ""));
                    LookPictureUtils.previewPhoto(mContext, idCardTypeBeanList, 0);
                } else {
                    ToastUtil.showShortToast("获取图片失败");
                }

                break;
            case R.id.iv_business_place:
                if (!TextUtils.isEmpty(business_place)) {
                    List<CategoryEntity> idCardTypeBeanList = new ArrayList<>();
                    idCardTypeBeanList.add(new CategoryEntity(business_place, "", "", ""));
                    LookPictureUtils.previewPhoto(mContext, idCardTypeBeanList, 0);
                } else {
                    ToastUtil.showShortToast("获取图片失败");
                }

                break;
            case R.id.iv_depute_pic:
                if (!TextUtils.isEmpty(depute_pic)) {
                    List<CategoryEntity> idCardTypeBeanList = new ArrayList<>();
                    idCardTypeBeanList.add(new CategoryEntity(depute_pic, "", "", ""));
                    LookPictureUtils.previewPhoto(mContext, idCardTypeBeanList, 0);
                } else {
                    ToastUtil.showShortToast("获取图片失败");
                }

                break;
            // Asks for confirmation before switching the auction identity from business to
            // personal, naming the user's own real name.
            case R.id.mTvConfirm:
                // The real name is read from App when the click happens, so the message shows
                // whatever user data App holds at that moment.
                showChangeDialog("企业转个人","转换完成后您将以【" + App.getUserData().getRealname() + "】个人身份参与竞拍活动，转换成功后立即生效！");
                break;
        }
    }

    /**
     * Fields and views change only inside onSuccess(String). onError and the no-argument onSuccess
     * leave the screen as it is, and the photo fields stay empty.
     */
    private void getInfo(String user_id) {
        PostUrlUtils.getBusinessData(mContext, user_id, new PostUrlCallBack() {
            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onSuccess(String t) {
                // Gson returns null when the text it is given is empty, and then nothing on screen
                // is updated.
                BusinessInfoEntity entity = new Gson().fromJson(getData(t), BusinessInfoEntity.class);
                if (entity != null) {
                    tv_business_name.setText(entity.getBusiness_name());
                    tv_uscc_code.setText(entity.getUscc_code());
                    tv_business_term.setText(entity.getBusiness_term());

                    tv_legal_person_name.setText(entity.getLegal_person_name());
                    tv_legal_person_code.setText(entity.getLegal_person_code());

                    // The same name and code are written to a second pair of views, so they appear
                    // in two places in the layout.
                    tv_legal_person_name2.setText(entity.getLegal_person_name());
                    tv_legal_person_code2.setText(entity.getLegal_person_code());

                    //营业执照
                    business_license = entity.getBusiness_license();
                    //营业场所
                    business_place = entity.getBusiness_place();
                    //法定代表人证明书
                    depute_pic = entity.getDepute_pic();


                    // The crop runs before the rounding, so the corners are cut on the final
                    // cropped image. The radius is in pixels: dp2px(8) gives 24px at density 3.0.
                    GlideApp.with(mContext)
                            .load(business_license)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_business_license);
                    // The place photo uses the same crop-then-round transform and the same 8dp
                    // radius as the license photo.
                    GlideApp.with(mContext)
                            .load(business_place)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_business_place);
                    GlideApp.with(mContext)
                            .load(depute_pic)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_depute_pic);

                    //身份证正面
                    idcard_pic1 = entity.getIdcard_pic1();
                    GlideApp.with(mContext)
                            .load(idcard_pic1)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_idcard_pic1);

                    //身份证反面
                    idcard_pic2 = entity.getIdcard_pic2();
                    GlideApp.with(mContext)
                            .load(idcard_pic2)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_idcard_pic2);
                    //手持身份证
                    idcard_pic3 = entity.getIdcard_hand();
                    // This field is filled from getIdcard_hand, the hand-held ID photo according
                    // to the label above, rather than from a getter named after the field.
                    GlideApp.with(mContext)
                            .load(idcard_pic3)
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(8)))
                            .into(iv_idcard_pic3);


                }

            }
        });

    }
    /**
     * 类型更改弹出窗
     */
    private void showChangeDialog(String type, String information) {
        // Passes this activity as the popup's second argument, together with the title and the
        // message; the window is built and configured in one chain and no reference to it is kept
        // here.
        new IdentityChangePopupWindow(mContext, this, type, information)
                .setClickListener(new IdentityChangePopupWindow.ClickListener() {

                    @Override
                    public void onClick() {

                    }
                });
    }
    @Override
    public BasePresenter createPresenter() {
        // No presenter or view layer is supplied; the data comes straight from PostUrlUtils in
        // getInfo.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }
}
