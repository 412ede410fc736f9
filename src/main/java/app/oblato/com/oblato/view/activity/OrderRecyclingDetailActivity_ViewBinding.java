/*
 * Connects an OrderRecyclingDetailActivity to the views of its layout. The constructor looks up
 * each required view by id and writes it into the activity's fields. It also gives back,
 * ordRecycleBinView and ordSure click listeners, and all three forward to the activity's single
 * onViewClicked(View). Those three clickable views are also kept in this object's own fields, so
 * that unbind() can detach their listeners after nulling every field it filled. Construction needs
 * the activity's layout to be in place already, and unbind() may run only once per instance.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class OrderRecyclingDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private OrderRecyclingDetailActivity target;

  /**
   * Holds the back view only so that unbind() can remove its click listener. The other two View
   * fields below do the same for ordRecycleBinView and ordSure.
   */
  private View view2131230791;

  private View view2131231063;

  private View view2131231064;

  @UiThread
  public OrderRecyclingDetailActivity_ViewBinding(OrderRecyclingDetailActivity target) {
    // Uses the window's decor view as the search root, so every id must be reachable from the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderRecyclingDetailActivity_ViewBinding(final OrderRecyclingDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception whose message includes the description string when the
    // id is absent, and castView then checks that the view is a FrameLayout. The untyped lookup is
    // used here, rather than findRequiredViewAsType, because the plain view is also needed for the
    // listener.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
    view2131230791 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, then hands the
    // view to onViewClicked, which tells the three clickable views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
    target.odtKind = Utils.findRequiredViewAsType(source, R.id.odt_kind, "field 'odtKind'", TextView.class);
    target.odtWeight = Utils.findRequiredViewAsType(source, R.id.odt_weight, "field 'odtWeight'", TextView.class);
    target.odtPrice = Utils.findRequiredViewAsType(source, R.id.odt_price, "field 'odtPrice'", TextView.class);
    target.odtTotalMoney = Utils.findRequiredViewAsType(source, R.id.odt_total_money, "field 'odtTotalMoney'", TextView.class);
    target.odtTime = Utils.findRequiredViewAsType(source, R.id.odt_time, "field 'odtTime'", TextView.class);
    target.odtAddress = Utils.findRequiredViewAsType(source, R.id.odt_address, "field 'odtAddress'", TextView.class);
    target.odtStar1 = Utils.findRequiredViewAsType(source, R.id.odt_star1, "field 'odtStar1'", ImageView.class);
    target.odtStar2 = Utils.findRequiredViewAsType(source, R.id.odt_star2, "field 'odtStar2'", ImageView.class);
    target.odtStar3 = Utils.findRequiredViewAsType(source, R.id.odt_star3, "field 'odtStar3'", ImageView.class);
    target.odtStar4 = Utils.findRequiredViewAsType(source, R.id.odt_star4, "field 'odtStar4'", ImageView.class);
    target.odtStar5 = Utils.findRequiredViewAsType(source, R.id.odt_star5, "field 'odtStar5'", ImageView.class);
    target.ordRecycleBin = Utils.findRequiredViewAsType(source, R.id.ord_recycle_bin, "field 'ordRecycleBin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ord_recycle_bin_view, "field 'ordRecycleBinView' and method 'onViewClicked'");
    target.ordRecycleBinView = Utils.castView(view, R.id.ord_recycle_bin_view, "field 'ordRecycleBinView'", RelativeLayout.class);
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ordWeight = Utils.findRequiredViewAsType(source, R.id.ord_weight, "field 'ordWeight'", TextView.class);
    target.ordPrice = Utils.findRequiredViewAsType(source, R.id.ord_price, "field 'ordPrice'", TextView.class);
    target.ordTotalMoney = Utils.findRequiredViewAsType(source, R.id.ord_total_money, "field 'ordTotalMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ord_sure, "field 'ordSure' and method 'onViewClicked'");
    target.ordSure = Utils.castView(view, R.id.ord_sure, "field 'ordSure'", Button.class);
    view2131231064 = view;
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
    OrderRecyclingDetailActivity target = this.target;
    // Guards against a second call: the first call clears target, so any reuse throws instead of
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to its views.
    target.back = null;
    target.titleName = null;
    target.allOrder = null;
    target.titleBg = null;
    target.odtKind = null;
    target.odtWeight = null;
    target.odtPrice = null;
    target.odtTotalMoney = null;
    target.odtTime = null;
    target.odtAddress = null;
    target.odtStar1 = null;
    target.odtStar2 = null;
    target.odtStar3 = null;
    target.odtStar4 = null;
    target.odtStar5 = null;
    target.ordRecycleBin = null;
    target.ordRecycleBinView = null;
    target.ordWeight = null;
    target.ordPrice = null;
    target.ordTotalMoney = null;
    target.ordSure = null;

    // The listeners are removed too, because each anonymous listener captures target and would
    // otherwise keep the activity reachable from its views.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
  }
}
