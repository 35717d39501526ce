package com.dratevo.car.main.tab3.AiPlate;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dratevo.car.R;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.main.tab3.AiPlate.add.AddAiPlateActivity;
import com.dratevo.car.utils.DoubleUtils;

/**
 * 自定义车牌 intro, shown from the service tab while the user has no plate template yet. The
 * WebView explains the feature; mTvConfirm opens the template editor in first-template mode
 * (extra is_one), which goes on to the template list once saved.
 */
public class AiPlateActivity extends BaseActivity {

    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;
    @BindView(R.id.mTvConfirm)
    TextView mTvConfirm;
    @BindView(R.id.mWebView)
    WebView mWebView;

    /**
     * The intro page. No H5 address for it is known, so the text ships with the app.
     */
    private static final String INTRO_HTML = "<html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
            + "<style>body{margin:0;padding:20px 16px;color:#333333;font-size:15px;line-height:1.7;}"
            + "h3{font-size:17px;margin:0 0 12px 0;}p{margin:0 0 10px 0;color:#666666;}</style>"
            + "</head><body>"
            + "<h3>自定义车牌</h3>"
            + "<p>1. 创建车牌模板：编辑车牌文字，选择背景色和字体色。</p>"
            + "<p>2. 上传车辆照片：在模板列表中选择模板并上传照片，系统自动为车辆替换车牌。</p>"
            + "<p>3. 查看生成记录：生成的图片可保存到相册或分享给微信好友。</p>"
            + "<p>您还没有车牌模板，点击右上角“创建模板”开始制作。</p>"
            + "</body></html>";

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar).statusBarDarkFont(true, 0.2f).init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("自定义车牌");
        mTvConfirm.setText("创建模板");
        mTvConfirm.setVisibility(View.VISIBLE);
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
        return R.layout.activity_tab3_ai_plate;
    }

    @Override
    public void initViews() {
        mWebView.loadDataWithBaseURL(null, INTRO_HTML, "text/html", "utf-8", null);
    }

    @Override
    public void initListeners() {
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleUtils.isFastDoubleClick())
                    return;
                // id "" is create mode; is_one makes the editor open the template list after
                // saving instead of returning a result, so this intro is no longer needed.
                Intent intent = new Intent(mContext, AddAiPlateActivity.class);
                intent.putExtra("id", "");
                intent.putExtra("is_one", true);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }
}
