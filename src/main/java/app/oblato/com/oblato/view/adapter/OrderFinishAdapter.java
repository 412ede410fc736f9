/*
 * Shows completed orders, one row each, and opens a detail screen when a row is tapped. Each bind
 * reads one InfoBean and fills in the order number, address, original and discounted amounts, and
 * finish time, adding label and currency text. A tapped row passes its order id under the
 * "order_id" extra to OrderFinishDetailActivity, which is started from the adapter's context.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.OrderFinishBean;
import app.oblato.com.oblato.utils.DateUtil;
import app.oblato.com.oblato.view.activity.OrderFinishDetailActivity;

import java.util.List;

public class OrderFinishAdapter extends RecyclerView.Adapter<OrderFinishAdapter.MyViewHolder> {
    private Context context;
    private List<OrderFinishBean.InfoBean> list;

    public OrderFinishAdapter(Context context, List<OrderFinishBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_finish, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Held in a final local so the click listener opens the order bound in this call;
        // rebinding the holder installs a new listener.
        final OrderFinishBean.InfoBean data = list.get(position);
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderFinishDetailActivity.class);
                intent.putExtra("order_id",data.getId());
                context.startActivity(intent);
            }
        });
        holder.orderId.setText("单号：" + data.getOrderNo());
        holder.address.setText(data.getAddr_detail());
        // orderAmount shows the full amount and payAmount the discounted one, each prefixed with a
        // currency sign.
        holder.orderAmount.setText("￥" + data.getAmount());
        holder.payAmount.setText("￥" + data.getDiscounted_amount());
        // The finish time is converted with Long.valueOf and then formatted by DateUtil using
        // DATE_FORMAT_4.
        holder.time.setText(DateUtil.getDateTime(DateUtil.DATE_FORMAT_4, Long.valueOf(data.getFinish_time())));
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields no rows, so the adapter can be built before data arrives.
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout view;
        TextView time;
        TextView orderAmount;
        TextView payAmount;
        TextView address;
        TextView orderId;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.item_of_view);
            orderId = itemView.findViewById(R.id.item_of_order_id);
            address = itemView.findViewById(R.id.item_of_address);
            orderAmount = itemView.findViewById(R.id.item_of_order_amount);
            payAmount = itemView.findViewById(R.id.item_of_pay_amount);
            time = itemView.findViewById(R.id.item_of_time);
        }
    }
}
