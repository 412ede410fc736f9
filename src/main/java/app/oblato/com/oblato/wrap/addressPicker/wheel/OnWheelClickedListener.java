/*
 * Called by WheelView when a tap without dragging lands on a valid row index.
 */
package app.oblato.com.oblato.wrap.addressPicker.wheel;

/**
 * 点击滚轮某一项的回调
 */
public interface OnWheelClickedListener {
    void onItemClicked(WheelView wheel, int itemIndex);
}
