/*
 * Checks mobile numbers and passwords against regular expressions and validates ID card numbers;
 * 15-digit numbers pass on format alone, and 18-character ones must also match their weighted
 * check character.
 */
package app.oblato.com.oblato.utils;

import java.util.regex.Pattern;

/**
 * 输入校验工具
 */
public class ValidatorUtils {

    /**
     * 手机号：1开头的11位数字
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    /**
     * 密码：6-16位字母或数字
     */
    private static final String REGEX_PASSWORD = "^[a-zA-Z0-9]{6,16}$";

    /**
     * Weights for the first 17 digits; the weighted sum modulo 11 indexes ID_CHECK_CODES to give
     * the expected last character.
     */
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    public static boolean isMobile(String mobile) {
        // The second digit must be 3 to 9, so 12012345678 fails.
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean isPassword(String password) {
        return password != null && Pattern.matches(REGEX_PASSWORD, password);
    }

    /**
     * 身份证号：15位数字，或18位并校验最后一位
     */
    public static boolean isIDCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (Pattern.matches("^\\d{15}$", idCard)) {
            return true;
        }
        if (!Pattern.matches("^\\d{17}[0-9Xx]$", idCard)) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            // Example: a weighted sum of 189 gives 189 % 11 = 2, which selects 'X', so the number
            // must end in X or x.
            sum += (idCard.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }
}
