/*
 * Connects PriceAssistHelpActivity to its layout: each bound view is looked up by id and must
 * exist, and the back and ap_sure views get click listeners that forward to onViewClicked. unbind
 * reverses this by clearing the fields and listeners, and it can succeed only once.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PriceAssistHelpActivity_ViewBinding implements Unbinder {
  private PriceAssistHelpActivity target;

  /**
   * Kept so that unbind can remove the back view's click listener.
   */
  private View view2131230791;

  /**
   * Kept so that unbind can remove the ap_sure view's click listener.
   */
  private View view2131230782;

  @UiThread
  public PriceAssistHelpActivity_ViewBinding(PriceAssistHelpActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceAssistHelpActivity_ViewBinding(final PriceAssistHelpActivity target, View source) {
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
    target.sendOrder = Utils.findRequiredViewAsType(source, R.id.send_order, "field 'sendOrder'", FrameLayout.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.ap_recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ap_sure, "field 'apSure' and method 'onViewClicked'");
    target.apSure = Utils.castView(view, R.id.ap_sure, "field 'apSure'", Button.class);
    view2131230782 = view;
    // The debouncing listener drops rapid repeated clicks, so a quick double tap on ap_sure calls
    // onViewClicked once.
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
    PriceAssistHelpActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.sendOrder = null;
    target.titleName = null;
    target.allOrder = null;
    target.recycleView = null;
    target.apSure = null;

    // Removing the listeners stops the views from reaching the activity after unbinding.
    view2131230791.setOnClickListener(null);
    view2131230791 = null;
    view2131230782.setOnClickListener(null);
    view2131230782 = null;
  }
}
