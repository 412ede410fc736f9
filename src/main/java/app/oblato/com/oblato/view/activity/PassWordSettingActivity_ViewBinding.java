/*
 * Connects a PassWordSettingActivity to its layout. The constructor finds the back frame, the
 * title, both password fields and the confirm button by id and stores them in the activity. It
 * gives back and pwsSure debouncing click listeners that call onViewClicked. unbind() reverses all
 * of this once, nulling the fields and removing both listeners, and throws if it is called again.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PassWordSettingActivity_ViewBinding implements Unbinder {
  private PassWordSettingActivity target;

  /**
   * Kept only so that unbind() can detach the back listener; the next field does the same for
   * pwsSure.
   */
  private View view2131230791;

  private View view2131231111;

  @UiThread
  public PassWordSettingActivity_ViewBinding(PassWordSettingActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PassWordSettingActivity_ViewBinding(final PassWordSettingActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    // The EditText type is checked here, so a layout with a different view type at these ids fails
    // at bind time rather than later in the click handler.
    target.pwsNewPass = Utils.findRequiredViewAsType(source, R.id.pws_new_pass, "field 'pwsNewPass'", EditText.class);
    target.pwsConfirmPass = Utils.findRequiredViewAsType(source, R.id.pws_confirm_pass, "field 'pwsConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pws_sure, "field 'pwsSure' and method 'onViewClicked'");
    target.pwsSure = Utils.castView(view, R.id.pws_sure, "field 'pwsSure'", Button.class);
    view2131231111 = view;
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
    PassWordSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.pwsNewPass = null;
    target.pwsConfirmPass = null;
    target.pwsSure = null;

    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    // Clearing the listeners releases the activity that each one captured.
    view2131231111.setOnClickListener(null);
    view2131231111 = null;
  }
}
