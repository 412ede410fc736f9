/*
 * Wires OrderFragmentNew to its inflated layout. The constructor looks up each view by id, checks
 * its type and stores it in the fragment's field. It also attaches debounced click listeners to
 * the two tab headers, and both forward to onViewClicked. unbind reverses all of this by nulling
 * every field and removing both listeners, and it can succeed only once per binding.
 */
package app.oblato.com.oblato.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.wrap.NoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null so that a second call can be
   * detected.
   */
  private OrderFragmentNew target;

  /**
   * The header views are held here as well, so unbind can still remove their listeners after the
   * fragment's own fields are nulled.
   */
  private View orderWaitRecycleView;
  private View orderFinishView;

  @UiThread
  public OrderFragmentNew_ViewBinding(final OrderFragmentNew target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", TextView.class);
    target.orderWaitRecycleLine = Utils.findRequiredView(source, R.id.order_wait_recycle_line, "field 'orderWaitRecycleLine'");
    // One lookup serves both the field and the click handler, so the message names both. castView
    // then checks the type before the view is stored.
    view = Utils.findRequiredView(source, R.id.order_wait_recycle, "field 'orderWaitRecycle' and method 'onViewClicked'");
    target.orderWaitRecycle = Utils.castView(view, R.id.order_wait_recycle, "field 'orderWaitRecycle'", RelativeLayout.class);
    orderWaitRecycleView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // processed, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderFinishLine = Utils.findRequiredView(source, R.id.order_finish_line, "field 'orderFinishLine'");
    view = Utils.findRequiredView(source, R.id.order_finish, "field 'orderFinish' and method 'onViewClicked'");
    target.orderFinish = Utils.castView(view, R.id.order_finish, "field 'orderFinish'", RelativeLayout.class);
    orderFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.orderViewpager = Utils.findRequiredViewAsType(source, R.id.order_viewpager, "field 'orderViewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragmentNew target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.allOrder = null;
    target.orderWaitRecycleLine = null;
    target.orderWaitRecycle = null;
    target.orderFinishLine = null;
    target.orderFinish = null;
    target.orderViewpager = null;

    // Removing the listeners drops the views' references to this binding and, through it, to the
    // fragment.
    orderWaitRecycleView.setOnClickListener(null);
    orderWaitRecycleView = null;
    orderFinishView.setOnClickListener(null);
    orderFinishView = null;
  }
}
