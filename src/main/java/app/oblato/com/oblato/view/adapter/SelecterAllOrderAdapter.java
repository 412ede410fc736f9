/*
 * Lists orders from CompletedOrderBean, with each card showing the supplier name, the creation
 * date and time in two fields, the address after the city marker, and a status label. Status 4
 * shows the finished text in the finish colour together with the evaluation score. Any other
 * status shows the pending text in yellow and hides the score. Tapping the card opens
 * OrderDetailsActivity for that order, while tapping the comment area only shows a toast. setData
 * replaces the list and redraws everything.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.CompletedOrderBean;
import app.oblato.com.oblato.utils.MyLog;
import app.oblato.com.oblato.utils.MyToast;
import app.oblato.com.oblato.view.activity.OrderDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//所有订单
public class SelecterAllOrderAdapter extends RecyclerView.Adapter<SelecterAllOrderAdapter.MyViewHolder> {


    private List<CompletedOrderBean.InfoBean> list;
    private Context context;

    public SelecterAllOrderAdapter(Context context, List<CompletedOrderBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Swaps the list and calls notifyDataSetChanged, so every visible row is bound again from the
     * new data.
     */
    public void setData(List<CompletedOrderBean.InfoBean> data) {
        list = data;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View item = LayoutInflater.from(context).inflate(R.layout.complated_order_item, parent, false);
        return new MyViewHolder(item);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // A null entry skips all binding, so the row keeps whatever it showed before.
        if (list.get(position) != null) {

            holder.userName.setText(list.get(position).getSupplier_name());

            // The value is read as milliseconds for Date and formatted in the device's default
            // time zone.
            long time = list.get(position).getCreate_time();
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            String dt = sd.format(new Date(time));
            // The formatted text is split at the space into date and clock parts. The date is
            // split at "-" and rejoined with the characters in the code, and the clock keeps only
            // hours and minutes, so "08:05:30" shows as "08:05".
            String date[] = dt.split(" ");
            String date1[] = date[0].split("-");
            String date2[] = date[1].split(":");
            String time1 = date1[0] + "年" + date1[1] + "月" + date1[2] + "日";
            String time2 = date2[0] + ":" + date2[1];
            holder.orderTime.setText(time1);
            holder.orderTimeFen.setText(time2);

            String addr = list.get(position).getAddr_detail();
            // When the marker character is absent, indexOf gives -1 and substring(0) shows the
            // whole address. Otherwise only the text after its first occurrence is shown.
            int index = addr.indexOf("市");
            String substring = addr.substring(index + 1);
            holder.orderAddress.setText(substring);
            MyLog.debug("评分：" + list.get(position).getEvaluation_score());
            // Only status 4 counts as finished, and every other status takes the else branch.
            if (list.get(position).getStatus() == 4) {
                holder.finishState.setText("已完成");
                holder.orderCommentScore.setText(list.get(position).getEvaluation_score() + "积分");
                holder.orderCommentScore.setVisibility(View.VISIBLE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.colorfinish));
            } else {
                holder.finishState.setText("待评价");
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
                holder.orderCommentScore.setVisibility(View.GONE);
            }

            // This handler only shows a toast message and starts no screen.
            holder.toFinishComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyToast.show(context, "跳转到评价页面");
                }
            });

            //跳转到订单详情
            holder.orderItem.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    // Passed under the key "orderId", using the position captured when the row was
                    // bound.
                    intent.putExtra("orderId", list.get(position).getId());
                    context.startActivity(intent);

                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Both branches yield list.size().
        return (list.size() != 0) ? list.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView finishState;
        private CardView orderItem;
        private TextView orderTime;
        private TextView orderAddress;
        private LinearLayout toFinishComment;
        private TextView userName;
        private TextView orderTimeFen;
        private TextView orderCommentScore;

        private MyViewHolder(View itemView) {
            super(itemView);
            finishState = itemView.findViewById(R.id.finish_state);
            orderItem = itemView.findViewById(R.id.order_item);
            orderTime = itemView.findViewById(R.id.order_time);
            orderAddress = itemView.findViewById(R.id.order_item_address);
            userName = itemView.findViewById(R.id.user_name);
            toFinishComment = itemView.findViewById(R.id.order_to_finish_comment);
            orderTimeFen = itemView.findViewById(R.id.order_time_fen);
            orderCommentScore = itemView.findViewById(R.id.order_comment_score);
        }
    }

}
