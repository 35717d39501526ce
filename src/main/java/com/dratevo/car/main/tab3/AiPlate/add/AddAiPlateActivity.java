/*
 * Lets the user create or edit a template made of a line of text, a background color and a font
 * color, with a live preview. The text field is mirrored into the preview title. Tapping either
 * color row fetches both color lists from the server once, then opens a selection popup whose
 * choice is applied by changeBg. When the launching Intent carries an "id", initData loads that
 * template through getInfo, which fills the same fields and preview, and submit then updates it
 * instead of creating one. The fields bg_color, bg_title, font_color and font_title hold the
 * current choice and are what submit sends. After a successful submit, submitSuccess either opens
 * the list screen or returns a result to the caller.
 */
package com.dratevo.car.main.tab3.AiPlate.add;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.dratevo.car.entity.AddAiPlateListEntity;
import com.dratevo.car.entity.AiPlateColorEntity;
import com.dratevo.car.entity.CategoryEntity;
import com.dratevo.car.utils.DoubleUtils;
import com.dratevo.car.utils.ToastUtil;
import com.dratevo.car.widght.popupWindow.SelectColorPopupWindow;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * AI模版创建页
 */
public class AddAiPlateActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.tv_bg_color)
    TextView tv_bg_color;
    @BindView(R.id.tv_font_color)
    TextView tv_font_color;
    @BindView(R.id.v_bg_color)//背景色
            View v_bg_color;
    @BindView(R.id.v_font_color)//字体色
            View v_font_color;
    @BindView(R.id.v_bg)//预览背景色
            View v_bg;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rly_dian)
    RelativeLayout rly_dian;
    @BindView(R.id.v_dian1)
    View v_dian1;
    @BindView(R.id.v_dian2)
    View v_dian2;
    @BindView(R.id.v_dian3)
    View v_dian3;
    @BindView(R.id.v_dian4)
    View v_dian4;
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * Color value of the chosen background. It is fed to Color.parseColor for the swatch and
     * preview, so it must be a string that method accepts, such as "#RRGGBB". An empty value means
     * nothing is chosen yet and blocks submit.
     */
    private String bg_color = "";
    /**
     * Display name of the chosen background. It is sent as bg_text and compared with "白色" to
     * choose outlined drawables instead of a flat color fill.
     */
    private String bg_title = "";
    /**
     * Color value of the chosen font. It is parsed for the swatch and preview text color, and an
     * empty value blocks submit.
     */
    private String font_color = "";
    private String font_title = "";
    /**
     * Options cached by getColorList. The fetch runs only while the list for the tapped row is
     * empty; after that, taps reuse the cache.
     */
    private List<CategoryEntity> bg_color_list = new ArrayList<>();
    private List<CategoryEntity> font_color_list = new ArrayList<>();
    /**
     * Template id from the Intent. When it is null or empty the screen is in create mode;
     * otherwise getInfo loads the template and submit calls updateTemplate.
     */
    private String id = "";
    /**
     * Read from the "is_one" extra; submitSuccess uses it to choose between opening
     * AddAiPlateListActivity and returning a result.
     */
    private boolean is_one = false;

    /**
     * No presenter or view is used; every network call below is made directly from the activity.
     */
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
        return R.layout.activity_tab3_ai_plate_add;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Makes the toolbar the status-bar title area with dark status icons, and gives it a back
        // icon that simply finishes the screen.
        mImmersionBar.titleBar(mToolbar)
                .statusBarDarkFont(true, 0.2f)
                .init();
        mToolbar.setNavigationIcon(R.mipmap.icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvTitle.setText("创建模版");
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // Keeps the preview title in sync with the text field. When the field is cleared, the
        // preview falls back to the placeholder "编辑文字" instead of going blank.
        et_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    tv_title.setText(s.toString());
                } else {
                    tv_title.setText("编辑文字");
                }
            }
        });
    }

    @Override
    public void initData() {
        // Defaults to false when the extra is absent, which leads to the setResult branch after
        // submit.
        is_one = getIntent().getBooleanExtra("is_one", false);
        id = getIntent().getStringExtra("id");
        // TextUtils.isEmpty treats null as empty, so a missing "id" extra also means create mode.
        if (!TextUtils.isEmpty(id)) {
            //编辑模式
            getInfo();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Both color rows share one fetch. The first tap on either row calls getColorList,
            // which fills both lists and then opens the popup for the tapped type; later taps go
            // straight to the cached list.
            case R.id.ll_bg_color:
                //点击选择背景色
                if (bg_color_list.size() <= 0) {
                    getColorList("1");
                } else {
                    showColorDialog("1", bg_color_list);
                }
                break;
            case R.id.ll_font_color:
                //点击选择字体色
                if (font_color_list.size() <= 0) {
                    getColorList("2");
                } else {
                    showColorDialog("2", font_color_list);
                }
                break;
            case R.id.tv_submit:
                //点击提交
                if (!DoubleUtils.isFastDoubleClick()) {
                    // Checks run in order: text, then background, then font. The first missing
                    // item shows its toast and stops the submit. Because the title is trimmed,
                    // input of "  " becomes "" and is rejected.
                    String title = et_title.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.showShortToast("请先编辑文字");
                        return;
                    }
                    if (TextUtils.isEmpty(bg_color)) {
                        ToastUtil.showShortToast("请选择背景色");
                        return;
                    }
                    if (TextUtils.isEmpty(font_color)) {
                        ToastUtil.showShortToast("请选择字体色");
                        return;
                    }
                    // An empty id creates a new template; otherwise the existing one is updated
                    // with the same fields plus its template_id.
                    if (TextUtils.isEmpty(id)) {
                        //添加
                        addTemplate(title);
                    } else {
                        //修改
                        updateTemplate(title);
                    }
                }
                break;
        }
    }

    /**
     * 获取各个区域的颜色信息列表
     *
     * @param type 1-背景色 2-字体色
     */
    private void getColorList(String type) {
        // The pairs go to Api.getUrl to build the request URL, and the same user id is also passed
        // as a separate argument to the service call.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.services_get_block_info, params);
        // The request runs on the io scheduler and is observed on the main thread, so the callback
        // can touch views and open the popup directly.
        Api.getApiService().services_get_block_info(url, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        // A code of "0" counts as success, and only then is the data part parsed
                        // into AiPlateColorEntity.
                        if (TextUtils.equals(getCode(result), "0")) {
                            AiPlateColorEntity entity = new Gson().fromJson(getData(result), AiPlateColorEntity.class);
                            if (entity != null) {
                                // Both lists are filled only when the response has at least one
                                // background color. Each option becomes a CategoryEntity of an
                                // empty string, its title and its color value. The popup opens
                                // only in this case, so an empty background list gives neither a
                                // popup nor a toast.
                                if (entity.getBg_color() != null && entity.getBg_color().size() > 0) {
                                    for (int i = 0; i < entity.getBg_color().size(); i++) {
                                        bg_color_list.add(new CategoryEntity("", entity.getBg_color().get(i).getTitle(), entity.getBg_color().get(i).getColor()));
                                    }
                                    for (int i = 0; i < entity.getFont_color().size(); i++) {
                                        font_color_list.add(new CategoryEntity("", entity.getFont_color().get(i).getTitle(), entity.getFont_color().get(i).getColor()));
                                    }
                                    if (TextUtils.equals(type, "1")) {
                                        //1-显示背景色选择框
                                        showColorDialog("1", bg_color_list);
                                    } else {
                                        //2-显示字体色选择框
                                        showColorDialog("2", font_color_list);
                                    }
                                }
                            } else {
                                ToastUtil.showShortToast("获取数据失败");
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(result));
                        }
                    }
                    // Nothing is done on error, so a failed request leaves the lists empty and the
                    // next tap on a row tries the fetch again.
                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    /**
     * 添加模版
     *
     * @param title 模版文字
     */
    private void addTemplate(String title) {
        List<NameValuePair> params = new ArrayList<>();
        // The current selection is sent with bg_title and font_title as bg_text and font_text. The
        // same values appear both in the URL pairs and as service arguments.
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("bg_color", bg_color));
        params.add(new BasicNameValuePair("font_color", font_color));
        params.add(new BasicNameValuePair("bg_text", bg_title));
        params.add(new BasicNameValuePair("font_text", font_title));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.services_create_template_data, params);
        Api.getApiService().services_create_template_data(url, title, bg_color, font_color, bg_title, font_title, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        // On any code other than "0" the server message is shown and the screen
                        // stays open, so the user can retry.
                        if (TextUtils.equals(getCode(result), "0")) {
                            submitSuccess();
                        } else {
                            ToastUtil.showShortToast(getMessage(result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, true, true, "正在加载..."));
    }


    /**
     * 修改模版
     *
     * @param title 模版文字
     */
    private void updateTemplate(String title) {
        List<NameValuePair> params = new ArrayList<>();
        // Same payload as addTemplate, with the loaded template id added as template_id.
        params.add(new BasicNameValuePair("template_id", id));
        params.add(new BasicNameValuePair("title", title));
        params.add(new BasicNameValuePair("bg_color", bg_color));
        params.add(new BasicNameValuePair("font_color", font_color));
        params.add(new BasicNameValuePair("bg_text", bg_title));
        params.add(new BasicNameValuePair("font_text", font_title));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.services_update_template_data, params);
        Api.getApiService().services_update_template_data(url, id, title, bg_color, font_color, bg_title, font_title, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        if (TextUtils.equals(getCode(result), "0")) {
                            submitSuccess();
                        } else {
                            ToastUtil.showShortToast(getMessage(result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * 提交成功
     */
    private void submitSuccess() {
        ToastUtil.showShortToast("提交成功");
        // When is_one is true, opens AddAiPlateListActivity and closes this screen. Otherwise it
        // hands result code 1026 with an empty Intent back to the caller and closes.
        if (is_one) {
            startActivity(AddAiPlateListActivity.class);
            finish();
        } else {
            setResult(1026, new Intent());
            finish();
        }
    }


    /**
     * 获取详情
     */
    private void getInfo() {
        List<NameValuePair> params = new ArrayList<>();
        // Loads the stored template for the id received in initData.
        params.add(new BasicNameValuePair("template_id", id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        String url = Api.getUrl(Api.WsMethod.services_get_template_data, params);
        Api.getApiService().services_get_template_data(url, id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String result) {
                        if (TextUtils.equals(getCode(result), "0")) {
                            AddAiPlateListEntity entity = new Gson().fromJson(getData(result), AddAiPlateListEntity.class);
                            if (entity != null) {
                                // Loaded values overwrite the selection fields, so submitting
                                // without changes resends them unchanged.
                                bg_color = entity.getBg_color();
                                bg_title = entity.getBg_text();
                                font_color = entity.getFont_color();
                                font_title = entity.getFont_text();
                                tv_bg_color.setText(bg_title);
                                v_bg_color.setVisibility(View.VISIBLE);
                                // The background swatch and preview use the outlined drawable when
                                // the title is "白色"; any other title fills them with the parsed
                                // bg_color.
                                if (TextUtils.equals(bg_title, "白色")) {
                                    v_bg_color.setBackgroundResource(R.drawable.button_gray_line_bg0);
                                } else {
                                    v_bg_color.setBackgroundColor(Color.parseColor(bg_color));
                                }
                                if (TextUtils.equals(bg_title, "白色")) {
                                    v_bg.setBackgroundResource(R.drawable.button_gray_line_bg0);
                                } else {
                                    v_bg.setBackgroundColor(Color.parseColor(bg_color));
                                }
                                // The placeholder image is hidden once a background exists,
                                // matching what changeBg does after a pick.
                                iv_bg.setVisibility(View.GONE);
                                tv_font_color.setText(font_title);
                                v_font_color.setVisibility(View.VISIBLE);
                                if (TextUtils.equals(font_title, "白色")) {
                                    v_font_color.setBackgroundResource(R.drawable.button_gray_line_bg0);
                                } else {
                                    v_font_color.setBackgroundColor(Color.parseColor(font_color));
                                }
                                // The font color is parsed for the preview text regardless of its
                                // title; only the swatch gets the outlined drawable for "白色".
                                tv_title.setTextColor(Color.parseColor(font_color));
                                // Setting the text triggers the TextWatcher from initListeners, so
                                // the preview title updates too.
                                et_title.setText(entity.getTitle());

                                // The four dots use circle_ce9_bg on a "白色" background and
                                // circle_white_bg on any other, the same rule changeBg applies.
                                rly_dian.setVisibility(View.VISIBLE);
                                if (TextUtils.equals(bg_title, "白色")) {
                                    v_dian1.setBackgroundResource(R.drawable.circle_ce9_bg);
                                    v_dian2.setBackgroundResource(R.drawable.circle_ce9_bg);
                                    v_dian3.setBackgroundResource(R.drawable.circle_ce9_bg);
                                    v_dian4.setBackgroundResource(R.drawable.circle_ce9_bg);
                                } else {
                                    v_dian1.setBackgroundResource(R.drawable.circle_white_bg);
                                    v_dian2.setBackgroundResource(R.drawable.circle_white_bg);
                                    v_dian3.setBackgroundResource(R.drawable.circle_white_bg);
                                    v_dian4.setBackgroundResource(R.drawable.circle_white_bg);
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(result));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                }, true, true, "正在加载..."));
    }


    /**
     * @param type   1-编辑背景 2-编辑字体色
     * @param colors 可选颜色列表
     */
    private void showColorDialog(String type, List<CategoryEntity> colors) {
        String title = "";
        // Only "1" means background; any other type is handled as font, both here and in changeBg.
        if (TextUtils.equals(type, "1")) {
            title = "选择背景色";
        } else {
            title = "选择字体色";
        }
        // The chosen option is passed to changeBg together with the type this popup was opened
        // for.
        SelectColorPopupWindow popupWindow = new SelectColorPopupWindow(mContext, this, title, colors);
        popupWindow.setClickListener(new SelectColorPopupWindow.ClickListener() {
            @Override
            public void onClick(String returnClassName, String returnClassId) {
                changeBg(type, returnClassName, returnClassId);
            }
        });
    }

    /**
     * @param type        1-编辑背景 2-编辑字体色
     * @param returnTitle 颜色名称
     * @param returnColor 颜色值
     */
    private void changeBg(String type, String returnTitle, String returnColor) {
        // Updates only the half of the selection matching type, then re-styles the shared preview
        // dots.
        if (TextUtils.equals(type, "1")) {
            bg_color = returnColor;
            bg_title = returnTitle;
            tv_bg_color.setText(returnTitle);
            v_bg_color.setVisibility(View.VISIBLE);
            if (TextUtils.equals(bg_title, "白色")) {
                v_bg_color.setBackgroundResource(R.drawable.button_gray_line_bg0);
            } else {
                v_bg_color.setBackgroundColor(Color.parseColor(bg_color));
            }
            if (TextUtils.equals(bg_title, "白色")) {
                v_bg.setBackgroundResource(R.drawable.button_gray_line_bg0);
            } else {
                v_bg.setBackgroundColor(Color.parseColor(bg_color));
            }
            iv_bg.setVisibility(View.GONE);
        } else {
            font_color = returnColor;
            font_title = returnTitle;
            tv_font_color.setText(returnTitle);
            v_font_color.setVisibility(View.VISIBLE);
            if (TextUtils.equals(font_title, "白色")) {
                v_font_color.setBackgroundResource(R.drawable.button_gray_line_bg0);
            } else {
                v_font_color.setBackgroundColor(Color.parseColor(font_color));
            }
            // An unparseable font color makes Color.parseColor throw here, after font_color has
            // already been stored.
            tv_title.setTextColor(Color.parseColor(font_color));
        }
        // The dots follow the current bg_title even when only the font changed. For example, if
        // bg_title is "白色", all four get circle_ce9_bg; if it is any other value, including the
        // still-empty initial one, they get circle_white_bg.
        rly_dian.setVisibility(View.VISIBLE);
        if (TextUtils.equals(bg_title, "白色")) {
            v_dian1.setBackgroundResource(R.drawable.circle_ce9_bg);
            v_dian2.setBackgroundResource(R.drawable.circle_ce9_bg);
            v_dian3.setBackgroundResource(R.drawable.circle_ce9_bg);
            v_dian4.setBackgroundResource(R.drawable.circle_ce9_bg);
        } else {
            v_dian1.setBackgroundResource(R.drawable.circle_white_bg);
            v_dian2.setBackgroundResource(R.drawable.circle_white_bg);
            v_dian3.setBackgroundResource(R.drawable.circle_white_bg);
            v_dian4.setBackgroundResource(R.drawable.circle_white_bg);
        }
    }
}
