/*
 * Runs the screen for filing an arbitration request on one auction order. It loads the order's car
 * and settlement figures for display. It also lets the user describe four dispute categories, each
 * with text and up to nine photos, and submits them as one JSON array. Photos go from the
 * PictureSelector gallery in openPic into a category's GridImageAdapter, and each photo's URL,
 * either already remote or returned by uploadFile, is stored in that category's URL list at the
 * photo's grid position. An integer type from 1 to 4 picks the category in every shared helper and
 * links its adapter, URL list and upload counter. submit reads the lists and text fields only when
 * tapped, so it sends whatever uploads have finished by then.
 */
package com.dratevo.car.main.tab5.carArbitrate.add;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.gson.Gson;
import com.dratevo.car.App;
import com.dratevo.car.R;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseActivity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.BaseView;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.NumEntity;
import com.dratevo.car.entity.OrderSettleInfoEntity;
import com.dratevo.car.main.tab1.dialog.PermissionDialog;
import com.dratevo.car.utils.ActivityStartUtils;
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
import com.dratevo.car.widght.pictureSelector.GridImageAdapter;
import com.dratevo.car.widght.pictureSelector.ImageInfoEntity;
import com.dratevo.car.widght.pictureSelector.PictureStyleUtils;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 申请仲裁页面
 */
public class CarArbitrateAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Title bar that initImmersionBar places under the status bar and gives a white back arrow
     * that closes the screen.
     */
    @BindView(R.id.mToolbar)
    Toolbar mToolbar;
    @BindView(R.id.mTvTitle)
    TextView mTvTitle;

    /**
     * Bottom bar that the keyboard listener in initImmersionBar hides while the soft keyboard is
     * up and shows again when it closes.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    /**
     * 车辆信息
     */
    //机构名称
    @BindView(R.id.tv_institution_name)
    TextView tv_institution_name;
    //车牌
    @BindView(R.id.tv_plate)
    TextView tv_plate;
    //车型车系
    @BindView(R.id.tv_car_name)
    TextView tv_car_name;
    //封面图
    @BindView(R.id.iv_cover)
    ImageView iv_cover;
    //车牌首次登记/表显公里数/车辆所在地
    @BindView(R.id.tv_label)
    TextView tv_label;

    /**
     * 成交信息
     */
    //拍卖编号
    @BindView(R.id.tv_auction_car_no)
    TextView tv_auction_car_no;
    //成交价
    @BindView(R.id.tv_deal_price)
    TextView tv_deal_price;
    //佣金
    @BindView(R.id.tv_commission)
    TextView tv_commission;
    //服务费
    @BindView(R.id.tv_auction_amount)
    TextView tv_auction_amount;
    //车款合计
    @BindView(R.id.tv_total_amount)
    TextView tv_total_amount;

    //车型
    @BindView(R.id.rv_che_xin)
    RecyclerView rv_che_xin;
    /**
     * Text sent as "contents" of the first JSON entry, whose category_name is 车型争议; submit trims
     * it and sends an empty string when blank.
     */
    @BindView(R.id.et_chexing)
    EditText et_chexing;

    //车况
    @BindView(R.id.rv_che_kuang)
    RecyclerView rv_che_kuang;
    /**
     * Text sent as "contents" of the second JSON entry, 车况争议, trimmed by submit.
     */
    @BindView(R.id.et_chekuang)
    EditText et_chekuang;

    //手续
    @BindView(R.id.rv_shouxu)
    RecyclerView rv_shouxu;
    /**
     * Text sent as "contents" of the third JSON entry, 手续争议, trimmed by submit.
     */
    @BindView(R.id.et_shoxu)
    EditText et_shoxu;

    //其他
    @BindView(R.id.rv_other)
    RecyclerView rv_other;
    /**
     * Text sent as "contents" of the fourth JSON entry, 其他争议, trimmed by submit.
     */
    @BindView(R.id.et_other)
    EditText et_other;



    /**
     * One adapter per category: type 1 uses chexingAdapter, 2 chekuangAdapter, 3 shouxuAdapter and
     * 4 otherAdapter. The size of getData is the number that the matching upload counter must
     * reach before the progress dialog closes.
     */
    private GridImageAdapter chexingAdapter;
    private GridImageAdapter chekuangAdapter;
    private GridImageAdapter shouxuAdapter;
    private GridImageAdapter otherAdapter;

    /**
     * Caps both the grid and the gallery pick. The gallery is seeded with the photos already
     * chosen, so nine is the total per category, not nine more per pick.
     */
    private int MAX_PIC = 9;//上传图片的最多张数
    /**
     * Column count for each grid's layout manager and spacing decoration; the gallery sets its own
     * column count with a literal 3.
     */
    private int spanCount = 3;//图片每行的个数

    /**
     * Gap given to GridSpacingItemDecoration; with includeEdge false it is applied between cells
     * only, not on the outer edges.
     */
    private int spacing = 10;//图片的间距
    private boolean includeEdge = false;

    private List<ImageInfoEntity> mChexingList = null;
    private List<ImageInfoEntity> mChekuangList = null;
    private List<ImageInfoEntity> mShouxugList = null;
    private List<ImageInfoEntity> mOtherList = null;


    /**
     * Both are read from Intent extras in initData and stay null if the extra is missing. order_id
     * is sent as auction_order_id and to the settlement lookup; arbitrate_type "2" makes a
     * successful submit return a result instead of opening the details screen.
     */
    private String order_id = "";
    private String arbitrate_type = "";

    /**
     * Cleared and rebuilt by every submit from the current text fields and URL lists.
     */
    private String detail_json = "";

    /**
     * Each counter holds how many photos of its category have a known URL, either already remote
     * or uploaded. onResult resets it to 0, and reaching the adapter's size closes the progress
     * dialog. The URL list beside it keeps grid order, with a placeholder for each pending upload.
     */
    private int mChexingCount = 0;
    /**
     * onResult replaces this list object, not just its contents; uploadFile compares list identity
     * to ignore responses that belong to an older selection.
     */
    private List<String> mChexinUrls = new ArrayList<>();

    private int mChekuangCount = 0;
    private List<String> mChekuangUrls = new ArrayList<>();

    private int mShouxuCount = 0;
    private List<String> mShouxuUrls = new ArrayList<>();

    private int mOtherCount = 0;
    private List<String> mOtherUrls = new ArrayList<>();

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.titleBar(mToolbar)
                .keyboardEnable(true)
                .setOnKeyboardListener((isPopup, keyboardHeight) -> {
                    // Follows the keyboard state reported by the immersion bar, so the bottom bar
                    // is gone while typing in the four text fields.
                    if (isPopup) {
                        ll_bottom.setVisibility(View.GONE);
                    } else {
                        ll_bottom.setVisibility(View.VISIBLE);
                    }
                })
                .statusBarDarkFont(false, 0.2f)
                .init();

        mToolbar.setNavigationIcon(R.mipmap.icon_back_white);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Title text is set in code, so the layout's own title text is not shown.
        mTvTitle.setText("申请仲裁");
        mTvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.white));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tab5_car_arbitrate_add;
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter or base view is used; the settlement lookup and submit call their services
        // directly.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    /**
     * Builds the four photo grids the same way. Each set call must run before any add tile can be
     * tapped, because openPic and the upload callbacks read the adapter fields it assigns.
     */
    @Override
    public void initViews() {
        setChexingPicView();
        setChekuangPicView();
        setShouxuPicView();
        setOtherPicView();
    }

    @Override
    public void initData() {
        order_id = getIntent().getStringExtra("order_id");
        arbitrate_type = getIntent().getStringExtra("arbitrate_type");

        // Needs order_id to be set first, since the lookup sends it.
        getSettleInfo();
    }

    @Override
    public void initListeners() {

    }


    @Override
    public void onClick(View v) {
        // Only the submit button is handled here.
        switch (v.getId()) {
            case R.id.tv_submit:
                // submit runs only when DoubleUtils.isFastDoubleClick returns false, which keeps a
                // quick second tap from sending a second request.
                if (!DoubleUtils.isFastDoubleClick()) {
                    submit();
                }
                break;
        }
    }

    /**
     * Sends one image, given as the base64 text built in onResult, and writes the returned URL
     * into the category's list. type picks the list, counter and adapter, as in getUrls.
     */
    private void uploadFile(String url,int type) {
        List<String> urls = getUrls(type);
        // new String() makes a distinct object, so the identity test in indexOfSlot finds this
        // upload's own entry even when other placeholders hold equal text.
        String slot = new String();
        // Reserving the entry now, in the order onResult walks the photos, keeps URL positions
        // equal to grid positions however the responses arrive.
        urls.add(slot);
        PostUrlUtils.uploadFile(mContext, url, new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {
                // If onResult has since put a new list in the field, this response belongs to an
                // earlier selection and is dropped without touching counters.
                if (urls != getUrls(type)) {
                    return;
                }
                // pos is -1 when a preview delete already removed the placeholder; the URL is then
                // not stored, but the counter below still advances.
                int pos = indexOfSlot(urls, slot);
                if (pos >= 0) {
                    urls.set(pos, response);
                }
                // For example, with three photos where one was already remote, the counter is 1
                // after onResult, and the second successful upload brings it to 3 and closes the
                // dialog.
                if (type == 1) {
                    mChexingCount = mChexingCount + 1;
                    if (mChexingCount == chexingAdapter.getData().size()) {
                        dismissProgressDialog();
                    }
                } else if (type == 2) {
                    mChekuangCount = mChekuangCount + 1;
                    if (mChekuangCount == chekuangAdapter.getData().size()) {
                        dismissProgressDialog();
                    }
                } else if (type == 3) {
                    mShouxuCount = mShouxuCount + 1;
                    if (mShouxuCount == shouxuAdapter.getData().size()) {
                        dismissProgressDialog();
                    }
                } else if (type == 4) {
                    mOtherCount = mOtherCount + 1;
                    if (mOtherCount == otherAdapter.getData().size()) {
                        dismissProgressDialog();
                    }
                }
            }

            @Override
            public void onSuccess() {

            }

            @Override
            public void onError() {
                // A failure from an older selection is ignored for the same reason as in
                // onSuccess.
                if (urls != getUrls(type)) {
                    return;
                }
                int pos = indexOfSlot(urls, slot);
                if (pos >= 0) {
                    // Removes the placeholder and the photo at the same position, so later URL and
                    // grid positions stay aligned after the shift.
                    urls.remove(pos);
                    GridImageAdapter adapter = type == 1 ? chexingAdapter : type == 2 ? chekuangAdapter : type == 3 ? shouxuAdapter : otherAdapter;
                    adapter.remove(pos);
                    adapter.notifyItemRemoved(pos);
                }
                ToastUtil.showShortToast("图片上传失败");
                // The dialog closes on the first failure even if other uploads of the batch are
                // still running.
                dismissProgressDialog();
            }
        });
    }

    private List<String> getUrls(int type) {
        // Any type other than 1, 2 or 3 maps to the other-category list.
        return type == 1 ? mChexinUrls : type == 2 ? mChekuangUrls : type == 3 ? mShouxuUrls : mOtherUrls;
    }

    private int indexOfSlot(List<String> urls, String slot) {
        for (int i = 0; i < urls.size(); i++) {
            // Compares references, not text, so only the exact placeholder object passed in
            // matches.
            if (urls.get(i) == slot) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Builds detail_json from the four categories and posts it together with the order, arbitrate
     * type and user id. There is no check that any text or photo was given, so empty categories
     * are sent with empty strings.
     */
    private void submit() {
        detail_json = "";
        String chexingStr = et_chexing.getText().toString().trim();
        String chekuangStr = et_chekuang.getText().toString().trim();
        String shouxuStr = et_shoxu.getText().toString().trim();
        String otherStr = et_other.getText().toString().trim();

        JSONArray jsonArray = new JSONArray();
        // The loop index fixes the order of the four entries: 0 is 车型争议, 1 车况争议, 2 手续争议 and 3
        // 其他争议.
        for (int i = 0; i < 4; i++) {
            JSONObject jsonObject = new JSONObject();
            try {
                if (i == 0) {
                    jsonObject.put("category_name", "车型争议");
                    jsonObject.put("contents", chexingStr);

                    // Joins the URLs with ";". For example, ["a","b"] first becomes "a;b;" and the
                    // substring drops the last character to give "a;b"; an empty list stays "".
                    String pic_url = "";
                    if (mChexinUrls.size() > 0) {
                        String mUrls = "";
                        for (int j = 0; j < mChexinUrls.size(); j++) {
                            String url = mChexinUrls.get(j);
                            mUrls = mUrls + url + ";";
                        }
                        pic_url = mUrls.substring(0, mUrls.length() - 1);
                    }
                    // Any placeholder whose upload has not finished is still empty text, so it
                    // appears as an empty piece between the separators.
                    jsonObject.put("pic_url", pic_url);
                } else if (i == 1) {
                    jsonObject.put("category_name", "车况争议");
                    jsonObject.put("contents", chekuangStr);

                    String pic_url = "";
                    if (mChekuangUrls.size() > 0) {
                        String mUrls = "";
                        for (int j = 0; j < mChekuangUrls.size(); j++) {
                            String url = mChekuangUrls.get(j);
                            mUrls = mUrls + url + ";";
                        }
                        pic_url = mUrls.substring(0, mUrls.length() - 1);
                    }
                    jsonObject.put("pic_url", pic_url);
                } else if (i == 2) {
                    jsonObject.put("category_name", "手续争议");
                    jsonObject.put("contents", shouxuStr);

                    String pic_url = "";
                    if (mShouxuUrls.size() > 0) {
                        String mUrls = "";
                        for (int j = 0; j < mShouxuUrls.size(); j++) {
                            String url = mShouxuUrls.get(j);
                            mUrls = mUrls + url + ";";
                        }
                        pic_url = mUrls.substring(0, mUrls.length() - 1);
                    }
                    jsonObject.put("pic_url", pic_url);
                } else if (i == 3) {
                    jsonObject.put("category_name", "其他争议");
                    jsonObject.put("contents", otherStr);

                    String pic_url = "";
                    if (mOtherUrls.size() > 0) {
                        String mUrls = "";
                        for (int j = 0; j < mOtherUrls.size(); j++) {
                            String url = mOtherUrls.get(j);
                            mUrls = mUrls + url + ";";
                        }
                        pic_url = mUrls.substring(0, mUrls.length() - 1);
                    }
                    jsonObject.put("pic_url", pic_url);
                }
                // The entry is added only if every put before it succeeded; the catch just prints
                // the stack trace, so a failed entry is left out of the array.
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        detail_json = jsonArray.toString();
        // Logs the full JSON at error level under the tag "detail_json = ".
        Log.e("detail_json = ", detail_json);

        // These pairs only feed Api.getUrl to build the request URL; the same four values are also
        // passed to arbitrate_create_data as separate arguments.
        List<NameValuePair> pairList = new ArrayList<>();
        pairList.add(new BasicNameValuePair("auction_order_id", order_id));
        pairList.add(new BasicNameValuePair("arbitrate_type", arbitrate_type));
        pairList.add(new BasicNameValuePair("detail_json", detail_json));
        pairList.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));

        Api.getApiService().arbitrate_create_data(Api.getUrl(Api.WsMethod.arbitrate_create_data, pairList),order_id,arbitrate_type,detail_json,App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(mContext, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String response) {
                        // Code "0" is success; any other code shows the server's message and
                        // leaves the form open for another try.
                        String code = getCode(response);
                        if (TextUtils.equals(code, "0")) {
                            // If the data part parses to null, nothing further happens: no toast
                            // and the screen stays open.
                            NumEntity mNumEntity = new Gson().fromJson(getData(response), NumEntity.class);
                            if (null != mNumEntity) {
                                ToastUtil.showShortToast("提交成功");
                                // Sets the App order-edit flag to "1" before this screen closes.
                                App.setOrderEdit("1");
                                // Type "2" returns the new arbitration id to the caller under the
                                // extra auction_dealarbitrate_id with result code 1026. Any other
                                // type opens the details screen for that id. Both paths finish, so
                                // Back does not return to the filled form.
                                if (TextUtils.equals(arbitrate_type, "2")) {
                                    Intent intent = new Intent();
                                    intent.putExtra("auction_dealarbitrate_id", mNumEntity.getId());
                                    setResult(1026, intent);
                                    finish();
                                } else {
                                    ActivityStartUtils.startCarArbitrateDetails(mContext, mNumEntity.getId());
                                    finish();
                                }
                            }
                        } else {
                            ToastUtil.showShortToast(getMessage(response));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Fetches settlement info for order_id, with an empty second argument, and fills the car and
     * deal views. The error and no-argument callbacks are empty, so on failure the views keep
     * their layout defaults.
     */
    private void getSettleInfo() {
        PostUrlUtils.getOrderSettleInfo(mContext, order_id, "", new PostUrlCallBack() {
            @Override
            public void onSuccess(String response) {
                OrderSettleInfoEntity mOrderInfoEntity = new Gson().fromJson(getData(response), OrderSettleInfoEntity.class);
                if (null != mOrderInfoEntity) {
                    // The auction and car parts of the response are used without null checks.
                    tv_institution_name.setText(mOrderInfoEntity.getAuction().getInstitution_name());
                    tv_plate.setText(mOrderInfoEntity.getCar().getPlate());
                    tv_car_name.setText(mOrderInfoEntity.getCar().getCar_name());

                    // Loads the cover with centre crop and 3dp rounded corners, and falls back to
                    // the default list icon when loading fails.
                    GlideApp.with(mContext).load(mOrderInfoEntity.getCar().getPic_url())
                            .transform(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(3)))
                            .error(R.mipmap.icon_default_list)
                            .into(iv_cover);

                    // Joins first registration date, kilometers and city with "/", so values A, B
                    // and C show as "A/B/C".
                    tv_label.setText(mOrderInfoEntity.getCar().getPlate_first_date() + "/" + mOrderInfoEntity.getCar().getKilometers() + "/" + mOrderInfoEntity.getCar().getAuction_place_city_name());

                    tv_auction_car_no.setText(mOrderInfoEntity.getCar().getAuction_car_no());

                    tv_deal_price.setText(mOrderInfoEntity.getDeal_price());
                    tv_commission.setText(mOrderInfoEntity.getCommission());
                    tv_auction_amount.setText(mOrderInfoEntity.getAuction_amount());
                    // Only the total gets the "¥" prefix; deal price, commission and service
                    // amount are shown exactly as received.
                    tv_total_amount.setText("¥" + mOrderInfoEntity.getTotal_amount());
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
     * 初始化车型图片选择
     */
    private void setChexingPicView() {
        //下面添加图片按钮
        mChexingList = new ArrayList<>();
        // Starts the list with one ImageInfoEntity built with true.
        mChexingList.add(new ImageInfoEntity(true));

        // Vertical grid with spanCount columns, three photos per row.
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
        rv_che_xin.setLayoutManager(manager);
        // Adds the spacing decoration only once, so calling this again does not stack a second gap
        // onto each cell.
        if (rv_che_xin.getItemDecorationCount() == 0) {
            rv_che_xin.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        }

        //创建适配器
        chexingAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (App.is_read_write()) {
                    openPic(1);
                } else {
                    showHintDialog(1);
                }
            }
        });
        // Tapping a photo opens a full-screen preview of all selected photos, starting at the
        // tapped position.
        chexingAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> mSelectList = chexingAdapter.getData();
            if (mSelectList.size() > 0) {
                //点击预览查看大图
                PictureSelector.create(CarArbitrateAddActivity.this)
                        .openPreview()
                        .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                                // Deleting in the preview also removes the item from this
                                // category's grid and its uploaded URL from what is submitted.
                                // The removal goes through the adapter so the grid animates only
                                // that position.
                                chexingAdapter.remove(position);
                                if (position < mChexinUrls.size()) mChexinUrls.remove(position);
                                chexingAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }
                        })
                        .startActivityPreview(position, true, (ArrayList<LocalMedia>) mSelectList);
            }
        });
        //设置限制显示图片的个数
        chexingAdapter.setSelectMax(MAX_PIC);
        // The adapter is attached last, after its listeners and the nine-photo limit are set.
        rv_che_xin.setAdapter(chexingAdapter);
    }

    /**
     * 初始化车况图片选择
     */
    private void setChekuangPicView() {
        //下面添加图片按钮
        mChekuangList = new ArrayList<>();
        mChekuangList.add(new ImageInfoEntity(true));

        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
        rv_che_kuang.setLayoutManager(manager);
        if (rv_che_kuang.getItemDecorationCount() == 0) {
            rv_che_kuang.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        }

        //创建适配器
        chekuangAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (App.is_read_write()) {
                    openPic(2);
                } else {
                    showHintDialog(2);
                }
            }
        });
        // The preview works as in setChexingPicView, acting on the second category's adapter and
        // URL list.
        chekuangAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> mSelectList = chekuangAdapter.getData();
            if (mSelectList.size() > 0) {
                //点击预览查看大图
                PictureSelector.create(CarArbitrateAddActivity.this)
                        .openPreview()
                        .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                                chekuangAdapter.remove(position);
                                // The bound check skips the URL list when it holds fewer entries
                                // than the grid, so the remove cannot throw; deleting a pending
                                // placeholder makes its later upload response find no slot.
                                if (position < mChekuangUrls.size()) mChekuangUrls.remove(position);
                                chekuangAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }
                        })
                        .startActivityPreview(position, true, (ArrayList<LocalMedia>) mSelectList);
            }
        });
        //设置限制显示图片的个数
        chekuangAdapter.setSelectMax(MAX_PIC);
        rv_che_kuang.setAdapter(chekuangAdapter);
    }

    /**
     * 初始化手续图片选择
     */
    private void setShouxuPicView() {
        //下面添加图片按钮
        mShouxugList = new ArrayList<>();
        mShouxugList.add(new ImageInfoEntity(true));

        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
        rv_shouxu.setLayoutManager(manager);
        if (rv_shouxu.getItemDecorationCount() == 0) {
            rv_shouxu.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        }

        //创建适配器
        shouxuAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (App.is_read_write()) {
                    openPic(3);
                } else {
                    showHintDialog(3);
                }
            }
        });
        shouxuAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> mSelectList = shouxuAdapter.getData();
            if (mSelectList.size() > 0) {
                //点击预览查看大图
                PictureSelector.create(CarArbitrateAddActivity.this)
                        .openPreview()
                        .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                                shouxuAdapter.remove(position);
                                // Same bounded removal as in the other categories, keeping shouxu
                                // URLs aligned with the grid.
                                if (position < mShouxuUrls.size()) mShouxuUrls.remove(position);
                                shouxuAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }
                        })
                        .startActivityPreview(position, true, (ArrayList<LocalMedia>) mSelectList);
            }
        });
        //设置限制显示图片的个数
        shouxuAdapter.setSelectMax(MAX_PIC);
        rv_shouxu.setAdapter(shouxuAdapter);
    }

    /**
     * 初始化其他图片选择
     */
    private void setOtherPicView() {
        //下面添加图片按钮
        mOtherList = new ArrayList<>();
        mOtherList.add(new ImageInfoEntity(true));

        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount, RecyclerView.VERTICAL, false);
        rv_other.setLayoutManager(manager);
        if (rv_other.getItemDecorationCount() == 0) {
            rv_other.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, includeEdge));
        }

        //创建适配器
        otherAdapter = new GridImageAdapter(this, new GridImageAdapter.onAddPicClickListener() {
            @Override
            public void onAddPicClick() {
                if (App.is_read_write()) {
                    openPic(4);
                } else {
                    showHintDialog(4);
                }
            }
        });
        otherAdapter.setOnItemClickListener((view, position) -> {
            List<LocalMedia> mSelectList = otherAdapter.getData();
            if (mSelectList.size() > 0) {
                //点击预览查看大图
                PictureSelector.create(CarArbitrateAddActivity.this)
                        .openPreview()
                        .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public void onPreviewDelete(int position) {
                                otherAdapter.remove(position);
                                // Same bounded removal as in the other categories, keeping
                                // other-category URLs aligned with the grid.
                                if (position < mOtherUrls.size()) mOtherUrls.remove(position);
                                otherAdapter.notifyItemRemoved(position);
                            }

                            @Override
                            public boolean onLongPressDownload(Context context, LocalMedia media) {
                                return false;
                            }
                        })
                        .startActivityPreview(position, true, (ArrayList<LocalMedia>) mSelectList);
            }
        });
        //设置限制显示图片的个数
        otherAdapter.setSelectMax(MAX_PIC);
        rv_other.setAdapter(otherAdapter);
    }

    /**
     * Explains why storage access is needed; agreeing opens the gallery for the same type that was
     * tapped.
     */
    private void showHintDialog(int type) {
        PermissionDialog permissionDialog = new PermissionDialog(mContext, "访问相册中的图片或视频,需要您同意APP获取存储空间权限");
        permissionDialog.setClickListener(new PermissionDialog.ClickListener() {
            @Override
            public void onClick() {
                // Stores "1" as the write-permission preference before the gallery opens.
                PreferencesManager.getInstance().setIs_Write_Permission("1");
                openPic(type);
            }
        });
        permissionDialog.show();
    }

    /**
     * Opens the image gallery for one category and turns its result into that category's grid and
     * URL list. type must be 1 to 4; any other value leaves mAdapter null.
     */
    private void openPic(int type) {
        GridImageAdapter mAdapter = null;
        switch (type) {
            case 1:
                mAdapter = chexingAdapter;
                break;
            case 2:
                mAdapter = chekuangAdapter;
                break;
            case 3:
                mAdapter = shouxuAdapter;
                break;
            case 4:
                mAdapter = otherAdapter;
                break;
        }

        PictureSelector.create(CarArbitrateAddActivity.this)
                //只选择图片
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setSelectorUIStyle(PictureStyleUtils.getPictureSelectorStyle(mContext))
                .isMaxSelectEnabledMask(true)
                .setMaxSelectNum(MAX_PIC)// 最大图片选择数量
                .setImageSpanCount(3)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 设置屏幕显示方向
                .isPreviewImage(true)//是否可预览图片
                .isDisplayCamera(true)//是否显示拍照按钮
                .setCameraImageFormat(".jpeg")//设置相机拍照图片保存格式后缀
                .setCameraVideoFormat(".mp4")//设置相机拍照视频保存格式后缀
                .isGif(false)// 是否显示gif图片
                .setSelectedData(mAdapter.getData())//添加之前已选择过的数据 （主要用于图片选择）
                .setCompressEngine(new ImageFileCropUtils.CompressEngine())// 设置压缩引擎
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // The four branches are the same apart from the adapter, counter and URL
                        // list they use for types 1 to 4.
                        if (type == 1) {
                            // The dialog is shown before the uploads start and is closed either
                            // when the counter reaches the photo count or on the first failed
                            // upload.
                            initProgressDialog(null, true, "正在上传图片");
                            showProgressDialog();
                            chexingAdapter.setList(result);
                            chexingAdapter.notifyDataSetChanged();
                            // Resets the counter and puts a fresh list object in the field;
                            // responses still arriving for the previous selection see a different
                            // list in uploadFile and are ignored.
                            mChexingCount = 0;
                            mChexinUrls = new ArrayList<>();
                            if (chexingAdapter.getData().size() > 0) {
                                for (LocalMedia localMedia : chexingAdapter.getData()) {
                                    String url = localMedia.getCompressPath();

                                    // A path starting with "http" is a photo that is already
                                    // remote, so its URL is stored and counted right away with no
                                    // upload.
                                    if (url.startsWith("http")) {
                                        mChexingCount = mChexingCount + 1;
                                        mChexinUrls.add(url);
                                        // This closes the dialog here only when every photo was
                                        // already remote, since uploads add to the count later.
                                        if (mChexingCount == chexingAdapter.getData().size()) {
                                            dismissProgressDialog();
                                        }
                                    } else {
                                        // Local photos are sent as base64 text; uploadFile
                                        // reserves their slot at once, so URL order matches grid
                                        // order.
                                        String base64 = StringUtils.imageToBase64(url);
                                        uploadFile(base64,type);
                                    }
                                }
                            }
                        } else if (type == 2) {
                            initProgressDialog(null, true, "正在上传图片");
                            showProgressDialog();
                            chekuangAdapter.setList(result);
                            chekuangAdapter.notifyDataSetChanged();
                            // Same reset as for type 1, applied to the second category's counter
                            // and list.
                            mChekuangCount = 0;
                            mChekuangUrls = new ArrayList<>();
                            if (chekuangAdapter.getData().size() > 0) {
                                for (LocalMedia localMedia : chekuangAdapter.getData()) {
                                    String url = localMedia.getCompressPath();
                                    // Remote photos are counted at once, and local ones go to
                                    // uploadFile as base64 with type 2.
                                    if (url.startsWith("http")) {
                                        mChekuangCount = mChekuangCount + 1;
                                        mChekuangUrls.add(url);
                                        if (mChekuangCount == chekuangAdapter.getData().size()) {
                                            dismissProgressDialog();
                                        }
                                    } else {
                                        String base64 = StringUtils.imageToBase64(url);
                                        uploadFile(base64,type);
                                    }
                                }
                            }
                        } else if (type == 3) {
                            initProgressDialog(null, true, "正在上传图片");
                            showProgressDialog();
                            shouxuAdapter.setList(result);
                            shouxuAdapter.notifyDataSetChanged();
                            // Same reset as for type 1, applied to the third category's counter
                            // and list.
                            mShouxuCount = 0;
                            mShouxuUrls = new ArrayList<>();
                            if (shouxuAdapter.getData().size() > 0) {
                                for (LocalMedia localMedia : shouxuAdapter.getData()) {
                                    String url = localMedia.getCompressPath();
                                    // Remote photos are counted at once, and local ones go to
                                    // uploadFile as base64 with type 3.
                                    if (url.startsWith("http")) {
                                        mShouxuCount = mShouxuCount + 1;
                                        mShouxuUrls.add(url);
                                        if (mShouxuCount == shouxuAdapter.getData().size()) {
                                            dismissProgressDialog();
                                        }
                                    } else {
                                        String base64 = StringUtils.imageToBase64(url);
                                        uploadFile(base64,type);
                                    }
                                }
                            }
                        } else if (type == 4) {
                            initProgressDialog(null, true, "正在上传图片");
                            showProgressDialog();
                            otherAdapter.setList(result);
                            otherAdapter.notifyDataSetChanged();
                            // Same reset as for type 1, applied to the fourth category's counter
                            // and list.
                            mOtherCount = 0;
                            mOtherUrls = new ArrayList<>();
                            if (otherAdapter.getData().size() > 0) {
                                for (LocalMedia localMedia : otherAdapter.getData()) {
                                    String url = localMedia.getCompressPath();
                                    // Remote photos are counted at once, and local ones go to
                                    // uploadFile as base64 with type 4.
                                    if (url.startsWith("http")) {
                                        mOtherCount = mOtherCount + 1;
                                        mOtherUrls.add(url);
                                        if (mOtherCount == otherAdapter.getData().size()) {
                                            dismissProgressDialog();
                                        }
                                    } else {
                                        String base64 = StringUtils.imageToBase64(url);
                                        uploadFile(base64,type);
                                    }
                                }
                            }
                        }
                    }

                    // Closing the gallery without choosing leaves the grid, counter and URL list
                    // as they were.
                    @Override
                    public void onCancel() {

                    }
                });
    }
}
