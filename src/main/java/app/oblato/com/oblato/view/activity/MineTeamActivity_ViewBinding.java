/*
 * Binds MineTeamActivity's fifteen view fields from a root view. Clicks on back, all_order,
 * team_account, team_waste_men and team_recycle_men go through debouncing listeners to
 * target.onViewClicked, which switches on the view id. Those five clickable views are also held in
 * this class's own View fields, so unbind can detach their listeners after clearing the activity's
 * fields. The constructor must run before any field is used; unbind may run once, and a second
 * call throws because target is already null.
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

public class MineTeamActivity_ViewBinding implements Unbinder {
  private MineTeamActivity target;

  private View view2131230791;

  private View view2131230775;

  private View view2131231244;

  private View view2131231256;

  private View view2131231250;

  @UiThread
  public MineTeamActivity_ViewBinding(MineTeamActivity target) {
    // The root is the window's decor view, so ids are looked up across the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineTeamActivity_ViewBinding(final MineTeamActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view is found as a plain View first, so the same instance can be cast for the
    // field and also be given the listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    // DebouncingOnClickListener ignores repeat clicks delivered before it re-enables itself on the
    // main thread, so a rapid double tap on back or a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType fails with the quoted field description if the id is missing or has
    // the wrong type, so a layout mismatch shows up at bind time rather than later as a null
    // field.
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.all_order, "field 'allOrder' and method 'onViewClicked'");
    target.allOrder = Utils.castView(view, R.id.all_order, "field 'allOrder'", TextView.class);
    view2131230775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamName = Utils.findRequiredViewAsType(source, R.id.team_name, "field 'teamName'", TextView.class);
    target.teamRank = Utils.findRequiredViewAsType(source, R.id.team_rank, "field 'teamRank'", TextView.class);
    target.teamAccountTime = Utils.findRequiredViewAsType(source, R.id.team_account_time, "field 'teamAccountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.team_account, "field 'teamAccount' and method 'onViewClicked'");
    target.teamAccount = Utils.castView(view, R.id.team_account, "field 'teamAccount'", TextView.class);
    view2131231244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_waste_men, "field 'teamWasteMen' and method 'onViewClicked'");
    target.teamWasteMen = Utils.castView(view, R.id.team_waste_men, "field 'teamWasteMen'", TextView.class);
    view2131231256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.team_recycle_men, "field 'teamRecycleMen' and method 'onViewClicked'");
    target.teamRecycleMen = Utils.castView(view, R.id.team_recycle_men, "field 'teamRecycleMen'", TextView.class);
    view2131231250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teamRecycle = Utils.findRequiredViewAsType(source, R.id.team_recycle, "field 'teamRecycle'", RecyclerView.class);
    target.wasteAward = Utils.findRequiredViewAsType(source, R.id.waste_award, "field 'wasteAward'", TextView.class);
    target.wasteReturn = Utils.findRequiredViewAsType(source, R.id.waste_return, "field 'wasteReturn'", TextView.class);
    target.wasteTatolIncome = Utils.findRequiredViewAsType(source, R.id.waste_tatol_income, "field 'wasteTatolIncome'", TextView.class);
    target.teamEmpty = Utils.findRequiredViewAsType(source, R.id.team_empty, "field 'teamEmpty'", LinearLayout.class);
    // teamRefresh is bound without a listener here; the activity attaches its own load-more
    // listener in initRefresh.
    target.teamRefresh = Utils.findRequiredViewAsType(source, R.id.team_refresh, "field 'teamRefresh'", XRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineTeamActivity target = this.target;
    // A null target means unbind already ran, so the second call fails fast instead of clearing
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.titleName = null;
    target.allOrder = null;
    target.teamName = null;
    target.teamRank = null;
    target.teamAccountTime = null;
    target.teamAccount = null;
    target.teamWasteMen = null;
    target.teamRecycleMen = null;
    target.teamRecycle = null;
    target.wasteAward = null;
    target.wasteReturn = null;
    target.wasteTatolIncome = null;
    target.teamEmpty = null;
    target.teamRefresh = null;

    // Listeners are cleared through the kept View references, because the activity's fields were
    // already nulled above.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230775.setOnClickListener(null);
    view2131230775 = null;
    view2131231244.setOnClickListener(null);
    view2131231244 = null;
    view2131231256.setOnClickListener(null);
    view2131231256 = null;
    view2131231250.setOnClickListener(null);
    view2131231250 = null;
  }
}
