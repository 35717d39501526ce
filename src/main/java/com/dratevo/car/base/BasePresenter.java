package com.dratevo.car.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.lang.reflect.Type;

/**
 * Holds the attached view and the readers of the reply envelope
 * {"code":0,"message":"…","data":…} that presenters and screens share.
 */
public class BasePresenter<V> {
    protected V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }

    private static JsonElement member(String json, String key) {
        return JsonParser.parseString(json).getAsJsonObject().get(key);
    }

    /** The code member as text, quotes stripped: "0" is success. */
    public static String getCode(String json) {
        return member(json, "code").toString().replace("\"", "");
    }

    public static String getMessage(String json) {
        JsonElement message = member(json, "message");
        if (message == null || message.isJsonNull()) return "";
        if (message.isJsonPrimitive()) return message.getAsString();
        return message.toString().replace("\"", "");
    }

    /** The data member as JSON text, for Gson. */
    public static String getData(String json) {
        return member(json, "data").toString();
    }

    /** data.key as text; "" when the reply, data or the key is missing or null. */
    public static String getJson(String json, String key) {
        try {
            JsonElement data = member(json, "data");
            if (data == null || !data.isJsonObject()) return "";
            JsonElement value = data.getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) return "";
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The whole reply read as type, or null when it does not parse. */
    public static <T> T getObject(String json, Type type) {
        try {
            return new Gson().fromJson(json, type);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }
}
