/*
 * Binds account balance record entries to RecyclerView rows, one row per entry in the list passed
 * to the constructor. onBindViewHolder reads each entry by index. It fills three money fields,
 * each ending in 元, and a day string built from the entry's creation timestamp. The divider line
 * is hidden only on the first row.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.AccountRecordBean;
import app.oblato.com.oblato.utils.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *  账号余额记录页面的适配器
 */

public class AccountRecordAdapter extends RecyclerView.Adapter<AccountRecordAdapter.MyViewHolder> {
    /**
     * Used only to get the LayoutInflater for new rows.
     */
    private Context context;
    private List<AccountRecordBean.InfoBean> list;

    public AccountRecordAdapter(Context context, List<AccountRecordBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed as null, so the inflater does not apply the row root's layout
        // attributes against the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_account_record, null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int i) {
        // Row 0 hides the divider, and every other row sets it visible again, because a holder
        // that last showed row 0 can be reused for a later row.
        MyLog.debug("数据绑定");
        // 数据绑定
        if (i ==0){
            // 第一个隐藏线条
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.income.setText(list.get(i).getTotalBrokera() + "元");
        holder.upGrade.setText("升级奖励：" + list.get(i).getTotalReward() + "元");
        holder.returnMoney.setText("返佣总额：" + list.get(i).getTotalWelfare() + "元");
        // Date reads the value as milliseconds since the epoch, and SimpleDateFormat formats it in
        // the device's default time zone.
        long create_time = list.get(i).getCreate_time();
        String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                        .format(new Date(create_time));
        // Splitting on the space keeps the yyyy-MM-dd part; splitting that on "-" and rejoining
        // with "-" gives back the same yyyy-MM-dd text.
        String[] date = dateStr.split(" ");
        String day = date[0];
        String[] split = day.split("-");
        String timeStr = split[0] + "-" + split[1] + "-" + split[2];
        holder.day.setText(timeStr);
    }

    @Override
    public int getItemCount() {
        // The result is simply list.size(), so the list must be non-null.
        return list.size()!=0?list.size():0;
    }

    /**
     * Caches the five row views, looked up once per inflated row.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView day;
        TextView upGrade;
        TextView returnMoney;
        TextView income;
        View line;

        public MyViewHolder(View itemView) {
            super(itemView);
            upGrade = itemView.findViewById(R.id.record_upgrade);
            day = itemView.findViewById(R.id.record_day);
            returnMoney = itemView.findViewById(R.id.record_return);
            income = itemView.findViewById(R.id.record_income);
            line = itemView.findViewById(R.id.record_line);
        }
    }
}
