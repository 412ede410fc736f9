/*
 * Links MineFragment's seven view fields to views found by id in its inflated layout, and routes
 * clicks on five of them to onViewClicked. The five clickable views are also kept here, so that
 * unbind can take their listeners off. unbind clears both the fragment's fields and those
 * listeners, and may run only once.
 */
package app.oblato.com.oblato.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on this view.
   */
  private View mineHeaderView;
  private View mineYirenInforView;
  private View mineSettingView;
  private View mineAllOrderView;
  private View mineRemainderView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and castView fails when the view is not a
    // FrameLayout; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.mine_header, "field 'mineHeader' and method 'onViewClicked'");
    target.mineHeader = Utils.castView(view, R.id.mine_header, "field 'mineHeader'", FrameLayout.class);
    mineHeaderView = view;
    // DebouncingOnClickListener passes a click on to doClick, then drops further clicks until its
    // reset runs on the main thread, so a fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_yiren_infor, "field 'mineYirenInfor' and method 'onViewClicked'");
    target.mineYirenInfor = Utils.castView(view, R.id.mine_yiren_infor, "field 'mineYirenInfor'", RelativeLayout.class);
    mineYirenInforView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", RelativeLayout.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The name and head image are bound by id and type only, and get no click handler.
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineHeadImage = Utils.findRequiredViewAsType(source, R.id.mine_head_image, "field 'mineHeadImage'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.mine_all_order, "field 'mineAllOrder' and method 'onViewClicked'");
    target.mineAllOrder = Utils.castView(view, R.id.mine_all_order, "field 'mineAllOrder'", RelativeLayout.class);
    mineAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_remainder, "field 'mineRemainder' and method 'onViewClicked'");
    target.mineRemainder = Utils.castView(view, R.id.mine_remainder, "field 'mineRemainder'", RelativeLayout.class);
    mineRemainderView = view;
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
    MineFragment target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineHeader = null;
    target.mineYirenInfor = null;
    target.mineSetting = null;
    target.mineName = null;
    target.mineHeadImage = null;
    target.mineAllOrder = null;
    target.mineRemainder = null;

    // Removing each listener drops the reference its anonymous class holds to the fragment.
    mineHeaderView.setOnClickListener(null);
    mineHeaderView = null;
    mineYirenInforView.setOnClickListener(null);
    mineYirenInforView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    mineAllOrderView.setOnClickListener(null);
    mineAllOrderView = null;
    mineRemainderView.setOnClickListener(null);
    mineRemainderView = null;
  }
}
