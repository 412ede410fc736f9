/*
 * Connects the order details screen's views to the fields of ReplOrderDetailsActivity, and later
 * disconnects them. The constructor looks up each view by id under a root view, checks its type
 * and stores it on the target. unbind clears the stored target and every field, so an instance can
 * be unbound only once. No click listeners are attached here.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class ReplOrderDetailsActivity_ViewBinding implements Unbinder {
  private ReplOrderDetailsActivity target;

  @UiThread
  public ReplOrderDetailsActivity_ViewBinding(ReplOrderDetailsActivity target) {
    // With only the activity, the search root is the window's decor view, so the layout must
    // already be set. Otherwise every lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplOrderDetailsActivity_ViewBinding(ReplOrderDetailsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another class. The quoted
    // text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ordMapView = Utils.findRequiredViewAsType(source, R.id.rd_map_view, "field 'ordMapView'", MapView.class);
    target.rdName = Utils.findRequiredViewAsType(source, R.id.rd_name, "field 'rdName'", TextView.class);
    target.rdSign = Utils.findRequiredViewAsType(source, R.id.rd_sign, "field 'rdSign'", TextView.class);
    target.rdHeader = Utils.findRequiredViewAsType(source, R.id.rd_header, "field 'rdHeader'", CircleImageView.class);
    target.rdPhone = Utils.findRequiredViewAsType(source, R.id.rd_phone, "field 'rdPhone'", TextView.class);
    target.rdTime = Utils.findRequiredViewAsType(source, R.id.rd_time, "field 'rdTime'", TextView.class);
    target.rdAddress = Utils.findRequiredViewAsType(source, R.id.rd_address, "field 'rdAddress'", TextView.class);
    target.rdSure = Utils.findRequiredViewAsType(source, R.id.rd_sure, "field 'rdSure'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplOrderDetailsActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so that a repeated unbind is detected even if
    // clearing fails part way.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.ordMapView = null;
    target.rdName = null;
    target.rdSign = null;
    target.rdHeader = null;
    target.rdPhone = null;
    target.rdTime = null;
    target.rdAddress = null;
    target.rdSure = null;
  }
}
