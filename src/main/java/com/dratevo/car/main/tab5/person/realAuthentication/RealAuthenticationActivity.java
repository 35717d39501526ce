/*
 * Shows the real-name verification screen for the cached user. If that user is already verified,
 * it shows their stored name and ID number; otherwise it shows an entry form. Submitting checks
 * that the name is not empty and that IDCardUtils accepts the ID number, then sends both straight
 * to the API, with no presenter. A success code opens a dialog that can't be dismissed and whose
 * button returns to MainActivity; any other code shows the server's message.
 */
package com.dratevo.car.main.tab5.person.realAuthentication;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.App;
import com.dratevo.car.MainActivity;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab1.dialog.KnowDialog;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.IDCardUtils;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RealAuthenticationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.ll_un_real)
    LinearLayout ll_un_real;
    @BindView(R.id.et_realname)
    EditText et_realname;
    @BindView(R.id.et_id_no)
    EditText et_id_no;

    @BindView(R.id.ll_real)
    LinearLayout ll_real;
    @BindView(R.id.tv_realname)
    TextView tv_realname;
    @BindView(R.id.tv_id_no)
    TextView tv_id_no;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private UserEntity userEntity;

    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter or view contract; its one request is made directly in
        // submitRealName.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_real_authentication;
    }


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
            public void onClick(View view) {
                finish();
            }
        });
        mTvTitle.setText("实名认证");
    }

    @Override
    public void initViews() {
        // The screen's mode is chosen only here, from this copy of the user data.
        userEntity = App.getUserData();
        // Only "1" counts as verified; any other value, including null, shows the form.
        if (TextUtils.equals(userEntity.getIs_realname_auth(), "1")) {
            ll_real.setVisibility(View.VISIBLE);
            ll_un_real.setVisibility(View.GONE);

            tv_realname.setText(userEntity.getRealname());
            tv_id_no.setText(userEntity.getId_no());
        } else {
            ll_real.setVisibility(View.GONE);
            ll_un_real.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tv_submit:
                // Taps that come too quickly are ignored, so a double tap does not send two
                // submissions.
                if (DoubleUtils.isFastDoubleClick()) return;
                String realname = et_realname.getText().toString().trim();
                if (TextUtils.isEmpty(realname)) {
                    ToastUtil.showShortToast("请填写你的真实姓名");
                    return;
                }

                String id_no = et_id_no.getText().toString().trim();
                IDCardUtils idCardUtils = new IDCardUtils();
                String result = idCardUtils.validate_effective(id_no);
                // The number is submitted only when the validator returns it unchanged; any other
                // returned string counts as invalid and shows one generic error toast.
                if (result.equals(id_no)) {
                    submitRealName(realname, id_no);
                } else {
                    ToastUtil.showShortToast("用户证件号错误");
                }
                break;

        }
    }

    private void submitRealName(String realname, String id_no) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("realname", realname));
        params.add(new BasicNameValuePair("id_no", id_no));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The same name, ID number and user id go into the parameter list for Api.getUrl and also
        // as call arguments. The request runs on the io scheduler and its results arrive on the
        // main thread.
        Api.getApiService().user_realname_authentication(Api.getUrl(Api.WsMethod.user_realname_authentication, params),
                realname, id_no, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Code "0" means the verification was accepted; for any other code the
                        // server's message is shown.
                        if (TextUtils.equals(getCode(response), "0")) {
                            KnowDialog dialog = new KnowDialog(mContext, "认证成功!");
                            // With back and outside taps turned off, the dialog's button is the
                            // only way to leave it.
                            dialog.setCancelable(false);
                            dialog.setCanceledOnTouchOutside(false);
                            dialog.setClickListener(new KnowDialog.ClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(RealAuthenticationActivity.this, MainActivity.class);
                                    // CLEAR_TOP with SINGLE_TOP finishes every activity above
                                    // MainActivity in the task, this one included, and hands the
                                    // intent to the existing MainActivity instead of creating a
                                    // new one.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    startActivity(intent);
                                }
                            });
                            dialog.show();
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }
}
