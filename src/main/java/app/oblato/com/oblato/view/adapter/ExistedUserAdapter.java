/*
 * Lists existing users in a RecyclerView and lets the user pick one by tapping a row. The
 * selection lives in each item's own selected flag, so it survives view recycling. A tap clears
 * every flag, sets the tapped one, and stores that item's mobile number and id in myPhone and
 * supplierID, which the screen reads through the getters. notifyDataSetChanged then rebinds all
 * rows so each icon mirrors its item's flag.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.RecomedWasteInfoBean;

import java.util.List;

public class ExistedUserAdapter extends RecyclerView.Adapter<ExistedUserAdapter.MyVeiwHolder> {
    private Context context;
    private List<RecomedWasteInfoBean> list;
    private String myPhone;
    /**
     * Stays -1 until a row is tapped, so a caller can tell that nothing has been picked; myPhone
     * stays null in the same case.
     */
    private long supplierID = -1;
    private RecyclerView recyclerView;

    public String getMyPhone() {

        return myPhone;
    }

    public long getSupplierID() {
        return supplierID;
    }

    public void setSupplierID(long supplierID) {
        this.supplierID = supplierID;
    }

    public ExistedUserAdapter(Context context, List<RecomedWasteInfoBean> list, RecyclerView recyclerView) {
        this.context = context;
        this.list = list;
        this.recyclerView = recyclerView;

    }

    @Override
    public MyVeiwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_exist_user, null);
        return new MyVeiwHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyVeiwHolder holder, final int position) {
        holder.name.setText(list.get(position).getName());
        // The icon follows the item's flag, not the holder, so a recycled view shows the state of
        // whichever item is now bound to it.
        holder.selectedIcon.setSelected(list.get(position).isSelected());
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    list.get(i).setSelected(false);
                }
                // Selecting the icon directly gives feedback at once. The redraw below then
                // applies the cleared flags to every other row.
                holder.selectedIcon.setSelected(true);
                list.get(position).setSelected(true);
                myPhone = list.get(position).getMobile();
                setSupplierID(list.get(position).getId());
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        if (list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    class MyVeiwHolder extends RecyclerView.ViewHolder {

        private ImageView selectedIcon;
        private TextView name;
        private RelativeLayout view;

        public MyVeiwHolder(View itemView) {
            super(itemView);
            selectedIcon = itemView.findViewById(R.id.exist_icon);
            name = itemView.findViewById(R.id.exist_name);
            view = itemView.findViewById(R.id.exist_item);
        }
    }
}
