/*
 * Connects AccountRecordActivity's annotated fields to views in its layout and sends clicks on the
 * back view to onViewClicked. The constructor looks up each view by id under the given root.
 * unbind clears those fields and the click listener, and it can run only once per binding, because
 * a second call throws IllegalStateException.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andview.refreshview.XRefreshView;

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  private View view2131230791;

  @UiThread
  public AccountRecordActivity_ViewBinding(AccountRecordActivity target) {
    // Uses the window's decor view as the root, so every id is looked up in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountRecordActivity_ViewBinding(final AccountRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the message names the field.
    target.accountRecycle = Utils.findRequiredViewAsType(source, R.id.account_recycle, "field 'accountRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    // Kept so unbind can remove the listener from this view.
    view2131230791 = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    target.recordEmpty = Utils.findRequiredViewAsType(source, R.id.record_empty, "field 'recordEmpty'", LinearLayout.class);
    target.accountRefresh = Utils.findRequiredViewAsType(source, R.id.account_refresh, "field 'accountRefresh'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountRecycle = null;
    target.back = null;
    target.titleName = null;
    target.titleBg = null;
    target.recordEmpty = null;
    target.accountRefresh = null;

    // Detaching the listener drops its reference to the activity.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
  }
}
