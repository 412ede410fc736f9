/*
 * Lists orders awaiting pickup, showing the creation time, the address, and the supplier's name
 * and mobile. The creation time, a millisecond timestamp, is reformatted into a year-month-day
 * string with Chinese date units, followed by hours and minutes. Tapping a row starts
 * ReplOrderDetailsActivity with the order id under the "orderId" extra, a different key from the
 * one the other order adapters use.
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
import app.oblato.com.oblato.model.bean.WaitRecycleBean;
import app.oblato.com.oblato.view.activity.ReplOrderDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OrderWaitRecycleAdapter extends RecyclerView.Adapter<OrderWaitRecycleAdapter.MyViewHolder> {
    private Context context;
    private List<WaitRecycleBean.InfoBean> list;

    public OrderWaitRecycleAdapter(Context context, List<WaitRecycleBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_wait_recycle, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int i) {
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ReplOrderDetailsActivity.class);
                intent.putExtra("orderId",list.get(i).getId());
                context.startActivity(intent);
            }
        });
        // new Date(long) reads create_time as milliseconds since the epoch.
        long create_time = list.get(i).getCreate_time();
        // SimpleDateFormat uses the device's default time zone and locale. The single space in the
        // pattern splits the result into a date part and a time part.
        String[] ss = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(create_time)).split(" ");
        String[] ss1 = ss[0].split("-");
        String[] ss2 = ss[1].split(":");
        // Year, month and day keep their zero padding from the pattern, and each is followed by
        // its unit character.
        String dateText = ss1[0] + "年" + ss1[1] + "月" + ss1[2] + "日";
        // Only hour and minute are kept and the seconds in ss2[2] are dropped, so 09:05:42 shows
        // as 09:05.
        String timeText = ss2[0] + ":" + ss2[1];
        holder.time.setText(dateText  + " "+ timeText);
        holder.address.setText(list.get(i).getAddr_detail());
        holder.name.setText(list.get(i).getSupplier_name());
        holder.mobile.setText(list.get(i).getSupplier_mobile());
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
        TextView time;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.item_wr_view);
            time = itemView.findViewById(R.id.item_wr_time);
            address = itemView.findViewById(R.id.item_wr_address);
            name = itemView.findViewById(R.id.item_wr_name);
            mobile = itemView.findViewById(R.id.item_wr_mobile);
            factory = itemView.findViewById(R.id.item_wr_facotry);
        }
    }
}
