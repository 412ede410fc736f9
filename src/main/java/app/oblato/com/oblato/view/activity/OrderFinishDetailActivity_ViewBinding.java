/*
 * Connects OrderFinishDetailActivity's annotated fields to views. The constructor looks up each
 * required id under the source view, casts it and stores it on the activity, then routes the back
 * view's clicks to onViewClicked. unbind undoes all of that and can succeed only once per binding.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderFinishDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null is how a second unbind is
   * detected.
   */
  private OrderFinishDetailActivity target;

  /**
   * Kept so unbind can remove the click listener attached to the back view.
   */
  private View viewBack;

  /**
   * Binds against the activity window's decor view, so every id is searched across the whole
   * window content.
   */
  @UiThread
  public OrderFinishDetailActivity_ViewBinding(OrderFinishDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderFinishDetailActivity_ViewBinding(final OrderFinishDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type raises an exception whose message names the field,
    // so a layout mismatch surfaces as soon as the screen binds.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    viewBack = view;
    // Uses ButterKnife's debouncing listener, which filters rapid repeated clicks before
    // forwarding to the activity's onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.tvFinishTime = Utils.findRequiredViewAsType(source, R.id.tv_finish_time, "field 'tvFinishTime'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_supplier_name, "field 'tvSupplierName'", TextView.class);
    target.tvBackdrop = Utils.findRequiredViewAsType(source, R.id.tv_backdrop, "field 'tvBackdrop'", TextView.class);
    target.tvSupplierMobile = Utils.findRequiredViewAsType(source, R.id.tv_supplier_mobile, "field 'tvSupplierMobile'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tv_order_amount, "field 'tvOrderAmount'", TextView.class);
    target.tvPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_pay_amount, "field 'tvPayAmount'", TextView.class);
    target.llWasteList = Utils.findRequiredViewAsType(source, R.id.ll_waste_list, "field 'llWasteList'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first so the binding cannot be used again, then nulls every view field so the
    // activity stops holding views after unbinding.
    OrderFinishDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.tvOrderNo = null;
    target.tvOrderType = null;
    target.tvCreateTime = null;
    target.tvFinishTime = null;
    target.tvSupplierName = null;
    target.tvBackdrop = null;
    target.tvSupplierMobile = null;
    target.tvAddress = null;
    target.tvOrderAmount = null;
    target.tvPayAmount = null;
    target.llWasteList = null;

    // Detaching the listener drops the anonymous listener's reference to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
