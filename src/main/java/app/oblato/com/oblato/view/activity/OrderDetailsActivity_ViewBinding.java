/*
 * Binds the views of OrderDetailsActivity's layout to its twenty annotated fields and fails at
 * bind time if any id is missing or holds a different widget type. No click listeners are attached
 * here; the back button's handler is set in OrderDetailsActivity.onCreate. unbind clears the same
 * fields once and throws on a second call.
 */
package app.oblato.com.oblato.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.view.widget.CircleImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null here marks the binding as already cleared.
     */
    private OrderDetailsActivity target;

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches the window's whole decor view, so the content view must already be set, as
        // onCreate does before calling ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field when the id is missing or the
        // view is not of the given class; for example, ordered_map_view must be an AMap MapView.
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", FrameLayout.class);
        target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.ordered_map_view, "field 'mapView'", MapView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.ordered_name, "field 'name'", TextView.class);
        target.sign = Utils.findRequiredViewAsType(source, R.id.ordered_sign, "field 'sign'", TextView.class);
        target.systemMoney = Utils.findRequiredViewAsType(source, R.id.order_system_money, "field 'systemMoney'", TextView.class);
        target.factMoney = Utils.findRequiredViewAsType(source, R.id.order_fact_money, "field 'factMoney'", TextView.class);
        target.payCode = Utils.findRequiredViewAsType(source, R.id.order_pay_code, "field 'payCode'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.ordered_time, "field 'time'", TextView.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.ordered_address, "field 'address'", TextView.class);
        target.header = Utils.findRequiredViewAsType(source, R.id.order_header, "field 'header'", CircleImageView.class);
        target.discussScore = Utils.findRequiredViewAsType(source, R.id.discuss_score, "field 'discussScore'", LinearLayout.class);
        target.allOrder = Utils.findRequiredViewAsType(source, R.id.all_order, "field 'allOrder'", TextView.class);
        // The five stars are bound one at a time; OrderDetailsActivity gathers them into its list
        // later, so that step has to come after this binding.
        target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
        target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
        target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
        target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
        target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
        target.sendOrder = Utils.findRequiredViewAsType(source, R.id.send_order, "field 'sendOrder'", FrameLayout.class);
        target.orderReycleView = Utils.findRequiredViewAsType(source, R.id.order_reycle_view, "field 'orderReycleView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the fields be nulled after this.target is cleared, so a repeated
        // call finds null and throws.
        OrderDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulls every field bound above and nothing else; the activity still drives the map view's
        // own lifecycle.
        target.back = null;
        target.titleName = null;
        target.mapView = null;
        target.name = null;
        target.sign = null;
        target.systemMoney = null;
        target.factMoney = null;
        target.payCode = null;
        target.time = null;
        target.address = null;
        target.header = null;
        target.discussScore = null;
        target.allOrder = null;
        target.star1 = null;
        target.star2 = null;
        target.star3 = null;
        target.star4 = null;
        target.star5 = null;
        target.sendOrder = null;
        target.orderReycleView = null;
    }
}
