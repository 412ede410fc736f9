/*
 * Finds the subscribe-order fragment's RecyclerView and empty-state layout by id and assigns them
 * to its fields, throwing if either is missing or has the wrong type. unbind nulls both fields,
 * and this class sets no click listeners.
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

public class SubscribeOrderFragment_ViewBinding implements Unbinder {
  private SubscribeOrderFragment target;

  @UiThread
  public SubscribeOrderFragment_ViewBinding(SubscribeOrderFragment target, View source) {
    this.target = target;

    target.recycleSubscribeView = Utils.findRequiredViewAsType(source, R.id.recycle_subscribe_view, "field 'recycleSubscribeView'", RecyclerView.class);
    target.subscribeDatasIsEmpty = Utils.findRequiredViewAsType(source, R.id.subscribe_datas_is_empty, "field 'subscribeDatasIsEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeOrderFragment target = this.target;
    // The target was nulled by an earlier unbind, so a second call fails here instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleSubscribeView = null;
    target.subscribeDatasIsEmpty = null;
  }
}
