package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.RecycleBinBean;

import java.util.List;

/**
 * 打包站弹窗的适配器，每行显示一个打包站名
 */
public class RecycleBinAdapter extends BaseAdapter {

    private Context context;
    private List<RecycleBinBean.InfoBean> list;

    public RecycleBinAdapter(Context context, List<RecycleBinBean.InfoBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list is null until the packing stations have been loaded.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.pop_text)).setText(list.get(position).getName());
        return convertView;
    }
}
