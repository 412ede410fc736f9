/*
 * Wires SelectorUserActivtiy to its layout: each bound field is looked up by id under the given
 * root view, cast to its declared type and stored on the activity. The back, all_order and su_sure
 * views also get ButterKnife debouncing click listeners, and all three call onViewClicked. Those
 * three views are kept here so that unbind can detach their listeners. unbind clears every field
 * and listener, and can succeed only once.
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
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ajguan.library.EasyRefreshLayout;

public class SelectorUserActivtiy_ViewBinding implements Unbinder {
    private SelectorUserActivtiy target;

    /**
     * Kept only so that unbind can remove their click listeners.
     */
    private View backView;
    private View allOrderView;
    private View suSureView;

    @UiThread
    public SelectorUserActivtiy_ViewBinding(SelectorUserActivtiy target) {
        // Uses the window's decor view as the root, so ids are searched in the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectorUserActivtiy_ViewBinding(final SelectorUserActivtiy target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is absent from the layout, so a
        // renamed id shows up as soon as binding runs.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
        backView = view;
        // A debouncing listener drops a click that follows another too closely, so a double tap
        // does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.all_order, "field 'newAdd' and method 'onViewClicked'");
        target.newAdd = Utils.castView(view, R.id.all_order, "field 'newAdd'", TextView.class);
        allOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
        target.suSearch = Utils.findRequiredViewAsType(source, R.id.su_search, "field 'suSearch'", EditText.class);
        target.hintText = Utils.findRequiredViewAsType(source, R.id.hint_text, "field 'hintText'", TextView.class);
        target.suRecycleview = Utils.findRequiredViewAsType(source, R.id.su_recycleview, "field 'suRecycleview'", RecyclerView.class);
        target.suXrefreshview = Utils.findRequiredViewAsType(source, R.id.su_xrefreshview, "field 'suXrefreshview'", EasyRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.su_sure, "field 'suSure' and method 'onViewClicked'");
        target.suSure = Utils.castView(view, R.id.su_sure, "field 'suSure'", Button.class);
        suSureView = view;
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
        SelectorUserActivtiy target = this.target;
        // A second call throws rather than clearing twice, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.titleName = null;
        target.newAdd = null;
        target.titleBg = null;
        target.suSearch = null;
        target.hintText = null;
        target.suRecycleview = null;
        target.suXrefreshview = null;
        target.suSure = null;

        // Removing the listeners stops the views from holding on to the activity through them.
        backView.setOnClickListener(null);
        backView = null;
        allOrderView.setOnClickListener(null);
        allOrderView = null;
        suSureView.setOnClickListener(null);
        suSureView = null;
    }
}
