/*
 * Builds in code a full-width footer, 50dp tall, holding one centred grey 14sp label with the
 * load-more text.
 */
package app.oblato.com.oblato.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 上拉加载更多的底部
 */
public class MyLoadMoreView extends FrameLayout {

    private TextView textView;

    public MyLoadMoreView(Context context) {
        super(context);
        // Converts dp to pixels for the screen density; 50dp at density 3 gives 150px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getResources().getDisplayMetrics());
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setText("加载更多");
        // It only has a constructor taking a Context, so it is created in code and cannot be
        // inflated from XML.
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
