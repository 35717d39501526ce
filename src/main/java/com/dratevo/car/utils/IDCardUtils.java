/*
 * validate_effective checks, in order, the length, the digit form, the region code, the birth date
 * and the check digit. It stops at the first failure and returns a Chinese message. A valid number
 * comes back unchanged, so callers tell success apart by comparing the result with the input.
 */
package com.dratevo.car.utils;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Checks an 18-digit resident ID number (GB 11643): province part of the region code, birth
 * date and the check digit. validate_effective returns the number itself when it is valid, and
 * otherwise a text saying what is wrong.
 */
public class IDCardUtils {

    /**
     * One weight per position of the first 17 digits. The weighted sum mod 11 indexes CHECK_CODES,
     * so a remainder of 2 requires 'X'.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] PROVINCE_CODES = {
            11, 12, 13, 14, 15,
            21, 22, 23,
            31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46,
            50, 51, 52, 53, 54,
            61, 62, 63, 64, 65,
            71, 81, 82, 91
    };

    public String validate_effective(String idNo) {
        if (TextUtils.isEmpty(idNo)) {
            return "身份证号码不能为空";
        }
        if (idNo.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        String body = idNo.substring(0, 17);
        if (!body.matches("\\d{17}")) {
            return "身份证号码前17位应该都为数字";
        }
        // Upper-cased so that a lower-case 'x' also passes.
        char last = Character.toUpperCase(idNo.charAt(17));
        if (!(Character.isDigit(last) || last == 'X')) {
            return "身份证号码最后一位应为数字或X";
        }

        int province = Integer.parseInt(body.substring(0, 2));
        boolean provinceOk = false;
        for (int code : PROVINCE_CODES) {
            if (code == province) {
                provinceOk = true;
                break;
            }
        }
        // Digits 3 to 6 must not all be zero.
        if (!provinceOk || body.substring(2, 6).equals("0000")) {
            return "身份证地区编码错误";
        }

        // Digits 7 to 14 hold the birth date as yyyyMMdd.
        int year = Integer.parseInt(body.substring(6, 10));
        int month = Integer.parseInt(body.substring(10, 12));
        int day = Integer.parseInt(body.substring(12, 14));
        if (!isValidBirthday(year, month, day)) {
            return "身份证生日无效";
        }

        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES[sum % 11] != last) {
            return "身份证无效，不是合法的身份证号码";
        }
        return idNo;
    }

    /** A real calendar date, not before 1900 and not in the future. */
    private boolean isValidBirthday(int year, int month, int day) {
        if (year < 1900 || month < 1 || month > 12 || day < 1) {
            return false;
        }
        // Month is zero-based here. Day 1 is used so that the month's real length can be read
        // before the day is checked; for example, 31 fails for a 30-day month.
        GregorianCalendar birthday = new GregorianCalendar(year, month - 1, 1);
        if (day > birthday.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            return false;
        }
        birthday.set(Calendar.DAY_OF_MONTH, day);
        // The calendar is set to midnight of the birth day, so a birth date of today still counts
        // as not in the future.
        return !birthday.after(Calendar.getInstance());
    }
}
