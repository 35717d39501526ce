/*
 * Static launchers open the app's screens from a Context, passing ids to each screen as Intent
 * extras under fixed keys. Most launchers first call App.is_login() and call App.goLogin() instead
 * when no user is signed in. startSearch, startBanner, startMerchantsDetails and startHomeCarType
 * skip that check. startBanner turns a type code into one of three routes: an in-app web page, an
 * outside app viewing a link, or merchant details. startPush reuses startBanner, and
 * startService(Context) reads the cached user record to open a web page or to confirm a phone
 * call.
 */
package com.dratevo.car.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dratevo.car.App;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.tab1.dialog.HintNoContentDialog;
import com.dratevo.car.main.tab1.homeCarType.HomeCarTypeActivity;
import com.dratevo.car.main.tab1.homeSearch.HomeSearchActivity;
import com.dratevo.car.main.tab1.messageCenter.MessageCenterActivity;
import com.dratevo.car.main.tab1.preferredMerchants.details.MerchantsDetailsActivity;
import com.dratevo.car.main.tab2.carSource.details.CarSourceDetailsActivity;
import com.dratevo.car.main.tab3.carPrice.ServiceCarPriceActivity;
import com.dratevo.car.main.tab3.history.ServiceHistoryActivity;
import com.dratevo.car.main.tab3.maintenance.MaintenanceActivity;
import com.dratevo.car.main.tab3.model.ServiceModelActivity;
import com.dratevo.car.main.tab3.serviceOrder.ServiceOrderActivity;
import com.dratevo.car.main.tab5.carArbitrate.add.CarArbitrateAddActivity;
import com.dratevo.car.main.tab5.carArbitrate.details.CarArbitrateDetailsActivity;
import com.dratevo.car.main.tab5.followSubscribe.FollowSubscribeActivity;
import com.dratevo.car.main.tab5.offer.OfferListActivity;
import com.dratevo.car.main.tab5.order.pickingCode.OrderPickingCodeActivity;
import com.dratevo.car.main.tab5.person.PersonActivity;
import com.dratevo.car.main.tab5.person.businessAuth.BusinessAuthActivity;
import com.dratevo.car.main.tab5.person.realAuthentication.RealAuthenticationActivity;
import com.dratevo.car.web.MyWebViewActivity;

public class ActivityStartUtils {

    public static void startSearch(Context context){
        context.startActivity(new Intent(context, HomeSearchActivity.class));
    }

    /**
     * id_type picks the route. "1" loads banner_url in MyWebViewActivity, "2" hands banner_url to
     * an outside app, and "3" opens merchant details for id_content. Any other value, including
     * null, does nothing, because TextUtils.equals compares null without throwing.
     */
    public static void startBanner(Context context,String id_type,String id_content,String banner_url){
        if(TextUtils.equals(id_type,"1")){
            MyWebViewActivity.startAction(context,banner_url);
        }else if(TextUtils.equals(id_type,"2")){
            // A null or empty link for type "2" shows a toast instead of building a Uri.
            if(!TextUtils.isEmpty(banner_url)) {
                // Any exception from parsing or starting is swallowed, such as no installed app
                // being able to handle the link, so a bad link leaves the user on the current
                // screen.
                try {
                    Uri uri = Uri.parse(banner_url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NEW_TASK lets the view intent start even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    //  处理跳转到第三方浏览器错误
                }
            }else{
                ToastUtil.showShortToast("获取链接失败");
            }
        }else if(TextUtils.equals(id_type,"3")){
            // This route inherits startMerchantsDetails' lack of a login check, so guests can
            // reach it.
            startMerchantsDetails(context,id_content);
        }
    }

    public static void startRealAuthentication(Context context){
        // This login gate repeats in each guarded launcher below: with no session the login flow
        // opens and the target screen is not started.
        if(App.is_login()){
            context.startActivity(new Intent(context, RealAuthenticationActivity.class));
        }else{
            App.goLogin();
        }
    }

    public static void startPerson(Context context){
        if(App.is_login()){
            context.startActivity(new Intent(context, PersonActivity.class));
        }else{
            App.goLogin();
        }
    }

    public static void startCarArbitrateAdd(Context context,String order_id,String arbitrate_type){
        if(App.is_login()){
            // Each extra uses its parameter name as the key.
            context.startActivity(new Intent(context, CarArbitrateAddActivity.class).putExtra("order_id",order_id).putExtra("arbitrate_type",arbitrate_type));
        }else{
            App.goLogin();
        }
    }

    public static void startCarArbitrateDetails(Context context,String auction_dealarbitrate_id){
        if(App.is_login()){
            context.startActivity(new Intent(context, CarArbitrateDetailsActivity.class).putExtra("auction_dealarbitrate_id",auction_dealarbitrate_id));
        }else{
            App.goLogin();
        }
    }

    public static void startMessageCenter(Context context){
        if(App.is_login()){
            context.startActivity(new Intent(context, MessageCenterActivity.class));
        }else{
            App.goLogin();
        }
    }

    /**
     * A push message's target: the same type, id and link that startBanner routes.
     */
    public static void startPush(Context context,String target,String target_id,String desc){
        // target is the route code, target_id is the merchant id used for "3", and desc is the
        // link used for "1" and "2".
        startBanner(context,target,target_id,desc);
    }

    public static void startService(Context mContext){
        if(App.is_login()){
            // userEntity is final so the dialog's click listener can still read the phone number
            // after this method has returned.
            final UserEntity userEntity = App.getUserData();

            if(userEntity!=null) {
                // Service_type "1" opens Service_url in the web view, and "2" asks before dialing
                // Service_tel. Other values do nothing.
                if(TextUtils.equals(userEntity.getService_type(),"1")){
                    MyWebViewActivity.startAction(mContext,userEntity.getService_url());
                }else if(TextUtils.equals(userEntity.getService_type(),"2")){
                    HintNoContentDialog hintNoContentDialog = new HintNoContentDialog(mContext,"拨打："+userEntity.getService_tel(),"确认","取消");
                    hintNoContentDialog.setClickListener(new HintNoContentDialog.ClickListener() {
                        @Override
                        public void onClick() {
                            // Dialing happens only after the user confirms in the dialog.
                            CallPhoneUtil.callPhone(mContext,userEntity.getService_tel());
                        }
                    });
                    hintNoContentDialog.show();
                }
            }else{
                // When the user is logged in but no cached user record exists, a toast is shown
                // and nothing is opened.
                ToastUtil.showShortToast("获取客服数据失败");
            }
        }else{
            App.goLogin();
        }
    }

    public static void startFollowSubscribe(Context context){
        if(App.is_login()){
            context.startActivity(new Intent(context, FollowSubscribeActivity.class));
        }else{
            App.goLogin();
        }
    }

    public static void startServiceOrder(Context context,int type){
        if(App.is_login()){
            // The int parameter type travels under the key "count", not "type".
            context.startActivity(new Intent(context, ServiceOrderActivity.class).putExtra("count",type));
        }else{
            App.goLogin();
        }
    }

    public static void startBusinessAuth(Context context){
        if(App.is_login()){
            context.startActivity(new Intent(context, BusinessAuthActivity.class));
        }else{
            App.goLogin();
        }
    }

    public static void startMerchantsDetails(Context context,String id){
        context.startActivity(new Intent(context, MerchantsDetailsActivity.class).putExtra("id",id));
    }

    public static void startHomeCarType(Context context,String type){
        context.startActivity(new Intent(context,HomeCarTypeActivity.class).putExtra("type",type));
    }

    /**
     * This overload shares the name with the customer-service launcher above, but with a service
     * type and VIN it opens MaintenanceActivity.
     */
    public static void startService(Context context,String service_type,String vin){
        if (App.is_login()) {
            context.startActivity(new Intent(context, MaintenanceActivity.class).putExtra("service_type", service_type).putExtra("vin", vin));
        }else{
            App.goLogin();
        }
    }

    public static void startCarSourceDetails(Context context,String auction_car_id,String is_session){
        if (App.is_login()) {
            // auction_car_id is stored under the key "id", while startOfferList stores the same
            // kind of id under "auction_car_id".
            context.startActivity(new Intent(context, CarSourceDetailsActivity.class).putExtra("id", auction_car_id).putExtra("is_session",is_session));
        }else{
            App.goLogin();
        }
    }

    public static void startServiceHistory(Context context){
        if(App.is_login()){
            context.startActivity(new Intent(context, ServiceHistoryActivity.class));
        }else{
            App.goLogin();
        }
    }

    public static void startServiceCarPrice(Context context){
        if(App.is_login()){
            context.startActivity(new Intent(context, ServiceCarPriceActivity.class));
        }else{
            App.goLogin();
        }
    }

    public static void startServiceModel(Context context){
        if(App.is_login()){
            context.startActivity(new Intent(context, ServiceModelActivity.class));
        }else{
            App.goLogin();
        }
    }

    public static void startOfferList(Context context,String id){
        if(App.is_login()){
            context.startActivity(new Intent(context, OfferListActivity.class).putExtra("auction_car_id",id));
        }else{
            App.goLogin();
        }
    }

    public static void startOrderPickingCode(Context context,String order_id){
        if(App.is_login()){
            context.startActivity(new Intent(context, OrderPickingCodeActivity.class).putExtra("order_id",order_id));
        }else{
            App.goLogin();
        }
    }
}
