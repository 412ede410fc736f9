/*
 * Drives a RecyclerView of waste-kind names in which one cell at a time is drawn selected. The
 * chosen cell is stored as a list position in a static field, so it is shared by every instance
 * and kept after an adapter is discarded; callers read it through getWasterId. A tap stores the
 * position and redraws all cells, and each bind selects the cell whose position matches.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteKindInforBean;

import java.util.List;

/**
 * Category list for pedlars. Tapping a cell selects it, and it alone.
 */
public class PedlarCategoryAdapter extends RecyclerView.Adapter<PedlarCategoryAdapter.MyViewHolder> {
    private List<WasteKindInforBean.InfoBean> list;
    private Context context;
    /**
     * -1 matches no position, so no cell is selected until a tap or a setWasterId call. The field
     * holds a position in list, not an item id.
     */
    private static int wasterId = -1;
    public static int getWasterId() {
        return wasterId;
    }

    public static void setWasterId(int wasterId) {
        PedlarCategoryAdapter.wasterId = wasterId;
    }

    public PedlarCategoryAdapter(Context context, List<WasteKindInforBean.InfoBean> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params to the cell
        // and leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_pedlar, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The tapped position is the one selected; a redraw shows it on that cell alone.
        holder.category.setSelected(position == getWasterId());
        holder.category.setText(list.get(position).getType_name());
        holder.category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every cell, which clears the old selection and
                // marks the new one through the check at the top of onBindViewHolder.
                setWasterId(position);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero cells.
        if (list.size() != 0) {
            return list.size();
        }
        return 0;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView category;

        public MyViewHolder(View itemView) {
            super(itemView);
            category = itemView.findViewById(R.id.exchange_Category);
        }
    }

}
