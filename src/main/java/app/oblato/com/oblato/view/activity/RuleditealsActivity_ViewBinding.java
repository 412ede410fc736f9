/*
 * Connects RuleditealsActivity's back frame, title and WebView to its fields and clears them in
 * unbind. No listeners are attached here; the activity sets its own back handler after binding.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RuleditealsActivity_ViewBinding implements Unbinder {
  private RuleditealsActivity target;

  @UiThread
  public RuleditealsActivity_ViewBinding(RuleditealsActivity target) {
    // The decor view is the search root, so the activity's layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RuleditealsActivity_ViewBinding(RuleditealsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.ruleWeb = Utils.findRequiredViewAsType(source, R.id.rule_web, "field 'ruleWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleditealsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the work.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.ruleWeb = null;
  }
}
