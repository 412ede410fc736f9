/*
 * Binds AddressSelectActivity's six view fields to their layout views by id, and clears them again
 * on unbind. The one-argument constructor looks the views up in the activity's decor view. unbind
 * works only once: a second call finds target null and throws IllegalStateException.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class AddressSelectActivity_ViewBinding implements Unbinder {
  private AddressSelectActivity target;

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectActivity_ViewBinding(AddressSelectActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view has a
    // different type.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.add_address, "field 'address'", RelativeLayout.class);
    target.mapView = Utils.findRequiredViewAsType(source, R.id.add_map_view, "field 'mapView'", MapView.class);
    target.addRecycleView = Utils.findRequiredViewAsType(source, R.id.add_recycle_view, "field 'addRecycleView'", RecyclerView.class);
    target.centerPoint = Utils.findRequiredViewAsType(source, R.id.center_point, "field 'centerPoint'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeated unbind fail the check above.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.address = null;
    target.mapView = null;
    target.addRecycleView = null;
    target.centerPoint = null;
  }
}
