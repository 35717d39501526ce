package com.dratevo.car;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratevo.car.api.Api;
import com.dratevo.car.entity.ServiceInfoEntity;
import com.dratevo.car.entity.UserEntity;
import com.dratevo.car.main.user.LoginCodeActivity;
import com.dratevo.car.utils.PreferencesManager;
import com.google.gson.Gson;
import com.push.PushService;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: keeps the saved user, the city the lists ask for and a few flags that every
 * screen reads.
 */
public class App extends Application {
    private static App instance;

    /** Whether the screens offer online payment (VIP, recharge). */
    public static boolean show_pay = true;

    private static UserEntity userEntity;
    private static String selectCity = "";
    private static String orderEdit = "";
    private static ServiceInfoEntity serviceInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        userEntity = null;// read again from this process's saved settings
    }

    public static App getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    /** The logged-in user's id, "" when nobody is logged in. */
    public static String getAppUserId() {
        UserEntity user = getUserData();
        return user == null || user.getUser_id() == null ? "" : user.getUser_id();
    }

    public static boolean is_login() {
        return !TextUtils.isEmpty(getAppUserId());
    }

    /** Opens the log-in screen from any context. */
    public static void goLogin() {
        Intent intent = new Intent(instance, LoginCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        instance.startActivity(intent);
    }

    public static UserEntity getUserData() {
        if (userEntity == null) {
            String json = PreferencesManager.getInstance().getUser();
            if (!TextUtils.isEmpty(json)) {
                userEntity = new Gson().fromJson(json, UserEntity.class);
            }
        }
        return userEntity;
    }

    public static void saveAsPerson(UserEntity user) {
        userEntity = user;
        PreferencesManager.getInstance().setUser(user == null ? "" : new Gson().toJson(user));
    }

    public static void cleanAsPerson() {
        saveAsPerson(null);
    }

    /** Registers the user with the push service so messages reach this device. */
    public static void openPush(String userId) {
        PushService.setAlias(userId);
    }

    /** The city the car lists ask for: the one the user picked, else the located one. */
    public static String getLocationCity() {
        return TextUtils.isEmpty(selectCity) ? PreferencesManager.getInstance().getLocationCity() : selectCity;
    }

    public static void setLocationCity(String city) {
        PreferencesManager.getInstance().setLocationCity(city);
    }

    public static void setSelectCity(String city) {
        selectCity = city;
    }

    public static String getOrderEdit() {
        return orderEdit;
    }

    public static void setOrderEdit(String edit) {
        orderEdit = edit;
    }

    public static boolean is_camera() {
        return TextUtils.equals(PreferencesManager.getInstance().getIs_Camera_Permission(), "1");
    }

    public static boolean is_read_write() {
        return TextUtils.equals(PreferencesManager.getInstance().getIs_Write_Permission(), "1");
    }

    public static ServiceInfoEntity getServiceInfo() {
        return serviceInfo;
    }

    public static void saveServiceInfo(ServiceInfoEntity entity) {
        serviceInfo = entity;
    }

    /** The picture the placeholder rows show. */
    public static String getPicUrlOne() {
        return Api.HOST_H5 + "images/placeholder.png";
    }

    /** Placeholder rows for the lists that have no data of their own yet. */
    public static List<String> getList() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            list.add("");
        }
        return list;
    }
}
