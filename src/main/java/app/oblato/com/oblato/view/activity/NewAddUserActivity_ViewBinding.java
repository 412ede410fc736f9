/*
 * Binds the views of NewAddUserActivity's layout to the activity's fields and sends clicks on six
 * of them to its onViewClicked method. Construction looks up each view under the given root and
 * checks that it exists and has the field's type. It stores the view on the target, and for
 * clickable views it also keeps its own reference and attaches a debouncing listener. unbind
 * undoes all of this once: it clears the target's fields and detaches every listener, after which
 * the binding cannot be used again. Every listener passes on only the clicked view, so
 * onViewClicked has to tell the six apart by id.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewAddUserActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in; unbind sets this to null, and a later unbind uses that
     * null to detect a second call.
     */
    private NewAddUserActivity target;
    /**
     * Views that got a click listener, kept here so unbind can still detach the listeners after
     * the target's own fields are cleared; this one holds the view found under R.id.back, and the
     * five below hold nau_area, nau_address, nau_shop_bt, nau_factory_bt and nau_sure, in that
     * order.
     */
    private View view2131230791;
    private View view2131231025;
    private View view2131231024;
    private View view2131231032;
    private View view2131231028;
    private View view2131231033;

    @UiThread
    public NewAddUserActivity_ViewBinding(NewAddUserActivity target) {
        // Searches the window's whole decor view, so setContentView must already have run;
        // otherwise the required lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewAddUserActivity_ViewBinding(final NewAddUserActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException with this description when the id is not
        // under source, so a layout without R.id.back fails at bind time instead of leaving a null
        // field.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        // castView throws if the found view is not a FrameLayout; the uncast view is still kept
        // below so its listener can be removed later.
        target.back = Utils.castView(view, R.id.back, "field 'back'", FrameLayout.class);
        view2131230791 = view;
        // The debouncing listener ignores further clicks until the main thread has run its
        // re-enable step, so a fast double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views that have no click handling are found and type-checked in a single call.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", TextView.class);
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", LinearLayout.class);
        target.nauName = Utils.findRequiredViewAsType(source, R.id.nau_name, "field 'nauName'", EditText.class);
        target.nauMobile = Utils.findRequiredViewAsType(source, R.id.nau_mobile, "field 'nauMobile'", EditText.class);
        target.nauFactory = Utils.findRequiredViewAsType(source, R.id.nau_factory, "field 'nauFactory'", EditText.class);
        target.nauAreaText = Utils.findRequiredViewAsType(source, R.id.nau_area_text, "field 'nauAreaText'", TextView.class);
        // nauArea, nauAddress, nauShopBt, nauFactoryBt and nauSure follow the same steps as back
        // and share the same handler; only the view's id tells them apart.
        view = Utils.findRequiredView(source, R.id.nau_area, "field 'nauArea' and method 'onViewClicked'");
        target.nauArea = Utils.castView(view, R.id.nau_area, "field 'nauArea'", RelativeLayout.class);
        view2131231025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nau_address, "field 'nauAddress' and method 'onViewClicked'");
        target.nauAddress = Utils.castView(view, R.id.nau_address, "field 'nauAddress'", TextView.class);
        view2131231024 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.nauRemark = Utils.findRequiredViewAsType(source, R.id.nau_remark, "field 'nauRemark'", EditText.class);
        view = Utils.findRequiredView(source, R.id.nau_shop_bt, "field 'nauShopBt' and method 'onViewClicked'");
        target.nauShopBt = Utils.castView(view, R.id.nau_shop_bt, "field 'nauShopBt'", TextView.class);
        view2131231032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.nau_factory_bt, "field 'nauFactoryBt' and method 'onViewClicked'");
        target.nauFactoryBt = Utils.castView(view, R.id.nau_factory_bt, "field 'nauFactoryBt'", TextView.class);
        view2131231028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // nauSure must be a Button; any other widget under nau_sure fails the cast here.
        view = Utils.findRequiredView(source, R.id.nau_sure, "field 'nauSure' and method 'onViewClicked'");
        target.nauSure = Utils.castView(view, R.id.nau_sure, "field 'nauSure'", Button.class);
        view2131231033 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so its fields can still
        // be nulled, while a repeated call sees null and throws.
        NewAddUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the activity's view fields releases the views even if the activity object stays
        // alive.
        target.back = null;
        target.titleName = null;
        target.allOrder = null;
        target.titleBg = null;
        target.nauName = null;
        target.nauMobile = null;
        target.nauFactory = null;
        target.nauAreaText = null;
        target.nauArea = null;
        target.nauAddress = null;
        target.nauRemark = null;
        target.nauShopBt = null;
        target.nauFactoryBt = null;
        target.nauSure = null;

        // Each anonymous listener holds the target, so removing the listeners breaks the views'
        // hold on the activity; the kept references are used here because the target's own fields
        // were nulled just above.
        view2131230791.setOnClickListener(null);
        view2131230791 = null;
        view2131231025.setOnClickListener(null);
        view2131231025 = null;
        view2131231024.setOnClickListener(null);
        view2131231024 = null;
        view2131231032.setOnClickListener(null);
        view2131231032 = null;
        view2131231028.setOnClickListener(null);
        view2131231028 = null;
        view2131231033.setOnClickListener(null);
        view2131231033 = null;
    }
}
