/*
 * An InputFilter that builds the text an edit would produce and rejects the edit when that text is
 * not a non-negative amount with at most two decimals, or when it exceeds the maximum given to the
 * constructor.
 */
package app.oblato.com.oblato.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 金额输入过滤：最多两位小数，不超过最大值
 */
public class CashierInputer implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    private double maxValue;

    public CashierInputer(double maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Splicing the new characters into the current text in place of the replaced range lets
        // the whole candidate value be checked, not just the typed part.
        String result = dest.subSequence(0, dstart).toString()
                + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        // 单独的小数点无法转为数字
        if (result.equals(".") || !MONEY.matcher(result).matches()) {
            // Returning the replaced span keeps the field unchanged. Example: with a maximum of
            // 100, typing 5 after "10" gives "105" and is dropped.
            return dest.subSequence(dstart, dend);
        }
        if (Double.parseDouble(result) > maxValue) {
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
