/*
 * Shows the sub-orders of one order as read-only rows. Each row gives the waste category name, the
 * weight in kilograms, the unit price per kilogram and the total price in yuan. Values are
 * concatenated straight into text with unit suffixes, and no rounding or formatting is applied
 * here.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.OrderDetailsBean;

import java.util.List;

public class OrderWasterListAdapter extends RecyclerView.Adapter<OrderWasterListAdapter.MyViewHolder> {
    private Context context;
    private List<OrderDetailsBean.InfoBean.SubOrdersBean> list;

    public OrderWasterListAdapter(Context context, List<OrderDetailsBean.InfoBean.SubOrdersBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_waste_list, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(list.get(position).getCategory_id_name());
        // Whatever getWeight returns is printed in its string form followed by the kilogram unit,
        // so 2.5 shows as 2.5公斤.
        holder.weight.setText(list.get(position).getWeight() + "公斤");
        holder.price.setText(list.get(position).getUnit_price() + "元/公斤");
        holder.totalMoney.setText(list.get(position).getTotal_price() + "元");
    }

    @Override
    public int getItemCount() {
        // A null or empty list shows nothing. No click listener is set, so rows are for display
        // only.
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    /**
     * Static because it uses nothing from the adapter instance.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView weight;
        TextView price;
        TextView totalMoney;
        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_ordered_kinds);
            weight = itemView.findViewById(R.id.item_ordered_weight);
            price = itemView.findViewById(R.id.item_ordered_unit_price);
            totalMoney = itemView.findViewById(R.id.item_ordered_totalmoney);
        }
    }
}
