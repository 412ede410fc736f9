package app.oblato.com.oblato.wrap.addressPicker.wheel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 滚轮的文字适配器：每一项由itemResource（根为TextView的布局）显示getItemText的文字
 */
public abstract class AbstractWheelTextAdapter {

    private LayoutInflater inflater;
    private int itemResourceId;

    protected AbstractWheelTextAdapter(Context context, int itemResource) {
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
    }

    public abstract int getItemsCount();

    protected abstract CharSequence getItemText(int index);

    /**
     * Binds the text of index into convertView, inflating a new row when it is null.
     */
    public View getItem(int index, View convertView) {
        if (convertView == null) {
            convertView = inflater.inflate(itemResourceId, null);
            // A row has no parent, so it gets its own layout params (setText relayouts with them).
            convertView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        ((TextView) convertView).setText(getItemText(index));
        return convertView;
    }
}
