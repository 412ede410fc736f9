/*
 * Lists people from WasteMenListBean with name, mobile, real name and address. Each row has a
 * selection icon whose state mirrors the bean's selected flag. Tapping the icon only reports the
 * position and icon to the listener given to setOnItemtClickListener. Any change to the flag, and
 * the refresh after it, is left to that listener.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteMenListBean;

import java.util.List;

public class SelectorUserAdapter extends RecyclerView.Adapter<SelectorUserAdapter.MyVeiwHolder> {
    private Context context;
    private List<WasteMenListBean.InfoBean> list;
    private OnItemOnClickListener onItemOnClickListener;

    public interface OnItemOnClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class MyVeiwHolder extends RecyclerView.ViewHolder {
        TextView address;
        TextView factory;
        TextView mobile;
        TextView name;
        ImageView selected;

        public MyVeiwHolder(@NonNull View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.item_su_name);
            this.mobile = (TextView) itemView.findViewById(R.id.item_su_mobile);
            this.factory = (TextView) itemView.findViewById(R.id.item_su_factory);
            this.address = (TextView) itemView.findViewById(R.id.item_su_address);
            this.selected = (ImageView) itemView.findViewById(R.id.item_su_selet);
        }
    }

    public SelectorUserAdapter(Context context, List<WasteMenListBean.InfoBean> list) {
        this.context = context;
        this.list = list;

    }

    public void setOnItemtClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }

    @NonNull
    @Override
    public MyVeiwHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with a null root, so it gets no layout params from the RecyclerView
        // at this point.
        return new MyVeiwHolder(LayoutInflater.from(this.context).inflate(R.layout.item_select_user, null));
    }

    @Override
    public void onBindViewHolder(@NonNull  final MyVeiwHolder holder, final int position) {
        holder.name.setText(this.list.get(position).getName());
        holder.mobile.setText(this.list.get(position).getMobile());
        // The icon's selected state is copied from the bean on every bind, so a recycled row shows
        // the state of its new item.
        holder.selected.setSelected(this.list.get(position).isSelected());
        holder.factory.setText(this.list.get(position).getRealName());
        // The text comes from the address object nested inside the bean.
        holder.address.setText(this.list.get(position).getAddress().getAddress());
        holder.selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the position captured at bind time and the icon view. The listener must
                // already be set.
                SelectorUserAdapter.this.onItemOnClickListener.onItemClick(position, holder.selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list.
        return (this.list == null || this.list.size() == 0) ? 0 : this.list.size();
    }
}
