/*
 * Stores the app's settings as strings under fixed keys in one private SharedPreferences file,
 * reached through a lazily built shared instance. Each public getter and setter pair goes through
 * get and put, so every value is a string and an unset key reads as the empty string.
 */
package com.dratevo.car.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dratevo.car.App;

/**
 * The app's saved settings, in one SharedPreferences file.
 */
public class PreferencesManager {
    /**
     * Shared instance, rebuilt by getInstance whenever the context it was built with is no longer
     * the one App.getContext returns.
     */
    private static PreferencesManager instance;
    private final Context context;
    private final SharedPreferences sp;

    private PreferencesManager(Context context) {
        this.context = context;
        // MODE_PRIVATE keeps the file to this app; every instance opens the same file by name, so
        // a rebuilt instance sees the values saved earlier.
        sp = context.getSharedPreferences("car_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized PreferencesManager getInstance() {
        // synchronized keeps two threads from building separate instances at once.
        if (instance == null || instance.context != App.getContext()) {
            instance = new PreferencesManager(App.getContext());
        }
        return instance;
    }

    private String get(String key) {
        // A key never written reads as "", not null.
        return sp.getString(key, "");
    }

    private void put(String key, String value) {
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getIs_Permission() {
        return get("Is_Permission");
    }

    public void setIs_Permission(String value) {
        put("Is_Permission", value);
    }

    public String getIs_Camera_Permission() {
        return get("Is_Camera_Permission");
    }

    public void setIs_Camera_Permission(String value) {
        put("Is_Camera_Permission", value);
    }

    public String getIs_Write_Permission() {
        return get("Is_Write_Permission");
    }

    public void setIs_Write_Permission(String value) {
        put("Is_Write_Permission", value);
    }

    public String getLocationCity() {
        return get("LocationCity");
    }

    public void setLocationCity(String value) {
        put("LocationCity", value);
    }

    public String getHistoryList() {
        return get("HistoryList");
    }

    public void setHistoryList(String value) {
        put("HistoryList", value);
    }

    public String getSettingLike() {
        return get("SettingLike");
    }

    public void setSettingLike(String value) {
        put("SettingLike", value);
    }

    public String getSettingPush() {
        return get("SettingPush");
    }

    public void setSettingPush(String value) {
        put("SettingPush", value);
    }

    public String getUser() {
        return get("User");
    }

    public void setUser(String value) {
        put("User", value);
    }
}
