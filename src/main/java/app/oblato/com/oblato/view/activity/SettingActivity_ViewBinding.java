/*
 * Binds the settings screen's views into a SettingActivity. The constructor finds each required
 * view under a source view and stores it in the activity's fields. For five of those views it also
 * attaches a click listener that forwards to target.onViewClicked, and it keeps those five views
 * in private fields. unbind runs after the constructor. It clears the activity's fields, detaches
 * the five listeners and drops the kept views, and a second call throws IllegalStateException.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View view2131230791;

  private View view2131231197;

  private View view2131231199;

  private View view2131231196;

  private View view2131231200;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the description string, if the id is absent. castView then
    // fails if back is not a FrameLayout, so a mismatched layout fails here rather than at first
    // use.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    // Every clickable view shares the single onViewClicked handler, which must tell them apart by
    // the clicked view. The debouncing listener suppresses repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // titleName and settingCache get no listener, so no view field is kept for them and unbind
    // only nulls their activity fields.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_account, "field 'settingAccount' and method 'onViewClicked'");
    target.settingAccount = Utils.castView(view, R.id.setting_account, "field 'settingAccount'", RelativeLayout.class);
    view2131231197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.settingCache = Utils.findRequiredViewAsType(source, R.id.setting_cache, "field 'settingCache'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_clean_cache, "field 'settingCleanCache' and method 'onViewClicked'");
    target.settingCleanCache = Utils.castView(view, R.id.setting_clean_cache, "field 'settingCleanCache'", RelativeLayout.class);
    view2131231199 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_we, "field 'settingAboutWe' and method 'onViewClicked'");
    target.settingAboutWe = Utils.castView(view, R.id.setting_about_we, "field 'settingAboutWe'", RelativeLayout.class);
    view2131231196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_out_login, "field 'settingOutLogin' and method 'onViewClicked'");
    target.settingOutLogin = Utils.castView(view, R.id.setting_out_login, "field 'settingOutLogin'", LinearLayout.class);
    view2131231200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps makes any later call hit the guard above.
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.settingAccount = null;
    target.settingCache = null;
    target.settingCleanCache = null;
    target.settingAboutWe = null;
    target.settingOutLogin = null;

    // The anonymous listeners capture target, so detaching them stops the views from holding the
    // activity after unbinding.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231197.setOnClickListener(null);
    view2131231197 = null;
    view2131231199.setOnClickListener(null);
    view2131231199 = null;
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231200.setOnClickListener(null);
    view2131231200 = null;
  }
}
