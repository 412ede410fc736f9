/*
 * Shows orders as cards with the supplier name, creation date and time, a shortened address, the
 * score and a status label. The label's text and color, and which of the score and contact-seller
 * views are visible, are chosen by the order's status code 1 to 7. Tapping a card opens
 * ReplOrderDetailsActivity for statuses 1 to 3 and OrderDetailsActivity for any other status. Both
 * receive the order id under "orderId". The contact button opens a dial dialog for the supplier's
 * mobile number. setData replaces the list and redraws it.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.content.Intent;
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
import app.oblato.com.oblato.view.activity.OrderDetailsActivity;
import app.oblato.com.oblato.view.activity.ReplOrderDetailsActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 *  全部订单的适配器
 */

public class AllOrderAdapter extends RecyclerView.Adapter<AllOrderAdapter.MyViewHolder> {
    private Context context;
    private List<CompletedOrderBean.InfoBean> list;

    public AllOrderAdapter(Context context, List<CompletedOrderBean.InfoBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setData(List<CompletedOrderBean.InfoBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent with attachToRoot false, so the card's own layout parameters
        // apply without adding it twice.
        View view = LayoutInflater.from(context).inflate(R.layout.complated_order_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // A null entry skips the whole bind, so none of the row's views or listeners are set for
        // it.
        if (list.get(position) != null) {
            holder.userName.setText(list.get(position).getSupplier_name());

            // 时间转换
            long create_time = list.get(position).getCreate_time(); //时间戳
            // The timestamp is read as milliseconds and formatted in the default time zone. A
            // result such as YYYY-MM-DD hh:mm:ss becomes "YYYY年MM月DD日" for the date line and
            // "hh:mm" for the time line, with seconds dropped and zero padding kept.
            String dateStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(create_time));
            String dateTimeStr = dateStr.split(" ")[0];
            String fenTimeStr = dateStr.split(" ")[1];
            String dateText = dateTimeStr.split("-")[0] + "年" + dateTimeStr.split("-")[1] + "月" + dateTimeStr.split("-")[2]+"日";
            String timeText = fenTimeStr.split(":")[0]+":"+fenTimeStr.split(":")[1];
            holder.orderTime.setText(dateText);
            holder.orderTimeFen.setText(timeText);

            // 截取地址
            String addr_detail = list.get(position).getAddr_detail();
            if (!TextUtils.isEmpty(addr_detail)) {
                // Everything up to and including the first 市 is dropped; with no 市, indexOf
                // returns -1 and substring(0) keeps the whole text. If exactly one comma remains,
                // the two parts are shown joined by a space; otherwise the text after 市 is shown
                // as is. A null or empty address leaves the address view as it was.
                addr_detail = addr_detail.substring(addr_detail.indexOf("市") + 1);
                String[] split = addr_detail.split(",");
                if (split.length == 2) {
                    StringBuffer buffer = new StringBuffer();
                    buffer.append(split[0]).append(" ").append(split[1]);
                    holder.orderAddress.setText(buffer);
                } else {
                    holder.orderAddress.setText(addr_detail);
                }
            }

            // The score text is always set, but only statuses 4 and 6 make it visible.
            holder.orderCommentScore.setText(list.get(position).getEvaluation_score() + "分");

            /** 订单状态
             * 待分配 =1
             * 待响应 =2
             * 待骑手上门=3
             * 待骑手确认信息=4
             * 待卖家确认=5
             * 已完成=6
             * 未评价=7
             */
            final int status = list.get(position).getStatus();
            // Statuses 1, 2, 5 and 7 show the contact-seller button and hide the score; statuses
            // 3, 4 and 6 hide the button. Only status 4 uses colorfinish; the others use
            // color_yellow. A code outside 1 to 7 changes none of these views.
            if (status == 1) {        // 待分配
                holder.finishState.setText("待分配");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 2) { // 待响应
                holder.finishState.setText("待响应");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 3) { //  待骑手上门
                holder.finishState.setText("待骑手上门");
                holder.contactSeller.setVisibility(View.GONE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 4) { //  待骑手确认信息
                holder.finishState.setText("待骑手确认信息");
                holder.orderCommentScore.setText(list.get(position).getEvaluation_score() + "分");
                holder.contactSeller.setVisibility(View.GONE);
                holder.orderCommentScore.setVisibility(View.VISIBLE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.colorfinish));
            } else if (status == 5) { // 待卖家确认
                holder.finishState.setText("待卖家确认");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 6) { // 已完成
                holder.finishState.setText("已完成");
                holder.contactSeller.setVisibility(View.GONE);
                holder.orderCommentScore.setVisibility(View.VISIBLE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            } else if (status == 7) { // 未评价
                holder.finishState.setText("未评价");
                holder.contactSeller.setVisibility(View.VISIBLE);
                holder.orderCommentScore.setVisibility(View.GONE);
                holder.finishState.setTextColor(context.getResources().getColor(R.color.color_yellow));
            }
            // 订单的跳转到订单详情的 点击事件
            holder.orderItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The route depends on the status captured when the row was bound, not re-read
                    // at tap time.
                    if (status == 1 || status == 2 || status == 3) {
                        // 待分配，待响应，待骑手上门的状态
                        Intent intent2 = new Intent(context, ReplOrderDetailsActivity.class);
                        // Both detail screens receive the order id under the same "orderId" key.
                        intent2.putExtra("orderId", list.get(position).getId());
                        context.startActivity(intent2);
                    } else {
                        // 其他订单状态
                        Intent intent = new Intent(context, OrderDetailsActivity.class);
                        intent.putExtra("orderId", list.get(position).getId());
                        context.startActivity(intent);
                    }
                }
            });
            /**
             *  联系卖家，点击按钮弹出拨号dialog
             */
            holder.contactSeller.setOnClickListener(new View.OnClickListener() {
                // The supplier mobile is read from the list at tap time, using the position
                // captured at bind time.
                @Override
                public void onClick(View v) {
                    // 拨打电话
                    DialogUtils.telephoneDialog(context, list.get(position).getSupplier_mobile());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Equivalent to list.size(); the list must be non-null.
        return list.size()!=0?list.size():0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        private CardView orderItem;
        private TextView userName;
        private TextView orderTime;
        private TextView orderTimeFen;
        private TextView orderAddress;
        private LinearLayout toFinishComment;
        private TextView contactSeller;
        private TextView finishState;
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
            contactSeller = itemView.findViewById(R.id.order_contact_seller);
        }
    }
}
