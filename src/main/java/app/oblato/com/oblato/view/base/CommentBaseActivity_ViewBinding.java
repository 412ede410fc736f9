/*
 * Connects CommentBaseActivity's three view fields to the views with matching ids, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails if a view is missing or has another type.
 */
package app.oblato.com.oblato.view.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.wrap.NoScrollViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CommentBaseActivity_ViewBinding implements Unbinder {
  private CommentBaseActivity target;

  @UiThread
  public CommentBaseActivity_ViewBinding(CommentBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentBaseActivity_ViewBinding(CommentBaseActivity target, View source) {
    this.target = target;

    target.vsTitleContainer = Utils.findRequiredViewAsType(source, R.id.vs_title_container, "field 'vsTitleContainer'", ViewStub.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", NoScrollViewPager.class);
    target.vsBottomContainer = Utils.findRequiredViewAsType(source, R.id.vs_bottom_container, "field 'vsBottomContainer'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentBaseActivity target = this.target;
    // unbind may run only once: target is set to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vsTitleContainer = null;
    target.flContainer = null;
    target.vsBottomContainer = null;
  }
}
