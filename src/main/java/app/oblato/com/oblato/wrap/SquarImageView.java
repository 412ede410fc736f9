/*
 * Measures itself with the width spec for both sides, so the height gets the same constraint as
 * the width.
 */
package app.oblato.com.oblato.wrap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形ImageView：高度等于宽度
 */
public class SquarImageView extends ImageView {

    public SquarImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Given an exact width, both sides come out equal, which makes the image square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
