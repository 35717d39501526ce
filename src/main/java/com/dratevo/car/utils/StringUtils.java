/*
 * Static text helpers: an MD5 hex digest, a sorted parameter string, base64 encodings of a file or
 * a bitmap, and a phone number with its middle digits masked.
 */
package com.dratevo.car.utils;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Text helpers: the request signature, base64 pictures for upload and masked phone numbers.
 */
public class StringUtils {

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String getMD5Str(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest(str.getBytes(StandardCharsets.UTF_8))) {
                // Each digest byte becomes two hex digits, so the result is always 32 characters;
                // & 0xff drops the sign of negative bytes.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The fields to sign, sorted by name, as name=value joined with '&'. */
    public static String getSing(List<NameValuePair> params) {
        List<String> pairs = new ArrayList<>();
        if (params != null) {
            for (NameValuePair pair : params) {
                // A null value becomes an empty value, giving "name="; duplicate names are kept as
                // separate pairs.
                pairs.add(pair.getName() + "=" + (pair.getValue() == null ? "" : pair.getValue()));
            }
        }
        // The whole "name=value" strings are sorted, so pairs with equal names are ordered by
        // value: [b=2, a=1] gives "a=1&b=2"; null or empty params give "".
        Collections.sort(pairs);
        return TextUtils.join("&", pairs);
    }

    /** The file's bytes as base64 text, "" when it cannot be read. */
    public static String imageToBase64(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        try (InputStream in = new FileInputStream(new File(path))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // NO_WRAP leaves out line breaks, so the text is one line.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The bitmap as base64 PNG text. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** 13812345678 → 138****5678. */
    public static String changPhoneNumber(String phone) {
        if (phone == null || phone.length() < 11) {
            return phone;
        }
        // Keeps characters 0 to 2 and everything from index 7, so an 11-digit number shows its
        // first three and last four digits; longer input keeps more at the end.
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
