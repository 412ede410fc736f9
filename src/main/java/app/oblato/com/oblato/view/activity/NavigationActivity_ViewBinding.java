/*
 * Butter Knife binding that finds NavigationActivity's AMapNaviView in a source view and clears
 * the reference again on unbind.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.navi.AMapNaviView;

/**
 * Binds the navigation view of activity_navigation. There are no click bindings.
 */
public class NavigationActivity_ViewBinding implements Unbinder {
  private NavigationActivity target;

  @UiThread
  public NavigationActivity_ViewBinding(NavigationActivity target, View source) {
    this.target = target;

    // Throws if map_navi_view is missing or is not an AMapNaviView. The quoted field name appears
    // in that error.
    target.mapNaviView = Utils.findRequiredViewAsType(source, R.id.map_navi_view, "field 'mapNaviView'", AMapNaviView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationActivity target = this.target;
    // Unbind works only once. A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapNaviView = null;
  }
}
