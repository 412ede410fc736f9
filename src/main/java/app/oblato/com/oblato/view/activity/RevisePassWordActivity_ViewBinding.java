/*
 * Connects RevisePassWordActivity's nine views to its fields and sends clicks on the back frame,
 * the code button and the submit button to its onViewClicked. Those three views are also kept here
 * so that unbind can detach their listeners as well as clear the target's fields. One instance can
 * be unbound only once.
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

public class RevisePassWordActivity_ViewBinding implements Unbinder {
  private RevisePassWordActivity target;

  /**
   * Views holding listeners are kept separately, because the target's fields are nulled before the
   * listeners are removed.
   */
  private View backView;
  private View rpwIdenCodeView;
  private View rpwSureView;

  @UiThread
  public RevisePassWordActivity_ViewBinding(RevisePassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RevisePassWordActivity_ViewBinding(final RevisePassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing. castView then fails if the view is not a
    // FrameLayout. The text names both the field and the method for those errors.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    backView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks. Every clickable view
    // passes the clicked view itself, so onViewClicked can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.rpwNewPassword = Utils.findRequiredViewAsType(source, R.id.rpw_new_password, "field 'rpwNewPassword'", EditText.class);
    target.rpwConfirmPassword = Utils.findRequiredViewAsType(source, R.id.rpw_confirm_password, "field 'rpwConfirmPassword'", EditText.class);
    target.rpwPhone = Utils.findRequiredViewAsType(source, R.id.rpw_phone, "field 'rpwPhone'", EditText.class);
    target.rpwIden = Utils.findRequiredViewAsType(source, R.id.rpw_iden, "field 'rpwIden'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rpw_iden_code, "field 'rpwIdenCode' and method 'onViewClicked'");
    target.rpwIdenCode = Utils.castView(view, R.id.rpw_iden_code, "field 'rpwIdenCode'", TextView.class);
    rpwIdenCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rpw_sure, "field 'rpwSure' and method 'onViewClicked'");
    target.rpwSure = Utils.castView(view, R.id.rpw_sure, "field 'rpwSure'", Button.class);
    rpwSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rpw_phone_text is bound even though it is hidden until have_phone is 2. It must still exist
    // in the layout.
    target.rpwPhoneText = Utils.findRequiredViewAsType(source, R.id.rpw_phone_text, "field 'rpwPhoneText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RevisePassWordActivity target = this.target;
    // Calling unbind again throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.rpwNewPassword = null;
    target.rpwConfirmPassword = null;
    target.rpwPhone = null;
    target.rpwIden = null;
    target.rpwIdenCode = null;
    target.rpwSure = null;
    target.rpwPhoneText = null;

    // Removing each listener releases the reference that every listener holds to the activity.
    backView.setOnClickListener(null);
    backView = null;
    rpwIdenCodeView.setOnClickListener(null);
    rpwIdenCodeView = null;
    rpwSureView.setOnClickListener(null);
    rpwSureView = null;
  }
}
