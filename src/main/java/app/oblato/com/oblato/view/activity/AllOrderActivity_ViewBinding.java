/*
 * Binds AllOrderActivity's annotated fields to views and wires its clicks. Each id is looked up
 * under the source view, cast to the field's type and assigned to the target. The back, all_filter
 * and all_bg views get a listener that forwards to onViewClicked, and they are also kept in fields
 * so unbind can detach those listeners. unbind clears the target's fields and listeners and may
 * run only once.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

public class AllOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private AllOrderActivity target;

  /**
   * This field and the next two hold the back, all_filter and all_bg views, in that order of
   * assignment, so unbind can remove their listeners.
   */
  private View view2131230791;

  private View view2131230771;

  private View view2131230770;

  @UiThread
  public AllOrderActivity_ViewBinding(AllOrderActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderActivity_ViewBinding(final AllOrderActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup. The description names the field and method in the error raised if the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    // doClick passes on the clicked view, so onViewClicked tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.AllRecycleView = Utils.findRequiredViewAsType(source, R.id._all_recycle_view, "field 'AllRecycleView'", RecyclerView.class);
    target.allRefreshView = Utils.findRequiredViewAsType(source, R.id.all_refresh_view, "field 'allRefreshView'", XRefreshView.class);
    target.allIsEmpty = Utils.findRequiredViewAsType(source, R.id.all_is_empty, "field 'allIsEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.all_filter, "field 'allFilter' and method 'onViewClicked'");
    target.allFilter = Utils.castView(view, R.id.all_filter, "field 'allFilter'", LinearLayout.class);
    view2131230771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.allYears = Utils.findRequiredViewAsType(source, R.id.all_years, "field 'allYears'", RecyclerView.class);
    target.allMonth = Utils.findRequiredViewAsType(source, R.id.all_month, "field 'allMonth'", RecyclerView.class);
    target.allSelecterOrder = Utils.findRequiredViewAsType(source, R.id.all_selecter_order, "field 'allSelecterOrder'", LinearLayout.class);
    target.allIcon = Utils.findRequiredViewAsType(source, R.id.all_icon, "field 'allIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.all_bg, "field 'allBg' and method 'onViewClicked'");
    target.allBg = Utils.castView(view, R.id.all_bg, "field 'allBg'", LinearLayout.class);
    view2131230770 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.AllRecycleView = null;
    target.allRefreshView = null;
    target.allIsEmpty = null;
    target.allFilter = null;
    target.allYears = null;
    target.allMonth = null;
    target.allSelecterOrder = null;
    target.allIcon = null;
    target.allBg = null;
    target.allOrder = null;
    target.titleBg = null;

    // Detaching the listeners stops these views from calling into the activity after unbinding.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230771.setOnClickListener(null);
    view2131230771 = null;
    view2131230770.setOnClickListener(null);
    view2131230770 = null;
  }
}
