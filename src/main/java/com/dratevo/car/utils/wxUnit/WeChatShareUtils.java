package com.dratevo.car.utils.wxUnit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.dratevo.car.App;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Shares a web page or a picture to WeChat (friend chat or moments) through the WeChat OpenSDK.
 * scene is SendMessageToWX.Req.WXSceneSession (0, friend) or WXSceneTimeline (1, moments).
 * Callers run the share on a worker thread: a missing picture is fetched from its URL here.
 */
public class WeChatShareUtils {

    /** The WeChat app id, as the app's payment screens name it. */
    public static final String APP_ID = "WECHAT_APP_ID_PLACEHOLDER";

    /** Side of the share thumbnail, in pixels. */
    private static final int THUMB_SIZE = 150;
    /** Largest thumbnail accepted by WeChat is 64 KB; stay well below it. */
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    private static volatile WeChatShareUtils instance;
    private final IWXAPI api;

    private WeChatShareUtils() {
        api = WXAPIFactory.createWXAPI(App.getContext(), APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WeChatShareUtils getInstance() {
        if (instance == null) {
            synchronized (WeChatShareUtils.class) {
                if (instance == null) {
                    instance = new WeChatShareUtils();
                }
            }
        }
        return instance;
    }

    /** Whether WeChat is installed and new enough to share to moments. */
    public boolean isSupportWX() {
        return api.isWXAppInstalled() && api.getWXAppSupportAPI() >= Build.TIMELINE_SUPPORTED_SDK_INT;
    }

    /**
     * Shares a web page link. The thumbnail is thumb, or else the picture at imageUrl; without
     * either the link is sent with no picture.
     */
    public void shareUrl(String url, String title, Bitmap thumb, String description, String imageUrl, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        Bitmap source = thumb != null ? thumb : loadBitmap(imageUrl);
        if (source != null) {
            msg.thumbData = thumbData(source);
        }
        send("webpage", msg, scene);
    }

    /** Shares a picture: bitmap, or else the picture at picUrl. */
    public void sharePic(Bitmap bitmap, String picUrl, int scene) {
        Bitmap source = bitmap != null ? bitmap : loadBitmap(picUrl);
        if (source == null) {
            return;
        }
        WXImageObject imageObject = new WXImageObject(source);
        WXMediaMessage msg = new WXMediaMessage(imageObject);
        msg.thumbData = thumbData(source);
        send("img", msg, scene);
    }

    private void send(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /** A square-fitted JPEG thumbnail under WeChat's size limit. */
    private static byte[] thumbData(Bitmap source) {
        Bitmap thumb = Bitmap.createScaledBitmap(source, THUMB_SIZE, THUMB_SIZE, true);
        int quality = 90;
        byte[] data;
        do {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, out);
            data = out.toByteArray();
            quality -= 10;
        } while (data.length > THUMB_MAX_BYTES && quality > 10);
        if (thumb != source) {
            thumb.recycle();
        }
        return data;
    }

    /** The picture at url, or null. Blocks: call it off the main thread. */
    private static Bitmap loadBitmap(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
