/*
 * Lists RecomedWastebean entries, showing name, phone, total received weight and brokerage. A
 * divider view separates rows and is hidden only above the first row. The list comes in once
 * through the constructor, and the adapter has no setter to replace it.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.RecomedWastebean;

import java.util.List;

public class TeamWasteAdapter extends RecyclerView.Adapter<TeamWasteAdapter.MyViewHolder> {

    private List<RecomedWastebean.InfoBean> list;
    private Context context;

    public TeamWasteAdapter(Context context,List<RecomedWastebean.InfoBean> list) {
        this.list=list;
        this.context=context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_waste_men,null);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Both branches set visibility, so a recycled row never keeps the divider state of an
        // earlier position.
        if (position==0){
            holder.line.setVisibility(View.GONE);
        }else {
            holder.line.setVisibility(View.VISIBLE);
        }
        holder.wasteName.setText(list.get(position).getName());
        // Joining with an empty string turns the mobile value into text, so setText gets a
        // CharSequence whatever type the bean returns.
        holder.wastePhone.setText(""+list.get(position).getMobile());
        // The weight goes between the fixed label and the unit text, with a space before the unit.
        holder.wasteWeight.setText("收货总重："+list.get(position).getTotal_weight()+" 公斤");
        holder.wasteReturnMoney.setText(list.get(position).getBrokerage()+"元");
    }

    @Override
    public int getItemCount() {
        // Both branches yield list.size().
        return (list.size()!=0)?list.size():0;
    }

    class  MyViewHolder extends RecyclerView.ViewHolder{
        View line;
        TextView wasteName;
        TextView wastePhone;
        TextView wasteWeight;
        TextView wasteReturnMoney;
        public MyViewHolder(View itemView) {
            super(itemView);
            line=itemView.findViewById(R.id.waste_line);
            wasteName=itemView.findViewById(R.id.team_waste_name);
            wastePhone=itemView.findViewById(R.id.waste_phone);
            wasteWeight=itemView.findViewById(R.id.team_waste_weight);
            wasteReturnMoney=itemView.findViewById(R.id.team_waste_return_money);
        }
    }
}
