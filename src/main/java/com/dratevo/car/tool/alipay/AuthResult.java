/*
 * Parses the map an Alipay auth call returns into three fields, each left null when its source is
 * missing. The constructor does all the work once, and the getters only read what it stored.
 */
package com.dratevo.car.tool.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The map of an Alipay auth call: resultStatus, plus result_code and auth_code read out of the
 * "key=value&key=value" result text.
 */
public class AuthResult {
    private String resultStatus;
    private String resultCode;
    private String authCode;

    /**
     * @param removeBrackets strips the quotes or braces the SDK may put around each value
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (TextUtils.isEmpty(result)) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            // Skips a pair with no '=' or with an empty key, such as "=x". A value may itself hold
            // '=' because only the first one splits.
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq).trim();
            String value = pair.substring(eq + 1).trim();
            if (removeBrackets) {
                value = removeBrackets(value);
            }
            // Keys other than these two are ignored, and a repeated key keeps its last value.
            if (key.equals("result_code")) {
                resultCode = value;
            } else if (key.equals("auth_code")) {
                authCode = value;
            }
        }
    }

    /**
     * "\"200\"" and "{200}" both become "200".
     */
    private static String removeBrackets(String value) {
        // Loops so nested wrappers come off one layer at a time: {"x"} becomes "x" and then x. A
        // lone quote or a mismatched pair stops the loop.
        while (value.length() >= 2) {
            char first = value.charAt(0);
            char last = value.charAt(value.length() - 1);
            if ((first == '"' && last == '"') || (first == '{' && last == '}')) {
                value = value.substring(1, value.length() - 1);
            } else {
                break;
            }
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
