/*
 * Shows reservation rows from SubscribeOrderBean. Each row has a time window built from the start
 * and end timestamps, a trimmed address, a display name and a mobile number. The start supplies
 * the date and the start clock time, and the end supplies only its clock time. The name falls back
 * to the mobile number when the supplier name is empty.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.SubscribeOrderBean;
import app.oblato.com.oblato.utils.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SubscribeOrderAdapter extends RecyclerView.Adapter<SubscribeOrderAdapter.MyViewHolder> {

    private Context context;
    private List<SubscribeOrderBean.InfoBean> list;

    public SubscribeOrderAdapter(Context context, List<SubscribeOrderBean.InfoBean> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_subscribe_order, null);

        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Both values are treated as milliseconds and formatted in the device's default time zone.
        long startTime = list.get(position).getReserve_startTime();
        long endTime = list.get(position).getReserve_endTime();
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String startDate[] = sd.format(new Date(startTime)).split(" ");
        String[] startTime1 = startDate[0].split("-");
        String[] startTime2 = startDate[1].split(":");
        // The date parts are rejoined with "-", which gives the same text as the formatted date
        // part.
        String time1 = startTime1[0] + "-" + startTime1[1] + "-" + startTime1[2];
        String time2 = startTime2[0] + ":" + startTime2[1];
        String endArray[] = sd.format(new Date(endTime)).split(" ");
        String[] endTime2 = endArray[1].split(":");
        String time3 = endTime2[0] + ":" + endTime2[1];
        // For a window from 09:00 to 11:30 this shows the start date, two spaces, then
        // "09:00～11:30". The end's date is not shown.
        String time = time1 + "  " + time2 + "～" + time3;
        holder.time.setText(time);

        String address = list.get(position).getAddress_details();
        MyLog.debug("地址：" + address + ",position:" + position);
        // A null or empty address shows no address.
        if (!TextUtils.isEmpty(address)) {
            // Keeps the text after the first city marker, or the whole address if the marker is
            // missing. It then splits on commas, so "district,street" shows as "district street".
            int indexOf = address.indexOf("市");
            String substring = address.substring(indexOf + 1);
            String s[] = substring.split(",");
            // Any number of comma parts other than two shows the trimmed text unchanged, commas
            // included.
            if (s.length == 2) {

                StringBuffer stringBuffer = new StringBuffer().append(s[0]).append(" ").append(s[1]);
                holder.address.setText(stringBuffer);
            } else {
                holder.address.setText(substring);
            }
        } else {
            holder.address.setText("");
        }

        // An empty or null supplier name shows the mobile number in the name field, so that number
        // then appears twice.
        if (TextUtils.isEmpty(list.get(position).getSupplier_name())) {
            holder.name.setText(list.get(position).getSupplier_mobile());
        } else {
            holder.name.setText(list.get(position).getSupplier_name());
        }
        holder.mobile.setText(list.get(position).getSupplier_mobile());

    }

    @Override
    public int getItemCount() {
        return (list == null || list.size() == 0) ? 0 : list.size();
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView time;
        private TextView address;
        private TextView name;
        private TextView mobile;

        public MyViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.item_sub_time);
            address = itemView.findViewById(R.id.item_sub_address);
            name = itemView.findViewById(R.id.item_sub_name);
            mobile = itemView.findViewById(R.id.item_sub_mobile);

        }
    }

}
