/*
 * Fills OrderRecyclingFragment's list and refresh-layout fields from its inflated view, and nulls
 * them again in unbind. It attaches no listeners.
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

public class OrderRecyclingFragment_ViewBinding implements Unbinder {
  private OrderRecyclingFragment target;

  @UiThread
  public OrderRecyclingFragment_ViewBinding(OrderRecyclingFragment target, View source) {
    this.target = target;

    target.orRecycleveiw = Utils.findRequiredViewAsType(source, R.id.or_recycleveiw, "field 'orRecycleveiw'", RecyclerView.class);
    target.orXrefresh = Utils.findRequiredViewAsType(source, R.id.or_xrefresh, "field 'orXrefresh'", EasyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderRecyclingFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orRecycleveiw = null;
    target.orXrefresh = null;
  }
}
