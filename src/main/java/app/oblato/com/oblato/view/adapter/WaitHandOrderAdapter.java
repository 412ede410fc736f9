/*
 * Shows a RecyclerView list of orders, one card per CompletedOrderBean.InfoBean. Each card holds
 * the supplier name, the creation date and time, a shortened address, a status label and,
 * depending on status, a call button or the rating. The caller supplies the list through the
 * constructor or through setData, which redraws every row. onBindViewHolder formats each item on
 * the main thread. It also installs a click listener that opens a phone dialog for that item's
 * supplier mobile number.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.CompletedOrderBean;
import app.oblato.com.oblato.utils.DialogUtils;
import app.oblato.com.oblato.utils.MyLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WaitHandOrderAdapter extends RecyclerView.Adapter<WaitHandOrderAdapter.MyViewHolder> {
    private Context context;
    /**
     * Held by reference, not copied, and it must be non-null because getItemCount reads its size.
     */
    private List<CompletedOrderBean.InfoBean> list;

    public WaitHandOrderAdapter(Context context, List<CompletedOrderBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setData(List<CompletedOrderBean.InfoBean> list) {
        this.list = list;
        // Rebinds every visible row, since no item-level change is known.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching it lets the layout params come from the
        // RecyclerView, while RecyclerView itself adds the view.
        View view = LayoutInflater.from(context).inflate(R.layout.complated_order_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null item leaves the row's views as they were set by an earlier bind.
        if (list.get(position) != null) {

            holder.userName.setText(list.get(position).getSupplier_name());

            long create_time = list.get(position).getCreate_time();
            // create_time is read as milliseconds since the epoch and formatted in the device's
            // default time zone, then split at the single space into the date part and the time
            // part.
            String[] fulldata = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(create_time)).split(" ");

            String[] xiaoData = fulldata[0].split("-");
            String[] xiaoTime = fulldata[1].split(":");

            // The date becomes year年month月day日 from the three dash-separated pieces; the time
            // keeps hours and minutes only, so 09:05:30 shows as 09:05.
            String date = xiaoData[0] + "年" + xiaoData[1] + "月" + xiaoData[2] + "日";
            String minetime = xiaoTime[0] + ":" + xiaoTime[1];

            holder.orderTime.setText(date);
            holder.orderTimeFen.setText(minetime);

            String addr_detail = list.get(position).getAddr_detail();
            if (!TextUtils.isEmpty(addr_detail)) {
                // indexOf returns -1 when 市 is absent, so intdex becomes 0 and the whole address
                // is kept; otherwise only the text after the first 市 is used.
                int intdex = addr_detail.indexOf("市") + 1;
                String str = addr_detail.substring(intdex);
                String newstr[] = str.split(",");
                // Exactly one comma gives two pieces joined by a space, so "Road,No 5" shows as
                // "Road No 5"; no comma or several commas show the text unchanged, commas
                // included.
                if (newstr.length == 2) {
                    holder.orderAddress.setText(newstr[0] + " " + newstr[1]);
                } else {
                    holder.orderAddress.setText(str);
                }
            }
            MyLog.debug("评分：" + list.get(position).getEvaluation_score());

            int status = list.get(position).getStatus();
            MyLog.debug("状态值：" + status);
            // Statuses 1, 2, 5 and 6 show the call button and hide the score, and 3 hides both;
            // any other value leaves these views as previously bound.
            if (status == 1) {
                holder.finishState.setText("交易中");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 2) {
                holder.finishState.setText("确认中");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 3) {
                holder.finishState.setText("未评价");
                holder.contactSeller.setVisibility(View.GONE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 4) {
                // Status 4 is the only branch that shows the score, in the completed colour.
                holder.finishState.setText("已完成");
                holder.orderCommentScore.setText(list.get(position).getEvaluation_score() + "分");
                holder.orderCommentScore.setVisibility(View.VISIBLE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.colorfinish));
                holder.contactSeller.setVisibility(View.GONE);
            } else if (status == 5) {
                holder.finishState.setText("未处理");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 6) {
                holder.finishState.setText("超时未处理");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            }

            // The listener is replaced on each bind and reads the list only when clicked, so it
            // dials the supplier of whatever item sits at this position at that moment.
            holder.contactSeller.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.telephoneDialog(context, list.get(position).getSupplier_mobile());

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Both branches yield list.size(), so an empty list gives 0 rows and a null list is not
        // allowed.
        return list.size() != 0 ? list.size() : 0;
    }

    /**
     * Holds the card's views, looked up once per inflated card so that binding makes no
     * findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView finishState;
        private CardView orderItem;
        private TextView orderTime;
        private TextView orderAddress;
        private TextView userName;
        private LinearLayout toFinishComment;
        private TextView orderTimeFen;
        private TextView orderCommentScore;
        private TextView contactSeller;

        private MyViewHolder(View itemView) {
            super(itemView);

            finishState = (TextView) itemView.findViewById(R.id.finish_state);
            orderItem = (CardView) itemView.findViewById(R.id.order_item);
            orderTime = (TextView) itemView.findViewById(R.id.order_time);
            orderAddress = (TextView) itemView.findViewById(R.id.order_item_address);
            userName = (TextView) itemView.findViewById(R.id.user_name);
            toFinishComment = (LinearLayout) itemView.findViewById(R.id.order_to_finish_comment);
            orderTimeFen = (TextView) itemView.findViewById(R.id.order_time_fen);
            orderCommentScore = (TextView) itemView.findViewById(R.id.order_comment_score);
            contactSeller = (TextView) itemView.findViewById(R.id.order_contact_seller);
        }
    }

}
