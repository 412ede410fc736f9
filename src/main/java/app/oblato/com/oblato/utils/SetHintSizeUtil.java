/*
 * Sets an EditText's hint to the given text drawn at an absolute size in dp (the true argument of
 * AbsoluteSizeSpan), so the hint can differ in size from typed text.
 */
package app.oblato.com.oblato.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class SetHintSizeUtil {
    public static void setHintSize(EditText editText, String strHint, int size){
//创建一个 SpannableString对象
        SpannableString sp = new SpannableString(strHint);
        //用 AbsoluteSizeSpan设置文字的绝对大小
        sp.setSpan(new AbsoluteSizeSpan(size, true), 0, sp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //EditText设置提示大小
        editText.setHint(new SpannedString(sp)); // 一定要进行转换,否则属性会消失
    }
}
