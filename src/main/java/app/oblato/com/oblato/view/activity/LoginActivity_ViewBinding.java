/*
 * Binds LoginActivity's view fields to the views found by id under a root view, and clears them
 * again on unbind; ButterKnife.bind(this) in LoginActivity reaches this class. The one-argument
 * constructor uses the window's decor view as the root, so it must run after setContentView has
 * inflated the layout. Each lookup is required: a missing id or a view of another type makes the
 * lookup throw, naming the field in its message.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the root of the whole window, so ids are searched across the inflated
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    // The target is kept so that unbind can later clear the same fields.
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.importIden = Utils.findRequiredViewAsType(source, R.id.import_iden, "field 'importIden'", EditText.class);
    target.tvIden = Utils.findRequiredViewAsType(source, R.id.tv_iden, "field 'tvIden'", TextView.class);
    target.btLogin = Utils.findRequiredViewAsType(source, R.id.bt_login, "field 'btLogin'", Button.class);
    target.yirenProtocol = Utils.findRequiredViewAsType(source, R.id.yiren_protocol, "field 'yirenProtocol'", TextView.class);
    target.newUserRegister = Utils.findRequiredViewAsType(source, R.id.new_user, "field 'newUserRegister'", ImageView.class);
    target.loginTelephone = Utils.findRequiredViewAsType(source, R.id.login_telephone, "field 'loginTelephone'", TextView.class);
    target.loginPassIcon = Utils.findRequiredViewAsType(source, R.id.login_pass_icon, "field 'loginPassIcon'", ImageView.class);
    target.loginPass = Utils.findRequiredViewAsType(source, R.id.login_pass, "field 'loginPass'", LinearLayout.class);
    target.loginProvingIcon = Utils.findRequiredViewAsType(source, R.id.login_proving_icon, "field 'loginProvingIcon'", ImageView.class);
    target.loginProving = Utils.findRequiredViewAsType(source, R.id.login_proving, "field 'loginProving'", LinearLayout.class);
    target.importPaseWord = Utils.findRequiredViewAsType(source, R.id.import_pase_word, "field 'importPaseWord'", EditText.class);
    target.forgetPassWord = Utils.findRequiredViewAsType(source, R.id.forget_pass_word, "field 'forgetPassWord'", TextView.class);
    target.loginPrivoingView = Utils.findRequiredViewAsType(source, R.id.login_privoing_view, "field 'loginPrivoingView'", RelativeLayout.class);
    target.loginPassView = Utils.findRequiredViewAsType(source, R.id.login_pass_view, "field 'loginPassView'", RelativeLayout.class);
  }

  /**
   * Works only once: target is nulled first, so a second call throws IllegalStateException. After
   * it runs, every bound field on the activity is null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.importIden = null;
    target.tvIden = null;
    target.btLogin = null;
    target.yirenProtocol = null;
    target.newUserRegister = null;
    target.loginTelephone = null;
    target.loginPassIcon = null;
    target.loginPass = null;
    target.loginProvingIcon = null;
    target.loginProving = null;
    target.importPaseWord = null;
    target.forgetPassWord = null;
    target.loginPrivoingView = null;
    target.loginPassView = null;
  }
}
