/*
 * Connects AddressSearchActivity's annotated fields to views in its layout and sends clicks on
 * both the back view and the search button to the single onViewClicked, which tells them apart by
 * id. The constructor looks up each required view under the given root. unbind clears the fields
 * and both click listeners, and a second unbind throws IllegalStateException.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddressSearchActivity_ViewBinding implements Unbinder {
  private AddressSearchActivity target;

  private View view2131230791;

  private View view2131231181;

  @UiThread
  public AddressSearchActivity_ViewBinding(AddressSearchActivity target) {
    // With no explicit root, the decor view is used, which covers the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSearchActivity_ViewBinding(final AddressSearchActivity target, View source) {
    this.target = target;

    View view;
    // This throws if the view is missing or has the wrong type, and the message names both the
    // field and the method.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searAddress = Utils.findRequiredViewAsType(source, R.id.sear_address, "field 'searAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sear_search, "field 'searSearch' and method 'onViewClicked'");
    target.searSearch = Utils.castView(view, R.id.sear_search, "field 'searSearch'", TextView.class);
    // Both click views are stored so unbind can detach their listeners.
    view2131231181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searRecycleView = Utils.findRequiredViewAsType(source, R.id.sear_recycle_view, "field 'searRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.searAddress = null;
    target.searSearch = null;
    target.searRecycleView = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    // Removing the listeners drops their references to the activity.
    view2131231181.setOnClickListener(null);
    view2131231181 = null;
  }
}
