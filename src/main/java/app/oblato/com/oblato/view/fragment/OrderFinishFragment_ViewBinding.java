/*
 * Assigns OrderFinishFragment's list, refresh layout and empty view from the inflated layout by id
 * and type; unbind sets them back to null. After unbind, code that reads ofXrefreshview sees null,
 * and the delayed refresh runnables check for that.
 */
package app.oblato.com.oblato.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

public class OrderFinishFragment_ViewBinding implements Unbinder {
  private OrderFinishFragment target;

  @UiThread
  public OrderFinishFragment_ViewBinding(OrderFinishFragment target, View source) {
    this.target = target;

    target.ofRecycleview = Utils.findRequiredViewAsType(source, R.id.of_recycleview, "field 'ofRecycleview'", RecyclerView.class);
    target.ofXrefreshview = Utils.findRequiredViewAsType(source, R.id.of_xrefreshview, "field 'ofXrefreshview'", EasyRefreshLayout.class);
    target.ofEmpty = Utils.findRequiredViewAsType(source, R.id.of_empty, "field 'ofEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFinishFragment target = this.target;
    // unbind may run only once; the cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ofRecycleview = null;
    target.ofXrefreshview = null;
    target.ofEmpty = null;
  }
}
