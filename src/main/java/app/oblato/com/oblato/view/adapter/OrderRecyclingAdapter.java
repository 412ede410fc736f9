/*
 * Shows orders in recycling, with each row giving the address, recycle bin name, supplier name and
 * mobile, and factory name. Tapping a row starts OrderRecyclingDetailActivity with the order id in
 * the "order_id" extra. Rows are read from list by position both when binding and when the click
 * fires.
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
import app.oblato.com.oblato.model.bean.OrderRecyclingBean;
import app.oblato.com.oblato.view.activity.OrderRecyclingDetailActivity;

import java.util.List;

public class OrderRecyclingAdapter extends RecyclerView.Adapter<OrderRecyclingAdapter.MyViewHolder> {
    private Context context;
    private List<OrderRecyclingBean.InfoBean> list;

    public OrderRecyclingAdapter(Context context, List<OrderRecyclingBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_recycling, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // The listener calls list.get(position) at click time, using the position captured at
        // bind. The list should therefore not change between bind and click without a notify call.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderRecyclingDetailActivity.class);
                intent.putExtra("order_id",list.get(position).getId());
                context.startActivity(intent);
            }
        });
        holder.address.setText(list.get(position).getAddr_detail());
        holder.recycleBin.setText(list.get(position).getRec_id_name());
        holder.name.setText(list.get(position).getSupplier_name());
        holder.mobile.setText(list.get(position).getSupplier_mobile());
        holder.factory.setText(list.get(position).getFactory_name());
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (list != null && list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout view;
        TextView name;
        TextView address;
        TextView mobile;
        TextView factory;
        TextView recycleBin;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.item_or_view);
            address = itemView.findViewById(R.id.item_or_address);
            recycleBin = itemView.findViewById(R.id.item_or_recycle_bin);
            name = itemView.findViewById(R.id.item_or_name);
            mobile = itemView.findViewById(R.id.item_or_mobile);
            factory = itemView.findViewById(R.id.item_or_facotry);
        }
    }
}
