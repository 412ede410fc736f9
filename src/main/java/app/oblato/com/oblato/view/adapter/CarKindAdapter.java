/*
 * Fills a GridView with car types and records the id of the type the user taps in catId. A tap
 * deselects the car-name view in each grid child, selects the tapped one and stores its id.
 * getCatId returns that id, and 0 if no tap or setCatId call has happened yet. The selection lives
 * only in the views' selected state, not in the data beans.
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
import app.oblato.com.oblato.model.bean.CarInfoBean;

import java.util.List;

/**
 *  车的类型选择的适配器
 */

public class CarKindAdapter extends BaseAdapter {

    private Context context;
    private List<CarInfoBean.InfoBean> list;
    private GridView gridView;
    /**
     * Id of the chosen car type; 0 until a tap or setCatId sets it.
     */
    private long catId = 0;

    public CarKindAdapter(Context context, List<CarInfoBean.InfoBean> list, GridView gridView) {
        this.context = context;
        this.list = list;
        this.gridView = gridView;
    }

    public long getCatId() {
        return catId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero cells; getItem then returns null and getItemId returns
        // 0.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list != null && list.size() != 0 ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the item id.
        return list != null && list.size() != 0 ? position : 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A view is inflated only when there is no recycled one; the holder is kept in the view's
        // tag so later calls skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_view, null);
            holder = new ViewHolder();
            holder.carName = convertView.findViewById(R.id.car_kind);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.carName.setText(list.get(position).getCar_type());
        holder.carName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 先取消所有选中，再选中当前点击的车型
                int count = list.size();
                for(int i=0 ;i<count ;i++){
                    TextView carName = (TextView) gridView.getChildAt(i).findViewById(R.id.car_kind);
                    carName.setSelected(false);
                }
                // The stored id comes from the bean at this position, and the tapped view is then
                // marked selected.
                setCatId(list.get(position).getId());
                holder.carName.setSelected(true);
            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView carName;
    }
}
