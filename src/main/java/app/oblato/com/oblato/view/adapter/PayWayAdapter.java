/*
 * ListView adapter that inflates item_pop_text for each row and writes text(position) into its
 * pop_text view. Subclasses override text to choose what each element shows; the default shows the
 * element through String.valueOf.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import java.util.List;

/**
 * 结算方式弹窗的适配器，每行一个结算方式；其他弹窗列表的适配器改写每行的文字
 */
public class PayWayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Protected so that subclasses can read elements in text. List<?> lets each subclass cast to
     * its own element type.
     */
    protected List<?> list;

    public PayWayAdapter(Context context, List<?> list) {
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
        // With a null list getCount is 0, so the list never asks for an item.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only its text changes.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pop_text, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.pop_text)).setText(text(position));
        return convertView;
    }

    protected String text(int position) {
        // Through String.valueOf, a null element is shown as "null".
        return String.valueOf(list.get(position));
    }
}
