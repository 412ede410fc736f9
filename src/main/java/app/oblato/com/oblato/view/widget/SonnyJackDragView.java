package app.oblato.com.oblato.view.widget;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 悬浮在页面内容之上、可用手指拖动的View，通过Builder创建
 */
public class SonnyJackDragView implements View.OnTouchListener {

    private View dragView;
    private float lastX;
    private float lastY;

    private SonnyJackDragView(Builder builder) {
        dragView = builder.view;
        FrameLayout content = (FrameLayout) builder.activity.findViewById(android.R.id.content);
        content.addView(dragView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        dragView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves by the finger's travel since the last event.
                v.setX(v.getX() + event.getRawX() - lastX);
                v.setY(v.getY() + event.getRawY() - lastY);
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }

    public static class Builder {
        private Activity activity;
        private View view;

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public SonnyJackDragView build() {
            return new SonnyJackDragView(this);
        }
    }
}
