/*
 * Checks the shape of phone numbers, ID card numbers and passwords with anchored regular
 * expressions; only the format is tested, so no check digit is computed.
 */
package com.pritalia.app.util;

import java.util.regex.Pattern;

/**
 * 表单校验: 手机号、身份证号、密码
 */
public class FormValidation {
    /**
     * For example "13812345678" matches, while "12812345678" fails because its second digit is
     * below 3.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern IDCARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");
    private static final Pattern PASSWORD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /** 11位手机号 */
    public static boolean isMobile(String text) {
        return text != null && MOBILE.matcher(text.trim()).matches();
    }

    /** 15位或18位身份证号(末位可为X) */
    public static boolean isIdcard(String text) {
        return text != null && IDCARD.matcher(text.trim()).matches();
    }

    /** 6-16位字母或数字 */
    public static boolean isPassword(String text) {
        // Unlike the other two checks, the text is not trimmed, so a leading or trailing space
        // fails the match.
        return text != null && PASSWORD.matcher(text).matches();
    }
}
