/*
 * Binds MainActivity's view pager and three LinearLayout tabs from a root view. Each tab's clicks
 * go through a debouncing listener to target.onViewClicked. The constructor must run before the
 * fields are used. unbind reverses the binding once: it nulls the activity's fields and detaches
 * the listeners from the views kept in this class's three View fields. A second unbind throws.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.wrap.NoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View view2131231001;

  private View view2131231002;

  private View view2131231000;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so every id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mainViewpager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'mainViewpager'", NoScrollViewPager.class);
    // The view is found as a plain View first, so the same instance can be cast for the field and
    // also given the click listener.
    view = Utils.findRequiredView(source, R.id.main_order, "field 'mainOrder' and method 'onViewClicked'");
    target.mainOrder = Utils.castView(view, R.id.main_order, "field 'mainOrder'", LinearLayout.class);
    // The View is kept here as well, so unbind can clear its listener after the activity's field
    // has been set to null.
    view2131231001 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_replace, "field 'mainReplace' and method 'onViewClicked'");
    target.mainReplace = Utils.castView(view, R.id.main_replace, "field 'mainReplace'", LinearLayout.class);
    view2131231002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_mine, "field 'mainMine' and method 'onViewClicked'");
    target.mainMine = Utils.castView(view, R.id.main_mine, "field 'mainMine'", LinearLayout.class);
    view2131231000 = view;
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
    MainActivity target = this.target;
    // target doubles as the bound flag: once unbind has run it is null, so a second call fails
    // here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewpager = null;
    target.mainOrder = null;
    target.mainReplace = null;
    target.mainMine = null;

    // Listeners are cleared through the kept references, because the activity's fields were
    // already nulled above.
    view2131231001.setOnClickListener(null);
    view2131231001 = null;
    view2131231002.setOnClickListener(null);
    view2131231002 = null;
    view2131231000.setOnClickListener(null);
    view2131231000 = null;
  }
}
