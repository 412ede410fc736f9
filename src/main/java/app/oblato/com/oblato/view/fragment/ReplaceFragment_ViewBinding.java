/*
 * Looks up each view that a ReplaceFragment needs from its inflated layout, stores it in the
 * fragment's fields, and sends clicks on six of those views to the fragment's one onViewClicked
 * method. The constructor does all lookups at once and throws if a required id is missing or has
 * the wrong type. The six clickable views are also kept here so that unbind can later detach their
 * listeners. unbind nulls every field it set and may run only once per binding.
 */
package app.oblato.com.oblato.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ReplaceFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind nulls it and treats null as a sign that the
   * bindings were already released.
   */
  private ReplaceFragment target;

  /**
   * Each view field here holds one clickable view, kept only so unbind can remove the listener it
   * was given.
   */
  private View view2131231139;

  private View view2131231141;

  private View view2131231140;

  private View view2131231132;

  private View view2131231137;

  private View view2131231152;

  @UiThread
  public ReplaceFragment_ViewBinding(final ReplaceFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found first as a plain View, then cast into the
    // fragment field, so the stored field and the listener target are the same instance.
    View view;
    target.replTotalMoney = Utils.findRequiredViewAsType(source, R.id.repl_total_money, "field 'replTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repl_prefer_money, "field 'replPreferMoney' and method 'onViewClicked'");
    target.replPreferMoney = Utils.castView(view, R.id.repl_prefer_money, "field 'replPreferMoney'", TextView.class);
    view2131231139 = view;
    // The debouncing listener ignores repeated clicks that come in quick succession, so fast
    // double taps reach the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked with the clicked view, so the fragment has
        // to tell them apart by that view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.replFaceMoney = Utils.findRequiredViewAsType(source, R.id.repl_face_money, "field 'replFaceMoney'", EditText.class);
    target.replFavour = Utils.findRequiredViewAsType(source, R.id.repl_favour, "field 'replFavour'", RelativeLayout.class);
    target.replIntegral = Utils.findRequiredViewAsType(source, R.id.repl_integral, "field 'replIntegral'", TextView.class);
    target.replWasteRecycle = Utils.findRequiredViewAsType(source, R.id.repl_waste_recycle, "field 'replWasteRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.repl_sure, "field 'replSure' and method 'onViewClicked'");
    target.replSure = Utils.castView(view, R.id.repl_sure, "field 'replSure'", Button.class);
    view2131231141 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repl_select_user, "field 'replSelectUser' and method 'onViewClicked'");
    target.replSelectUser = Utils.castView(view, R.id.repl_select_user, "field 'replSelectUser'", RelativeLayout.class);
    view2131231140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replName = Utils.findRequiredViewAsType(source, R.id.repl_name, "field 'replName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repl_address, "field 'replAddress' and method 'onViewClicked'");
    target.replAddress = Utils.castView(view, R.id.repl_address, "field 'replAddress'", TextView.class);
    view2131231132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.replUserInfo = Utils.findRequiredViewAsType(source, R.id.repl_user_info, "field 'replUserInfo'", RelativeLayout.class);
    target.replPayWayText = Utils.findRequiredViewAsType(source, R.id.repl_pay_way_text, "field 'replPayWayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.repl_pay_way, "field 'replPayWay' and method 'onViewClicked'");
    target.replPayWay = Utils.castView(view, R.id.repl_pay_way, "field 'replPayWay'", RelativeLayout.class);
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waste_type, "field 'rlWasteType' and method 'onViewClicked'");
    target.rlWasteType = Utils.castView(view, R.id.rl_waste_type, "field 'rlWasteType'", RelativeLayout.class);
    view2131231152 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is bound but gets no listener here, so any click handling for it must be set
    // up elsewhere.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared before any other work, so a second
    // unbind call throws instead of clearing again.
    ReplaceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code that runs
    // after unbind and uses them will throw NullPointerException.
    target.replTotalMoney = null;
    target.replPreferMoney = null;
    target.replFaceMoney = null;
    target.replFavour = null;
    target.replIntegral = null;
    target.replWasteRecycle = null;
    target.replSure = null;
    target.titleName = null;
    target.replSelectUser = null;
    target.replName = null;
    target.replAddress = null;
    target.replUserInfo = null;
    target.replPayWayText = null;
    target.replPayWay = null;
    target.rlWasteType = null;
    target.back = null;

    // The listeners capture the fragment, so clearing them stops the views from keeping it
    // referenced; each stored view field is then dropped too.
    view2131231139.setOnClickListener(null);
    view2131231139 = null;
    view2131231141.setOnClickListener(null);
    view2131231141 = null;
    view2131231140.setOnClickListener(null);
    view2131231140 = null;
    view2131231132.setOnClickListener(null);
    view2131231132 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
  }
}
