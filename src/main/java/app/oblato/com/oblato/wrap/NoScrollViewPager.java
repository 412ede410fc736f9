/*
 * A ViewPager whose touch handlers return false while the flag is set, so swipes never change
 * pages and only setCurrentItem does.
 */
package app.oblato.com.oblato.wrap;

import android.content.Context;
import android.support.annotation.Px;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {

    /**
     * Set to true by both constructors and never changed in this class, so swiping stays off.
     */
    private boolean isNoScroll;

    public NoScrollViewPager(Context context) {
        super(context);
        isNoScroll = true;
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        isNoScroll = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (isNoScroll) {
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isNoScroll) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    public void scrollTo(@Px int x, @Px int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        // Passing false jumps straight to the page rather than scrolling through the pages
        // between.
        super.setCurrentItem(item, false);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }
}
