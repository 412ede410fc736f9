package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteKindSelectedBean;

import java.util.List;

/**
 * 废品种类弹窗的适配器，每行显示一个种类名
 */
public class WasteTypeAdapter extends BaseAdapter {

    private Context context;
    private List<WasteKindSelectedBean> list;

    public WasteTypeAdapter(Context context, List<WasteKindSelectedBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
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
        ((TextView) convertView.findViewById(R.id.pop_text)).setText(list.get(position).getCategory_name());
        return convertView;
    }
}
