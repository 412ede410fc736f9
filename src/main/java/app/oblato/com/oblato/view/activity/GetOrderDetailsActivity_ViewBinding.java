/*
 * The constructor looks up every required view in source, stores each one in the activity field of
 * the same role, and keeps the four clickable views in its own fields so unbind can later detach
 * their listeners. A lookup fails with an exception naming the field when a view is missing or has
 * the wrong type. unbind nulls the activity fields and listeners and works only once; a second
 * call throws IllegalStateException.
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

import com.amap.api.maps.MapView;

/**
 * Binds GetOrderDetailsActivity's view fields and routes clicks on telephone, navigation, cancel
 * and arrive to onViewClicked.
 */
public class GetOrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and that null is what makes a second unbind throw.
   */
  private GetOrderDetailsActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view; the same applies to
   * the three view fields below.
   */
  private View view2131558569;

  private View view2131558570;

  private View view2131558571;

  private View view2131558575;

  @UiThread
  public GetOrderDetailsActivity_ViewBinding(final GetOrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType combines the lookup and the type cast; the description string is used
    // only in the failure message.
    target.wasteName = Utils.findRequiredViewAsType(source, R.id.waste_name, "field 'wasteName'", TextView.class);
    target.wasteAddress = Utils.findRequiredViewAsType(source, R.id.waste_address, "field 'wasteAddress'", TextView.class);
    // Clickable views are looked up and cast in two steps so the untyped view can also be stored
    // for unbind.
    view = Utils.findRequiredView(source, R.id.waste_telephone, "field 'wasteTelephone' and method 'onViewClicked'");
    target.wasteTelephone = Utils.castView(view, R.id.waste_telephone, "field 'wasteTelephone'", LinearLayout.class);
    view2131558569 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // handling the previous one, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views go to the same onViewClicked, which has to tell them apart by
        // the id of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.waste_navigation, "field 'wasteNavigation' and method 'onViewClicked'");
    target.wasteNavigation = Utils.castView(view, R.id.waste_navigation, "field 'wasteNavigation'", LinearLayout.class);
    view2131558570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.wasteTime = Utils.findRequiredViewAsType(source, R.id.waste_time, "field 'wasteTime'", TextView.class);
    target.wasteTimeText1 = Utils.findRequiredViewAsType(source, R.id.waste_time_text1, "field 'wasteTimeText1'", TextView.class);
    target.wasteTimeText2 = Utils.findRequiredViewAsType(source, R.id.waste_time_text2, "field 'wasteTimeText2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waste_cancle, "field 'wasteCancle' and method 'onViewClicked'");
    target.wasteCancle = Utils.castView(view, R.id.waste_cancle, "field 'wasteCancle'", LinearLayout.class);
    view2131558571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.wasteDistance = Utils.findRequiredViewAsType(source, R.id.waste_distance, "field 'wasteDistance'", TextView.class);
    target.wasteArriveTime = Utils.findRequiredViewAsType(source, R.id.waste_arrive_time, "field 'wasteArriveTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.waste_arrive, "field 'wasteArrive' and method 'onViewClicked'");
    target.wasteArrive = Utils.castView(view, R.id.waste_arrive, "field 'wasteArrive'", FrameLayout.class);
    view2131558575 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GetOrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so anything that reads them after unbind
    // gets null.
    target.wasteName = null;
    target.wasteAddress = null;
    target.wasteTelephone = null;
    target.wasteNavigation = null;
    target.wasteTime = null;
    target.wasteTimeText1 = null;
    target.wasteTimeText2 = null;
    target.wasteCancle = null;
    target.mapView = null;
    target.back = null;
    target.titleName = null;
    target.wasteDistance = null;
    target.wasteArriveTime = null;
    target.wasteArrive = null;

    // Detaching the listeners removes the views' references to the anonymous listeners that hold
    // the activity.
    view2131558569.setOnClickListener(null);
    view2131558569 = null;
    view2131558570.setOnClickListener(null);
    view2131558570 = null;
    view2131558571.setOnClickListener(null);
    view2131558571 = null;
    view2131558575.setOnClickListener(null);
    view2131558575 = null;
  }
}
