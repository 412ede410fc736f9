/*
 * Draws a vertical wheel of rows from an AbstractWheelTextAdapter around a selected middle row.
 * onMeasure takes the row height from the first row's view and sizes the view to hold visibleItems
 * rows; onDraw draws the current item and its neighbours, shifted down by scrollingOffset. Drags
 * feed doScroll, which moves the offset and makes a new item current each time half a row passes
 * the middle; on release, startAnimation slides the offset back to zero. Row views are cached per
 * index in itemViews and rebound on every draw. Changing listeners hear each change of the current
 * item, and clicking listeners hear taps.
 */
package app.oblato.com.oblato.wrap.addressPicker.wheel;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import app.oblato.com.oblato.wrap.addressPicker.wheel.adapter.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示适配器的若干项，拖动滚动，松手后停在某一项，当前项改变和点击时通知监听
 */
public class WheelView extends View {

    /**
     * Fallback row height, used only when the adapter has no items and no height was measured
     * earlier.
     */
    private static final int DEFAULT_ITEM_HEIGHT_DP = 40;
    /**
     * Milliseconds taken by the snap back after a drag or a cancel.
     */
    private static final int JUSTIFY_DURATION = 200;

    private AbstractWheelTextAdapter viewAdapter;
    private int currentItem = 0;
    /**
     * Number of rows the measured height makes room for; onDraw draws half of this plus one on
     * each side of the middle.
     */
    private int visibleItems = 5;
    /**
     * When true, indexes wrap around at both ends instead of stopping.
     */
    private boolean isCyclic = false;
    /**
     * In pixels; it stays zero until the first measure, and touches are ignored while it is zero.
     */
    private int itemHeight = 0;
    /**
     * How far the rows are drawn below their rest position, while dragging or animating.
     */
    private float scrollingOffset = 0;
    private float downY;
    private float lastTouchedY;
    private boolean isDragging;
    /**
     * How far, in pixels, a finger must move before a touch counts as a drag rather than a tap.
     */
    private int touchSlop;
    private ValueAnimator animator;
    /**
     * Keyed by adapter index; every index ever drawn keeps its view here until
     * invalidateWheel(true) clears the cache.
     */
    private SparseArray<View> itemViews = new SparseArray<>();
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private List<OnWheelClickedListener> clickingListeners = new ArrayList<>();
    private Paint linePaint = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        linePaint.setColor(Color.parseColor("#dddddd"));
        // Divider width of one density unit, which is 1dp in pixels.
        linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // Clears the cached rows, since they were built by the old adapter.
        invalidateWheel(true);
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidateWheel(false);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // A layout pass is needed because the measured height depends on the count.
        requestLayout();
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    /**
     * Redraws the rows from the adapter; with clearCaches the row views are built again.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            // Cleared rows are built again by the adapter's getItem, with a null convertView, on
            // the next measure or draw.
            itemViews.clear();
        }
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    public void setCurrentItem(int index, boolean animated) {
        // The default animation lasts 400ms.
        setCurrentItem(index, animated, 400);
    }

    /**
     * Out-of-range indexes are ignored (wrapped when cyclic). A change notifies the changing
     * listeners once with the old and new index.
     */
    public void setCurrentItem(int index, boolean animated, int duration) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            // With 5 items, -1 becomes 4 and 7 becomes 2.
            index = wrap(index, count);
        }
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        stopAnimation();
        if (animated) {
            // The rows start where they were and slide until the new item is in the middle.
            scrollingOffset += (index - old) * itemHeight;
            // Going from item 2 to item 4 with 40px rows makes the offset +80, so old item 2 (now
            // at i = -2) is still drawn in the middle, and the animation then carries the offset
            // to 0.
            currentItem = index;
            startAnimation(duration);
        } else {
            // Without animation, any leftover drag offset is dropped so the new item snaps
            // straight to the middle.
            scrollingOffset = 0;
            currentItem = index;
        }
        // Listeners are told at once, before any animation finishes.
        notifyChanged(old, index);
        invalidate();
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private int wrap(int index, int count) {
        // Adding count before the second modulo turns negative indexes positive, because Java's %
        // keeps the sign: (-1 % 5 + 5) % 5 = 4. Every caller checks first that count is above
        // zero; a count of zero would throw ArithmeticException.
        return ((index % count) + count) % count;
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private View getItemView(int index, int width) {
        // Hands the cached view (null the first time) to the adapter, which rebinds its text, then
        // stores whatever view the adapter returns.
        View view = viewAdapter.getItem(index, itemViews.get(index));
        itemViews.put(index, view);
        // An exact width and an unbounded height let the row pick its own height; laying it out at
        // the origin means drawing needs only a translate.
        view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        if (getItemsCount() > 0) {
            // All rows are taken to be as tall as row 0.
            itemHeight = getItemView(0, width).getMeasuredHeight();
        } else if (itemHeight == 0) {
            itemHeight = (int) (DEFAULT_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        // resolveSize keeps this total unless the parent's spec is exact or smaller; 40px rows
        // times 5 plus 10px of padding asks for 210px.
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Top edge of the middle row; everything else is placed relative to it, and padding is not
        // subtracted here.
        float centerTop = getHeight() / 2f - itemHeight / 2f;
        int count = getItemsCount();
        if (count > 0 && itemHeight > 0) {
            // One extra row on each side covers rows sliding into view while the offset is
            // nonzero; with 5 visible, i runs from -3 to 3, which is seven rows.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (isCyclic) {
                    index = wrap(index, count);
                } else if (index < 0 || index >= count) {
                    // A non-cyclic wheel leaves empty space beyond its first and last items.
                    continue;
                }
                View item = getItemView(index, getWidth());
                canvas.save();
                canvas.translate(0, centerTop + i * itemHeight + scrollingOffset);
                item.draw(canvas);
                canvas.restore();
            }
        }
        // Lines above and below the selected row.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true still consumes the event, so views behind an empty or unmeasured wheel
        // never get it.
        if (!isEnabled() || getItemsCount() == 0 || itemHeight == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops any snap in progress and leaves the offset where it was, so
                // the drag continues from there.
                stopAnimation();
                downY = event.getY();
                lastTouchedY = downY;
                isDragging = false;
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Once the finger passes touchSlop, the rest of the gesture is a drag, even if the
                // finger comes back.
                if (!isDragging && Math.abs(event.getY() - downY) > touchSlop) {
                    isDragging = true;
                }
                if (isDragging) {
                    // The first drag step includes all movement since the down point, because
                    // lastTouchedY only advances while dragging.
                    doScroll(event.getY() - lastTouchedY);
                    lastTouchedY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // Snaps the leftover offset, which doScroll keeps within about half a row,
                    // back to zero.
                    startAnimation(JUSTIFY_DURATION);
                } else {
                    // A tap: the row under the finger, counted from the middle row.
                    int items = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // In a 300px-high view with 40px rows, a tap at y 230 gives (230 - 150) / 40 =
                    // 2, so the item two below the current one is reported.
                    int index = currentItem + items;
                    if (isCyclic) {
                        index = wrap(index, getItemsCount());
                    }
                    // A tap only reports an index and never changes the current item; taps past
                    // either end of a non-cyclic wheel report nothing.
                    if (index >= 0 && index < getItemsCount()) {
                        for (OnWheelClickedListener listener : clickingListeners) {
                            listener.onItemClicked(this, index);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture snaps back like a release but does no click handling.
                startAnimation(JUSTIFY_DURATION);
                break;
        }
        return true;
    }

    /**
     * Moves the rows by dy; whenever another row passes the middle it becomes the current item.
     */
    private void doScroll(float dy) {
        int count = getItemsCount();
        scrollingOffset += dy;
        // With 40px rows, an offset of 50 rounds to a shift of 1, so the item above becomes
        // current and the offset drops to 10; old item k is then drawn at i = 1, at 40 + 10 = 50,
        // exactly where it was.
        int shift = Math.round(scrollingOffset / itemHeight);
        int pos = currentItem - shift;
        if (isCyclic) {
            pos = wrap(pos, count);
        } else if (pos < 0) {
            // Past the first item, the shift is cut so it lands on index 0 exactly; from current
            // 1, a shift of 3 becomes 1, and the remaining offset is clamped below.
            shift = currentItem;
            pos = 0;
        } else if (pos >= count) {
            // Past the last item, the shift likewise becomes just negative enough to land on count
            // - 1.
            shift = currentItem - count + 1;
            pos = count - 1;
        }
        if (shift != 0) {
            int old = currentItem;
            // Taking off whole rows keeps the drawn rows where they are while the current index
            // moves.
            scrollingOffset -= shift * itemHeight;
            currentItem = pos;
            // One notification per call, even when several rows pass the middle in a single move.
            notifyChanged(old, pos);
        }
        if (!isCyclic) {
            // At either end the rows may only be pulled half a row past the middle.
            if (currentItem == 0 && scrollingOffset > itemHeight / 2f) {
                scrollingOffset = itemHeight / 2f;
            }
            if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2f) {
                scrollingOffset = -itemHeight / 2f;
            }
        }
        invalidate();
    }

    /**
     * Slides the rows back so the current item sits exactly in the middle.
     */
    private void startAnimation(int duration) {
        stopAnimation();
        // There is nothing to animate, and this also avoids starting an animation with no distance
        // to cover.
        if (scrollingOffset == 0) {
            return;
        }
        // Only the drawing offset moves toward zero; currentItem has already been settled by
        // doScroll or setCurrentItem.
        animator = ValueAnimator.ofFloat(scrollingOffset, 0);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame overwrites the offset, which is why ACTION_DOWN stops the animator
                // before a new drag adds to the offset.
                scrollingOffset = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            // cancel leaves the offset at the value of the last frame.
            animator.cancel();
            animator = null;
        }
    }
}
