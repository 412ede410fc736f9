/*
 * Connects RegisterRecyclerActivity's annotated fields to views found under a source view and
 * sends clicks on four of them to its onViewClicked; unbind undoes all of this. The one-argument
 * constructor uses the window's decor view as the source, so it must run after setContentView.
 * Each clickable view is kept in its own field only so unbind can remove its listener. Lookups use
 * ButterKnife's required variants, so a missing or wrongly typed view fails at bind time with a
 * message naming the field.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterRecyclerActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind; that null is how a second unbind is detected.
   */
  private RegisterRecyclerActivity target;

  private View view2131230791;

  private View view2131231161;

  private View view2131231165;

  private View view2131231162;

  @UiThread
  public RegisterRecyclerActivity_ViewBinding(RegisterRecyclerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterRecyclerActivity_ViewBinding(final RegisterRecyclerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    // DebouncingOnClickListener ignores clicks until its posted reset runs, so a fast second tap
    // on any of these views reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are found and cast in one step and need no stored reference for
    // unbind.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rrPhone = Utils.findRequiredViewAsType(source, R.id.rr_phone, "field 'rrPhone'", EditText.class);
    target.rrPassWord = Utils.findRequiredViewAsType(source, R.id.rr_pass_word, "field 'rrPassWord'", EditText.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", ImageView.class);
    target.rrIden = Utils.findRequiredViewAsType(source, R.id.rr_iden, "field 'rrIden'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rr_iden_code, "field 'rrIdenCode' and method 'onViewClicked'");
    target.rrIdenCode = Utils.castView(view, R.id.rr_iden_code, "field 'rrIdenCode'", TextView.class);
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rr_protocol, "field 'rrProtocol' and method 'onViewClicked'");
    target.rrProtocol = Utils.castView(view, R.id.rr_protocol, "field 'rrProtocol'", TextView.class);
    view2131231165 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rr_next, "field 'rrNext' and method 'onViewClicked'");
    target.rrNext = Utils.castView(view, R.id.rr_next, "field 'rrNext'", Button.class);
    view2131231162 = view;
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
    RegisterRecyclerActivity target = this.target;
    // A repeated unbind throws rather than passing silently, because target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its references to the views after unbind.
    target.back = null;
    target.titleName = null;
    target.rrPhone = null;
    target.rrPassWord = null;
    target.line = null;
    target.rrIden = null;
    target.rrIdenCode = null;
    target.rrProtocol = null;
    target.rrNext = null;

    // Removing each listener stops the view from holding an anonymous class that points back to
    // the target.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
    view2131231165.setOnClickListener(null);
    view2131231165 = null;
    view2131231162.setOnClickListener(null);
    view2131231162 = null;
  }
}
