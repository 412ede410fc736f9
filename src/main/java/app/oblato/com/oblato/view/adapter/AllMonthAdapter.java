/*
 * Shows the month choices used to filter orders and keeps a single month selected. Each bean's
 * selected flag holds the selection. A tap clears every flag, sets the tapped one and redraws all
 * rows. It then saves the month number under UserConfig.MONTH in SharedPreferences and broadcasts
 * "refresh_datas" so a receiver can refilter the orders. setData replaces the list and redraws it.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.MonthYearSelectedBean;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;

import java.util.List;

/**
 *  订单月份选择适配器
 */

public class AllMonthAdapter extends RecyclerView.Adapter<AllMonthAdapter.MyViewHolder> {

    private List<MonthYearSelectedBean> list;
    private Context context;
    private RecyclerView mRecycle;

    public AllMonthAdapter(Context context, List<MonthYearSelectedBean> list, RecyclerView mRecycle) {
        this.context = context;
        this.list = list;
        this.mRecycle = mRecycle;
    }

    /**
     * Swaps in a new month list and redraws every row so the selection shown matches the new
     * beans.
     */
    public void setData(List<MonthYearSelectedBean> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_month_year, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The row's selected state is taken from its bean on every bind, so a recycled row never
        // keeps another month's highlight.
        holder.month.setSelected(list.get(position).isSelected());
        // The name is the month number, so a bean named 3 is labelled "3月份".
        holder.item.setText(list.get(position).getName() + "月份");

        holder.month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag before setting the tapped one keeps at most one month
                // selected.
                for (MonthYearSelectedBean bean : list) {
                    bean.setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
                MyLog.debug("点击了：" + list.get(position).getName());
                // The month is saved before the broadcast is sent, so a receiver that reads the
                // stored month sees the new value.
                SharedPreferencesUtils.putInt(UserConfig.MONTH, list.get(position).getName());
                // 作用于订单的筛选
                Intent intent = new Intent();
                intent.setAction("refresh_datas");
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The result is just list.size(), so a null list is not allowed here.
        return list.size()!=0?list.size():0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView item;
        private LinearLayout month;

        private MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_month);
            month = itemView.findViewById(R.id.month_linear);
        }
    }
}
