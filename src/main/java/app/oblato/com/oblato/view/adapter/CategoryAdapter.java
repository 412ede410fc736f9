/*
 * Feeds a GridView with waste-kind names and shows one kind as selected, tracking the chosen
 * kind's id in wasteId. The constructor seeds wasteId from the kindId it receives, so the matching
 * cell is drawn selected on first display, and getkindId hands that id back to the caller. getView
 * reuses cell views through a ViewHolder kept in each view's tag. Each cell's click listener
 * clears the selected state of the cells now attached to the grid, then writes the tapped item's
 * id into wasteId, so later redraws agree with the user's pick.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteKindInforBean;
import app.oblato.com.oblato.utils.MyLog;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;
    private List<WasteKindInforBean.InfoBean> list;
    private GridView gridView;
    private int kindId;

    /**
     * Id of the currently chosen kind. It starts as the constructor's kindId and is replaced on
     * each tap; getkindId returns this value, not kindId.
     */
    private int wasteId;

    public int getkindId() {
        return wasteId;
    }

    public void setWasterID(int wasteId) {
        this.wasteId = wasteId;
    }

    public CategoryAdapter(List<WasteKindInforBean.InfoBean> list, Context context, GridView gridView, int kindId) {
        this.list = list;
        this.context = context;
        this.gridView = gridView;
        this.kindId = kindId;
        setWasterID(kindId);
    }

    @Override
    public int getCount() {
        // Both branches give list.size(), so an empty list simply yields zero cells.
        if (list.size() != 0) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // An empty list returns null instead of indexing; otherwise position must lie within the
        // list.
        if (list.size() != 0) {
            return list.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        if (list.size() != 0) {
            return position;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pedlar, null);
            holder = new ViewHolder();
            holder.cotegory = (TextView) convertView.findViewById(R.id.exchange_Category);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cotegory.setText(list.get(position).getType_name());
        // The cell whose id equals wasteId comes back highlighted, and no other.
        if (list.get(position).getId() == wasteId) {
            holder.cotegory.setSelected(true);
        } else {
            holder.cotegory.setSelected(false);
        }
        // This final copy lets the click listener reach the holder of the cell bound in this call.
        final ViewHolder holder1 = holder;
        holder.cotegory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int size = list.size();
                // Index i counts cells currently attached to the grid, not list positions.
                // getChildAt returns null past the last attached child, which is why those indices
                // are skipped.
                for (int i = 0; i < size; i++) {
                    //让所有种类的条目setSelected(false),只使用有一个setSelected(true)
                    View child = gridView.getChildAt(i);
                    if (child == null) {
                        continue;
                    }
                    TextView cotegory = (TextView) child.findViewById(R.id.exchange_Category);
                    cotegory.setSelected(false);
                }
                //设置类型Id
                setWasterID(list.get(position).getId());
                MyLog.debug("设置的类型id,与类型" + list.get(position).getType_name() + ":" + list.get(position).getId());
                // The tapped cell is selected only after the loop has cleared every attached cell,
                // so it is the one left highlighted on screen. wasteId was updated first so that
                // cells getView redraws later match the pick.
                holder1.cotegory.setSelected(true);
            }
        });

        return convertView;
    }
    class ViewHolder {
        public TextView cotegory;
    }
}
