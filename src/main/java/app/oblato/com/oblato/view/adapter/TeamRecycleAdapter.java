/*
 * Lists BroListBean entries from RecomedRecyclebean, showing name, phone, total received weight
 * and brokerage. A divider view separates rows and is hidden only above the first row. The list is
 * passed in once through the constructor, and the adapter offers no way to replace it.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.RecomedRecyclebean;

import java.util.List;

public class TeamRecycleAdapter extends RecyclerView.Adapter<TeamRecycleAdapter.MyViewHolder> {

    private List<RecomedRecyclebean.InfoBean.BroListBean> list;
    private Context context;

    public  TeamRecycleAdapter(Context context,List<RecomedRecyclebean.InfoBean.BroListBean> list){
        this.list=list;
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_recycle_men,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Visibility is set in both branches because a recycled row may arrive with the divider
        // hidden or shown.
        if (position==0){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.name.setText(list.get(position).getName());
        // The weight is wrapped in the fixed label and unit text from the code.
        holder.weight.setText("收货总重："+list.get(position).getTotal_weight()+"公斤");
        holder.phone.setText(list.get(position).getMobile());
        // The brokerage is followed by the currency character from the code.
        holder.returnMoney.setText(list.get(position).getBrokerage()+"元");
    }

    @Override
    public int getItemCount() {
        // Both branches yield list.size().
        return (list.size()!=0)?list.size():0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView name;
        TextView weight;
        TextView phone;
        TextView returnMoney;
        View line;
        public MyViewHolder(View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.team_recycle_name);
            weight=itemView.findViewById(R.id.team_recycle_weight);
            phone=itemView.findViewById(R.id.team_recycle_phone);
            returnMoney=itemView.findViewById(R.id.team_recycle_return_money);
            line=itemView.findViewById(R.id.recycle_line);
        }
    }
}
