/*
 * Connects BusinessDatasActivity's annotated fields to views found under a root view. Clicks on
 * factMoneyClick, exchangeSure, exchangePayWay and rlWasteType are sent to the activity's
 * onViewClicked. The other fields, back included, are only looked up and typed, with no listener
 * attached here. unbind nulls every bound field and removes the four listeners, which the four
 * View fields keep so they can still be reached after the target's fields are cleared.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BusinessDatasActivity_ViewBinding implements Unbinder {
  private BusinessDatasActivity target;

  /**
   * Each of these four fields keeps one clickable view, so that unbind can remove its listener.
   */
  private View view2131230883;

  private View view2131230873;

  private View view2131230871;

  private View view2131231152;

  @UiThread
  public BusinessDatasActivity_ViewBinding(BusinessDatasActivity target) {
    // The decor view is the root, so the activity's layout must already be set when this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDatasActivity_ViewBinding(final BusinessDatasActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the text names the field in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.exchangeMoney = Utils.findRequiredViewAsType(source, R.id.exchange_money, "field 'exchangeMoney'", TextView.class);
    target.exchangeSystemMoney = Utils.findRequiredViewAsType(source, R.id.exchange_system_money, "field 'exchangeSystemMoney'", LinearLayout.class);
    // findRequiredView followed by castView is used when a view is needed both as a field and as a
    // click source: the untyped view is kept for the listener, and the cast copy goes into the
    // field.
    view = Utils.findRequiredView(source, R.id.fact_money_click, "field 'factMoneyClick' and method 'onViewClicked'");
    target.factMoneyClick = Utils.castView(view, R.id.fact_money_click, "field 'factMoneyClick'", TextView.class);
    view2131230883 = view;
    // Every click source here calls the same onViewClicked, which has to tell the views apart by
    // id. Debouncing drops a click that follows another one immediately.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.exchangeFaceMoney = Utils.findRequiredViewAsType(source, R.id.exchange_face_money, "field 'exchangeFaceMoney'", EditText.class);
    target.exchangeFavour = Utils.findRequiredViewAsType(source, R.id.exchange_favour, "field 'exchangeFavour'", RelativeLayout.class);
    target.exchangeJifen = Utils.findRequiredViewAsType(source, R.id.exchange_jifen, "field 'exchangeJifen'", TextView.class);
    target.exchangeIntegral = Utils.findRequiredViewAsType(source, R.id.exchange_integral, "field 'exchangeIntegral'", LinearLayout.class);
    // exchangeSure is handled like factMoneyClick, so a double tap on it reaches onViewClicked
    // only once.
    view = Utils.findRequiredView(source, R.id.exchange_sure, "field 'exchangeSure' and method 'onViewClicked'");
    target.exchangeSure = Utils.castView(view, R.id.exchange_sure, "field 'exchangeSure'", Button.class);
    view2131230873 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.yuan = Utils.findRequiredViewAsType(source, R.id.yuan, "field 'yuan'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    // The RecyclerView is only bound here; its adapter and layout manager must be set by the
    // activity.
    target.exchengRecycleView = Utils.findRequiredViewAsType(source, R.id.excheng_recycle_view, "field 'exchengRecycleView'", RecyclerView.class);
    target.exchangePayWayText = Utils.findRequiredViewAsType(source, R.id.exchange_pay_way_text, "field 'exchangePayWayText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.exchange_pay_way, "field 'exchangePayWay' and method 'onViewClicked'");
    target.exchangePayWay = Utils.castView(view, R.id.exchange_pay_way, "field 'exchangePayWay'", RelativeLayout.class);
    view2131230871 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlWasteType is the last click source; its listener is the fourth and final one that unbind
    // removes.
    view = Utils.findRequiredView(source, R.id.rl_waste_type, "field 'rlWasteType' and method 'onViewClicked'");
    target.rlWasteType = Utils.castView(view, R.id.rl_waste_type, "field 'rlWasteType'", RelativeLayout.class);
    view2131231152 = view;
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
    BusinessDatasActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves any later use of these views in the activity with null references,
    // so unbind must come after the activity's last use of them.
    target.back = null;
    target.titleName = null;
    target.exchangeMoney = null;
    target.exchangeSystemMoney = null;
    target.factMoneyClick = null;
    target.exchangeFaceMoney = null;
    target.exchangeFavour = null;
    target.exchangeJifen = null;
    target.exchangeIntegral = null;
    target.exchangeSure = null;
    target.textView = null;
    target.yuan = null;
    target.scrollView = null;
    target.exchengRecycleView = null;
    target.exchangePayWayText = null;
    target.exchangePayWay = null;
    target.rlWasteType = null;

    // The listeners are removed through the stored views, because the target's fields were already
    // nulled above.
    view2131230883.setOnClickListener(null);
    view2131230883 = null;
    view2131230873.setOnClickListener(null);
    view2131230873 = null;
    view2131230871.setOnClickListener(null);
    view2131230871 = null;
    view2131231152.setOnClickListener(null);
    view2131231152 = null;
  }
}
