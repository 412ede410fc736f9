/*
 * Reuses PayWayAdapter's row handling for waste kinds and overrides only the text hook, so each
 * row shows the category name of the bean at that position.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;

import app.oblato.com.oblato.model.bean.WasteKindSelectedBean;

import java.util.List;

/**
 * 废品种类弹窗的适配器，每行显示一个种类名
 */
public class WasteTypeAdapter extends PayWayAdapter {

    public WasteTypeAdapter(Context context, List<WasteKindSelectedBean> list) {
        super(context, list);
    }

    @Override
    protected String text(int position) {
        // The cast relies on the list holding WasteKindSelectedBean items, as the constructor's
        // parameter type requires.
        return ((WasteKindSelectedBean) list.get(position)).getCategory_name();
    }
}
