/*
 * Wraps each server call made through Api.getApiService() in a static helper that builds the
 * request, subscribes, and reports back through a PostUrlCallBack. Each request helper puts its
 * fields in a NameValuePair list for Api.getUrl and passes the same values again as service
 * arguments, most with App.getAppUserId() added. Replies arrive as raw JSON strings on the main
 * thread, where getCode compares the code member with "0". On success, onSuccess gets the raw
 * reply, one field parsed from data, or nothing. Non-zero codes and failed requests call onError,
 * and most non-zero cases also toast the server message.
 */
package com.dratevo.car.utils.post;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dratevo.car.App;
import com.dratevo.car.api.Api;
import com.dratevo.car.base.BaseListEntity;
import com.dratevo.car.base.BasePresenter;
import com.dratevo.car.base.ObserverResponseListener;
import com.dratevo.car.base.ProgressObserver;
import com.dratevo.car.entity.AddAiPlateListEntity;
import com.dratevo.car.entity.CouponAllEntity;
import com.dratevo.car.entity.NumEntity;
import com.dratevo.car.entity.UploadEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明：p请求相关
 */

public class PostUrlUtils {
    /**
     * Asks for an SMS code for phone under smsType. This helper and uploadFile are the only ones
     * that send no app_user_id. onSuccess takes no argument.
     */
    public static void sendCode(Context context, String smsType, String phone, PostUrlCallBack callBack) {
        // The list feeds Api.getUrl, and the same two values also go to sms_send_sms as arguments,
        // so a new field has to be added in both places to keep them matching.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("sms_type", smsType));
        params.add(new BasicNameValuePair("phone", phone));
        // subscribeOn and unsubscribeOn keep the network work on the io scheduler. observeOn moves
        // onNext and onError to the Android main thread, which is where the callback and ToastUtil
        // calls below run.
        Api.getApiService().sms_send_sms(Api.getUrl(Api.WsMethod.sms_send_sms, params), smsType, phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        // getCode strips quotes from the code member, so {"code":"0"} and
                        // {"code":0} both give "0" and succeed, while {"code":1} gives "1" and
                        // takes the error branch.
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess();
                        } else {
                            // onError runs before the toast, so the caller's error handling
                            // happens first. The toast text is the message member, read through
                            // getMessage.
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    // The Throwable is dropped, so the caller only learns that the request failed,
                    // and no toast is shown on this path.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }


    /**
     * Checks code for phone and the current user. Unlike sendCode, a non-zero code calls onError
     * with no toast, so any message to the user is up to the caller.
     */
    public static void checkCode(Context context, String phone, String code, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("phone", phone));
        params.add(new BasicNameValuePair("code", code));
        // App.getAppUserId() is read here and again in the service call, and both reads go into
        // the same request.
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The arguments follow the params order: phone, code, then the user id.
        Api.getApiService().sms_check_code(Api.getUrl(Api.WsMethod.sms_check_code,
                        params), phone, code, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        // Only code "0" calls onSuccess, with no argument, and the reply body is
                        // not passed on.
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess();
                        } else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request and a rejected code both end in onError here, so the
                        // caller can't tell them apart.
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Sets a follow state and hands is_follow from data to onSuccess. If code is "0" but data
     * parses to null, neither callback runs. A failed request calls onError.
     */
    public static void setFollow(Context context, String followType, String eventId, PostUrlCallBack callBack) {
        // Sends follow_type, event_id and the user id, and reports back only the is_follow value
        // that the server returns.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("follow_type", followType));
        params.add(new BasicNameValuePair("event_id", eventId));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().user_create_follow_data(Api.getUrl(Api.WsMethod.user_create_follow_data,
                        params), followType, eventId, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            // getData returns data as JSON text. A data of JSON null becomes the
                            // text "null", which Gson turns back into null, so entity can be null
                            // even when the code is "0".
                            NumEntity entity = new Gson().fromJson(getData(bean), NumEntity.class);
                            if (entity != null) {
                                callBack.onSuccess(entity.getIs_follow());
                            }
                        } else {
                            callBack.onError();
                            // The toast comes after onError, as in the other helpers that toast.
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    // Passes a transport failure on to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Hands the whole raw reply, not just data, to onSuccess, and the caller parses it. A failed
     * request calls onError.
     */
    public static void getHomeCity(Context context, PostUrlCallBack callBack) {
        // The user id is the only field sent.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().home_get_location(Api.getUrl(Api.WsMethod.home_get_location,
                        params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    // Passes a failed request on to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * The parsed user is stored through App.saveAsPerson before onSuccess runs, so the callback
     * already sees the new data through App. A failed request calls onError.
     */
    public static void getUserData(Context context, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().user_get_data(Api.getUrl(Api.WsMethod.user_get_data,
                        params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            // If data is JSON null, getData gives "null" and entity is null. No
                            // null check follows, so that null goes to App.saveAsPerson and
                            // onSuccess still runs.
                            UserEntity entity = new Gson().fromJson(getData(bean), UserEntity.class);
                            App.saveAsPerson(entity);
                            callBack.onSuccess();
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    // Passes a failed request on to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Passes the raw reply on success. A non-zero code calls onError without a toast, and a failed
     * request calls onError too.
     */
    public static void getBusinessData(Context context, String userId, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        // user_id comes from the caller and app_user_id comes from App, so both are sent as
        // separate fields.
        params.add(new BasicNameValuePair("user_id", userId));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().business_get_data(Api.getUrl(Api.WsMethod.business_get_data,
                        params), userId, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                        }
                    }

                    // Passes a failed request on to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Passes the raw reply to onSuccess. A failed request calls onError.
     */
    public static void getRechargeInfo(Context context, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().user_get_recharge_info(Api.getUrl(Api.WsMethod.user_get_recharge_info,
                        params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        // Success needs only code "0". The content of data isn't checked before
                        // the reply is passed on.
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    // Passes a failed request on to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Submits eight business fields plus the user id as given, with no empty or null check, and
     * calls onSuccess with no argument. This helper, updateBusinessData, getAiTemplateList and
     * getCarModelList pass true as the first ProgressObserver flag, and the others pass false.
     */
    public static void createBusinessData(Context context, String business_name, String uscc_code, String business_term,
                                          String legal_person_name, String legal_person_code, String business_license,
                                          String business_place, String depute_pic, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("business_name", business_name));
        params.add(new BasicNameValuePair("uscc_code", uscc_code));
        params.add(new BasicNameValuePair("business_term", business_term));
        params.add(new BasicNameValuePair("legal_person_name", legal_person_name));
        params.add(new BasicNameValuePair("legal_person_code", legal_person_code));
        params.add(new BasicNameValuePair("business_license", business_license));
        params.add(new BasicNameValuePair("business_place", business_place));
        params.add(new BasicNameValuePair("depute_pic", depute_pic));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The nine arguments after the URL repeat the params values in the same order, ending with
        // the user id.
        Api.getApiService().business_create_data(Api.getUrl(Api.WsMethod.business_create_data,
                        params), business_name, uscc_code, business_term,
                        legal_person_name, legal_person_code, business_license,
                        business_place, depute_pic, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess();
                        } else {
                            callBack.onError();
                            // The server message is toasted after onError returns.
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Builds the same request as createBusinessData with business_auth_id added first, so the
     * service gets ten fields after the URL. The reply handling is identical.
     */
    public static void updateBusinessData(Context context, String business_auth_id, String business_name,
                                          String uscc_code, String business_term, String legal_person_name,
                                          String legal_person_code, String business_license, String business_place,
                                          String depute_pic, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("business_auth_id", business_auth_id));
        params.add(new BasicNameValuePair("business_name", business_name));
        params.add(new BasicNameValuePair("uscc_code", uscc_code));
        params.add(new BasicNameValuePair("business_term", business_term));
        params.add(new BasicNameValuePair("legal_person_name", legal_person_name));
        params.add(new BasicNameValuePair("legal_person_code", legal_person_code));
        params.add(new BasicNameValuePair("business_license", business_license));
        params.add(new BasicNameValuePair("business_place", business_place));
        params.add(new BasicNameValuePair("depute_pic", depute_pic));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().business_update_data(Api.getUrl(Api.WsMethod.business_update_data,
                        params), business_auth_id, business_name, uscc_code,
                        business_term, legal_person_name, legal_person_code, business_license,
                        business_place, depute_pic, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess();
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Sends url as file_contents. On success, the callback gets pic_url from data. If code is "0"
     * but data parses to null, no callback runs, and a failed request calls onError.
     */
    public static void uploadFile(Context context, String url, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        // The url argument travels as file_contents, both in the list and as the only service
        // argument, and no user id is added.
        params.add(new BasicNameValuePair("file_contents", url));
        Api.getApiService().files_upload(Api.getUrl(Api.WsMethod.files_upload,
                        params), url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            UploadEntity entity = new Gson().fromJson(getData(bean), UploadEntity.class);
                            if (entity != null) {
                                callBack.onSuccess(entity.getPic_url());
                            }
                        } else {
                            callBack.onError();
                            // A rejected upload toasts the server message after onError.
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    // Passes a failed request on to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Fetches one page of auction cars filtered by seventeen caller values plus page_no, and sends
     * every filter as given with no empty check. The raw reply goes to onSuccess, and a non-zero
     * code calls onError with no toast.
     */
    public static void getAuctionCarList(Context context,String institution_id,String auction_session_id,String brand_id,
                                         String series_id,String min_price,String max_price,String min_kilometers,
                                         String max_kilometers,String min_age,String max_age,String city,String car_type,
                                         String car_type_name,String fuel_type,String car_level,String keywords,String subscribe_id,
                                         String page_no, PostUrlCallBack callBack){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("institution_id", institution_id));
        params.add(new BasicNameValuePair("auction_session_id", auction_session_id));
        params.add(new BasicNameValuePair("brand_id", brand_id));
        params.add(new BasicNameValuePair("series_id", series_id));
        params.add(new BasicNameValuePair("min_price", min_price));
        params.add(new BasicNameValuePair("max_price", max_price));
        params.add(new BasicNameValuePair("min_kilometers", min_kilometers));
        params.add(new BasicNameValuePair("max_kilometers", max_kilometers));
        params.add(new BasicNameValuePair("min_age", min_age));
        params.add(new BasicNameValuePair("max_age", max_age));
        params.add(new BasicNameValuePair("city", city));
        params.add(new BasicNameValuePair("car_type", car_type));
        params.add(new BasicNameValuePair("car_type_name", car_type_name));
        params.add(new BasicNameValuePair("fuel_type", fuel_type));
        params.add(new BasicNameValuePair("car_level", car_level));
        params.add(new BasicNameValuePair("keywords", keywords));
        params.add(new BasicNameValuePair("subscribe_id", subscribe_id));
        params.add(new BasicNameValuePair("page_no", page_no));
        // page_size is the literal "20" here and again among the service arguments, so changing
        // the page size means changing both.
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // Twenty values follow the URL in the same order as params, with "20" and the user id
        // last.
        Api.getApiService().auction_get_car_list(Api.getUrl(Api.WsMethod.auction_get_car_list,
                        params), institution_id, auction_session_id, brand_id, series_id,
                        min_price, max_price, min_kilometers, max_kilometers, min_age, max_age, city, car_type,
                        car_type_name, fuel_type, car_level, keywords, subscribe_id, page_no, "20", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            // The caller gets the whole reply and reads the page itself. Nothing
                            // here checks how many cars came back.
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Fetches notice page pageNo at 20 per page and passes the raw reply on. A non-zero code calls
     * onError and then toasts.
     */
    public static void getHomeNoticeList(Context context, String pageNo, PostUrlCallBack callBack){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().home_get_notice_list(Api.getUrl(Api.WsMethod.home_get_notice_list,
                        params), pageNo, "20", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }
    /**
     * Fetches coupons for one institution and auction session with page_size fixed at 1000. The
     * other helpers with a fixed page size use 20.
     */
    public static void getCouponAllList(Context context, String institution_id, String auction_session_id, String pageNo, PostUrlCallBack callBack){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("institution_id", institution_id));
        params.add(new BasicNameValuePair("auction_session_id", auction_session_id));
        params.add(new BasicNameValuePair("page_no", pageNo));
        // "1000" appears again in the service arguments below, and the two must match.
        params.add(new BasicNameValuePair("page_size", "1000"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().coupon_get_all_list(Api.getUrl(Api.WsMethod.coupon_get_all_list,
                        params), institution_id, auction_session_id, pageNo, "1000", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }
    /**
     * Requests the coupon for coupon_template_id on behalf of the current user and reports only
     * is_get from data.
     */
    public static void receiveCoupon(Context context, String coupon_template_id, PostUrlCallBack callBack){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("coupon_template_id", coupon_template_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().coupon_receive_coupon(Api.getUrl(Api.WsMethod.coupon_receive_coupon,
                        params), coupon_template_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            // As in setFollow, a data of JSON null gives a null entity, and then
                            // neither callback runs.
                            CouponAllEntity entity = new Gson().fromJson(getData(bean), CouponAllEntity.class);
                            if (entity != null) {
                                callBack.onSuccess(entity.getIs_get());
                            }
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Sends only the user id and passes the raw reply on. A non-zero code calls onError, then
     * toasts.
     */
    public static void getVipList(Context context, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().vip_get_list(Api.getUrl(Api.WsMethod.vip_get_list,
                        params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Fetches search filter data and passes the raw reply on. A failed request calls
     * onError.
     */
    public static void getScreenList(Context context, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        // The user id is the only value sent to auction_get_search_info.
        Api.getApiService().auction_get_search_info(Api.getUrl(Api.WsMethod.auction_get_search_info,
                        params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    // Passes a failed request on to the caller.
                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Fetches page pageNo of records filtered by trade_type at 20 per page. A non-zero code calls
     * onError with no toast.
     */
    public static void getRechargeRecordList(Context context, String trade_type, String pageNo, PostUrlCallBack callBack){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("trade_type", trade_type));
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().user_get_recharge_order_list(Api.getUrl(Api.WsMethod.user_get_recharge_order_list,
                        params), trade_type, pageNo, "20", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * The only list helper here where the caller also sets pageSize. status and couponType are
     * sent as status and coupon_type, and a non-zero code calls onError with no toast.
     */
    public static void getCouponList(Context context, String status, String couponType, String pageNo, String pageSize, PostUrlCallBack callBack){
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("status", status));
        params.add(new BasicNameValuePair("coupon_type", couponType));
        params.add(new BasicNameValuePair("page_no", pageNo));
        params.add(new BasicNameValuePair("page_size", pageSize));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().coupon_get_list(Api.getUrl(Api.WsMethod.coupon_get_list,
                        params), status, couponType, pageNo, pageSize, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }
    /**
     * Checks whether the first page of templates, page 1 at size 20, holds any entry. onSuccess
     * runs with no argument, and only for code "0" with a non-empty datalist. An empty or missing
     * list, a non-zero code and a failed request all call onError, none of them with a toast.
     */
    public static void getAiTemplateList(Context context, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        // Page number and size are fixed literals, repeated as "1" and "20" in the service
        // arguments.
        params.add(new BasicNameValuePair("page_no", "1"));
        params.add(new BasicNameValuePair("page_size", "20"));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().services_get_template_list(Api.getUrl(Api.WsMethod.services_get_template_list,
                        params), "1", "20", App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            // getObject parses the whole reply into the typed wrapper. The
                            // anonymous TypeToken subclass keeps the generic element type for
                            // Gson, and a parse failure yields null instead of throwing.
                            BaseListEntity<AddAiPlateListEntity> entity = getObject(bean,
                                    new TypeToken<BaseListEntity<AddAiPlateListEntity>>() {
                                    }.getType());
                            // Both the wrapper and its data are checked before getDatalist.
                            // Example: {"code":0,"data":null} gives a non-null entity with null
                            // data, so list is null and onError runs.
                            List<AddAiPlateListEntity> list = entity != null && entity.getData() != null
                                    ? entity.getData().getDatalist() : null;
                            if (list != null && list.size() > 0) {
                                callBack.onSuccess();
                            }else {
                                callBack.onError();
                            }
                        } else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, true, true, "正在加载..."));
    }

    /**
     * Sends only the user id and hands the raw brand reply on. A non-zero code calls onError and
     * then toasts.
     */
    public static void getCarBrandList(Context context, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().basic_get_brand_list(Api.getUrl(Api.WsMethod.basic_get_brand_list,
                        params), App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Fetches series for brandId, which is sent as given. Toast and callback handling are the same
     * as in getCarBrandList.
     */
    public static void getCarSeriesList(Context context, String brandId, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("brand_id", brandId));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().basic_get_series_list(Api.getUrl(Api.WsMethod.basic_get_series_list,
                        params), brandId, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Sends order_id and coupon_id as given, together with the user id, and passes the raw reply
     * to onSuccess.
     */
    public static void getOrderSettleInfo(Context context, String order_id, String coupon_id, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("order_id", order_id));
        params.add(new BasicNameValuePair("coupon_id", coupon_id));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().order_get_order_settle_info(Api.getUrl(Api.WsMethod.order_get_order_settle_info,
                        params), order_id, coupon_id, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Fetches models for seriesId. Unlike the brand and series helpers, it passes true as the
     * first ProgressObserver flag.
     */
    public static void getCarModelList(Context context, String seriesId, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("series_id", seriesId));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().basic_get_model_list(Api.getUrl(Api.WsMethod.basic_get_model_list,
                        params), seriesId, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess(bean);
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, true, true, "正在加载..."));
    }
    /**
     * Calls message_update_is_read for messageId. onSuccess takes no argument, and nothing from
     * the reply is passed on.
     */
    public static void updateMessage(Context context, String messageId, PostUrlCallBack callBack) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("message_id", messageId));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().message_update_is_read(Api.getUrl(Api.WsMethod.message_update_is_read,
                        params), messageId, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess();
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }

    /**
     * Sends the full profile on every call. Each of the eleven fields that comes in null or empty
     * is replaced by the value in App.getUserData(), so a caller can pass only what changed, and
     * no field can be set to empty here. onSuccess takes no argument, and this method does not
     * update the stored user in App.
     */
    public static void updateUser(Context context, String realname, String id_no, String is_realname_auth,
                                  String avatar, String province_name, String city_name, String address,
                                  String bank_name, String bank_no, String bank_user_name, String bank_sub_name, PostUrlCallBack callBack){
        // App.getUserData() has to return a user, because every fallback below reads from it. A
        // null here would throw before any request is built.
        UserEntity userEntity = App.getUserData();
        // TextUtils.isEmpty is true for both null and "", so either one sends the stored realname,
        // while any non-empty value is sent as given. The next ten lines apply the same rule to
        // their own fields.
        realname = TextUtils.isEmpty(realname) ? userEntity.getRealname() : realname;
        id_no = TextUtils.isEmpty(id_no) ? userEntity.getId_no() : id_no;
        is_realname_auth = TextUtils.isEmpty(is_realname_auth) ? userEntity.getIs_realname_auth() : is_realname_auth;
        avatar = TextUtils.isEmpty(avatar) ? userEntity.getAvatar() : avatar;
        province_name = TextUtils.isEmpty(province_name) ? userEntity.getProvince_name() : province_name;
        city_name = TextUtils.isEmpty(city_name) ? userEntity.getCity_name() : city_name;
        address = TextUtils.isEmpty(address) ? userEntity.getAddress() : address;
        bank_name = TextUtils.isEmpty(bank_name) ? userEntity.getBank_name() : bank_name;
        bank_no = TextUtils.isEmpty(bank_no) ? userEntity.getBank_no() : bank_no;
        bank_user_name = TextUtils.isEmpty(bank_user_name) ? userEntity.getBank_user_name() : bank_user_name;
        bank_sub_name = TextUtils.isEmpty(bank_sub_name) ? userEntity.getBank_sub_name() : bank_sub_name;

        // The list is built after the fallbacks, so it and the service arguments both carry the
        // merged values.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("realname", realname));
        params.add(new BasicNameValuePair("id_no", id_no));
        params.add(new BasicNameValuePair("is_realname_auth", is_realname_auth));
        params.add(new BasicNameValuePair("avatar", avatar));
        params.add(new BasicNameValuePair("province_name", province_name));
        params.add(new BasicNameValuePair("city_name", city_name));
        params.add(new BasicNameValuePair("address", address));
        params.add(new BasicNameValuePair("bank_name", bank_name));
        params.add(new BasicNameValuePair("bank_no", bank_no));
        params.add(new BasicNameValuePair("bank_user_name", bank_user_name));
        params.add(new BasicNameValuePair("bank_sub_name", bank_sub_name));
        params.add(new BasicNameValuePair("app_user_id", App.getAppUserId()));
        Api.getApiService().user_update_data(Api.getUrl(Api.WsMethod.user_update_data,
                        params), realname, id_no, is_realname_auth, avatar, province_name,
                        city_name, address, bank_name, bank_no, bank_user_name, bank_sub_name, App.getAppUserId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressObserver(context, new ObserverResponseListener<String>() {
                    @Override
                    public void onNext(String bean) {
                        if (TextUtils.equals(getCode(bean), "0")) {
                            callBack.onSuccess();
                        } else {
                            callBack.onError();
                            ToastUtil.showShortToast(getMessage(bean));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        callBack.onError();
                    }
                }, false, true, "正在加载..."));
    }
    /**
     * Parses jsonStr into type with a new Gson. Any exception is printed and swallowed, so the
     * caller gets null both for text Gson can't parse and for the JSON literal null, and has to
     * check for it. The result is cast to T without checking it against type.
     */
    public static <T> T getObject(final String jsonStr, Type type) {
        Gson gson = new Gson();
        T t = null;
        try {
            t = gson.fromJson(jsonStr, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }
    /**
     * One parser is shared by getCode and getData.
     */
    public static JsonParser mJsonParser = new JsonParser();

    /**
     * Reads code from the top-level object and removes every double quote from its JSON text.
     * Example: {"code":"0"} gives "\"0\"" and then "0", and {"code":0} gives "0" directly. The
     * reply must be a JSON object that has a code member, since a missing one makes get return
     * null before toString is called.
     */
    public static String getCode(String json) {
        return mJsonParser.parse(json).getAsJsonObject()
                .get("code").toString().replace("\"", "");
    }

    /**
     * Same as BasePresenter.getMessage: a string message as its plain text, "" when it is missing
     * or JSON null.
     */
    public static String getMessage(String json) {
        return BasePresenter.getMessage(json);
    }

    /**
     * Returns data re-serialized as JSON text rather than unwrapped. An object stays as {...}, a
     * string keeps its quotes, and JSON null becomes "null", which Gson.fromJson turns back into
     * null. As with getCode, the reply must be an object that has this member.
     */
    public static String getData(String json) {
        return mJsonParser.parse(json).getAsJsonObject()
                .get("data").toString();
    }

    /**
     * Returns the text of key inside data, or "" when any step on the way fails or the value is
     * JSON null. data is read with getString and parsed again, so it must hold a JSON object. Each
     * call writes data and then the value to the warning log.
     */
    public static String getJson(String json, String key) {
        JSONObject jsonObject;
        String values = "";
        try {
            jsonObject = new JSONObject(json);
            String dataJson = jsonObject.getString("data");
            Log.w("dataJson: ", dataJson);
            JSONObject datajsonObject = new JSONObject(dataJson);
            // This log reads the key before the isNull check, and getString throws on a missing
            // key. So a missing key lands in the catch, and the result stays "".
            Log.w("dataJson: ", datajsonObject.getString(key));
            // A value of JSON null never reaches the assignment, so the result for it stays ""
            // rather than becoming the text "null".
            if (!datajsonObject.isNull(key)) {
                values = datajsonObject.getString(key);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return values;
    }
}
