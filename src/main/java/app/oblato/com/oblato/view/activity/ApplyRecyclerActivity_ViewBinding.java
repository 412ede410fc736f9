/*
 * Connects ApplyRecyclerActivity's annotated view fields to views found under a root view, and
 * sends clicks on back and apply to its onViewClicked. The first constructor uses the window's
 * decor view as that root. The two view fields keep the clickable views so that unbind can later
 * remove their listeners. unbind clears the target's fields and may run only once.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.widget.MyGridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyRecyclerActivity_ViewBinding implements Unbinder {
  private ApplyRecyclerActivity target;

  private View view2131230791;

  private View view2131230783;

  @UiThread
  public ApplyRecyclerActivity_ViewBinding(ApplyRecyclerActivity target) {
    // The decor view contains the whole window, including the content set by setContentView, so
    // the binding must be created after that call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyRecyclerActivity_ViewBinding(final ApplyRecyclerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the text names the field and method for that
    // error.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    // The debouncing listener ignores a click that comes straight after another, so a quick double
    // tap on apply does not send two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.arName = Utils.findRequiredViewAsType(source, R.id.ar_name, "field 'arName'", EditText.class);
    target.arIdNumber = Utils.findRequiredViewAsType(source, R.id.ar_id_number, "field 'arIdNumber'", EditText.class);
    target.arCardNum = Utils.findRequiredViewAsType(source, R.id.ar_card_num, "field 'arCardNum'", EditText.class);
    target.arCarGrid = Utils.findRequiredViewAsType(source, R.id.ar_car_grid, "field 'arCarGrid'", MyGridView.class);
    view = Utils.findRequiredView(source, R.id.ar_apply, "field 'arApply' and method 'onViewClicked'");
    target.arApply = Utils.castView(view, R.id.ar_apply, "field 'arApply'", Button.class);
    view2131230783 = view;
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
    ApplyRecyclerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.arName = null;
    target.arIdNumber = null;
    target.arCardNum = null;
    target.arCarGrid = null;
    target.arApply = null;

    // Removing the listeners stops these views from keeping the activity alive through the
    // anonymous listener.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;
  }
}
