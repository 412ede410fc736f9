/*
 * Shows AMap PoiItem search results as address rows and remembers the row the user last tapped. A
 * tap first copies that row's latitude, longitude and composed address text into adapter fields,
 * then calls the registered listener. So inside onItemClick the listener can read the choice
 * through getLatitude, getLongitude and getAddress. Before any tap these return 0, 0 and "".
 * setData only swaps the list, so the caller has to trigger the refresh itself.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.List;

/**
 *  地址选择的适配器
 */

public class AddressSelectAdapter extends RecyclerView.Adapter<AddressSelectAdapter.MyViewHolder> {
    private Context context;
    private List<PoiItem> list;
    /**
     * These three fields hold the last tapped row's values, and each tap overwrites all of them.
     */
    private double lat = 0;
    private double longitu = 0;
    private String addre = "";

    public double getLatitude() {
        return lat;
    }

    public double getLongitude() {
        return longitu;
    }

    public String getAddress() {
        return addre;
    }

    /**
     * The click handler calls this listener directly, so it must be set before any row can be
     * tapped.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Replaces only the list reference and does not call notifyDataSetChanged; rows change only
     * once the caller notifies.
     */
    public void setData(List<PoiItem> data) {
        this.list = data;
    }

    public AddressSelectAdapter(Context context, List<PoiItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the item layout's root layout parameters are not resolved
        // against the RecyclerView.
        View view = View.inflate(context, R.layout.item_select_address, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // 数据显示
        LatLonPoint latLonPoint = list.get(position).getLatLonPoint();
        double latitude = latLonPoint.getLatitude();
        double longitude = latLonPoint.getLongitude();
        String adName = list.get(position).getAdName();
        String snippet = list.get(position).getSnippet();
        // The address line joins the area name, the PoiItem's toString() (also used for the name
        // line) and the snippet, with single spaces between them.
        final String address = adName + " " + list.get(position).toString() + " " + snippet;
        holder.address.setText(address);
        holder.name.setText(list.get(position).toString());
        // Only the last row hides its underline; other rows re-show it because holders are
        // recycled.
        if (position == list.size() - 1) {
            // 最后一个隐藏掉下划线
            holder.line.setVisibility(View.GONE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
        }
        final double finalLatitude = latitude;
        final double finalLongitude = longitude;
        // A new listener is set on every bind and captures this row's values, so a recycled holder
        // always reports the data it currently shows.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lat = finalLatitude;
                longitu = finalLongitude;
                addre = address;
                onItemClickListener.onItemClick(holder.itemView, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return list != null ? list.size() : 0;
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView address;
        private View line;
        private RelativeLayout view;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.ia_name);
            address = itemView.findViewById(R.id.ia_address);
            line = itemView.findViewById(R.id.ia_line);
            view = itemView.findViewById(R.id.ia_item_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
