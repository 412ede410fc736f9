/*
 * Shows the year choices used to filter orders and keeps a single year selected through each
 * bean's selected flag. Until the first tap, row 0 is drawn as selected. A tap clears every flag,
 * sets the tapped one and redraws. It then saves the year under UserConfig.YEAR in
 * SharedPreferences and broadcasts "refresh_month" so the month choices can be refreshed for that
 * year.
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
import app.oblato.com.oblato.model.bean.YearMonthSelectedBean;
import app.oblato.com.oblato.model.http.UserConfig;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.SharedPreferencesUtils;

import java.util.List;

/**
 *  订单年份的选择的适配器
 */


public class AllYearAdapter extends RecyclerView.Adapter<AllYearAdapter.MyViewHolder>{

    private Context context;
    private List<YearMonthSelectedBean> list;
    /**
     * Stays true until any year is tapped. While it is true, row 0 is drawn as selected even if no
     * bean is flagged, so a first-time list still shows a default year.
     */
    private boolean isFirst = true;

    public AllYearAdapter(Context context, List<YearMonthSelectedBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<YearMonthSelectedBean> mlist) {
        this.list = mlist;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.view_year_month, parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // The bean's flag is applied first, and the isFirst rule below can then only add the
        // highlight to row 0, never remove it.
        holder.year.setSelected(list.get(position).isSelected());
        if (isFirst == true && position == 0) {
            holder.year.setSelected(true);
        }
        holder.item.setText(String.valueOf(list.get(position).getName()));

        holder.year.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the first tap, only the bean flags decide what is highlighted, so row 0
                // loses its forced highlight when another year is chosen.
                isFirst = false;
                for (YearMonthSelectedBean bean : list) {
                    bean.setSelected(false);
                }
                list.get(position).setSelected(true);
                notifyDataSetChanged();
                // The year is saved before the broadcast, so a receiver that reads the stored year
                // gets the one just tapped.
                SharedPreferencesUtils.putInt(UserConfig.YEAR, list.get(position).getName());
                MyLog.debug("点击了：" + list.get(position).getName());
                // 设置完年份后，发送一个广播
                Intent intent = new Intent();
                intent.setAction("refresh_month");  // 做月份的筛选
                context.sendBroadcast(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns list.size(), which requires a non-null list.
        return list.size()!=0?list.size():0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView item;
        private LinearLayout year;

        private MyViewHolder(View itemView) {
            super(itemView);
            item = itemView.findViewById(R.id.item_year);
            year = itemView.findViewById(R.id.year_linear);
        }
    }


}
