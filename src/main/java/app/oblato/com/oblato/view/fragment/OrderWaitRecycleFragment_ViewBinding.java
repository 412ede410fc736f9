/*
 * Binds an OrderWaitRecycleFragment's recycler view and refresh layout, looked up by id under a
 * given root view, into the fragment's fields, and unbind clears both fields again; unbind may run
 * once per binding.
 */
package app.oblato.com.oblato.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

public class OrderWaitRecycleFragment_ViewBinding implements Unbinder {
  private OrderWaitRecycleFragment target;

  @UiThread
  public OrderWaitRecycleFragment_ViewBinding(OrderWaitRecycleFragment target, View source) {
    this.target = target;

    target.wrRecycleview = Utils.findRequiredViewAsType(source, R.id.wr_recycleview, "field 'wrRecycleview'", RecyclerView.class);
    target.wrXrefreshview = Utils.findRequiredViewAsType(source, R.id.wr_xrefreshview, "field 'wrXrefreshview'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderWaitRecycleFragment target = this.target;
    // A second unbind finds target already cleared and throws, rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrRecycleview = null;
    target.wrXrefreshview = null;
  }
}
