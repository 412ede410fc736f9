/*
 * Reuses PayWayAdapter's row handling and overrides only the text, showing each
 * RecycleBinBean.InfoBean by its name.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;

import app.oblato.com.oblato.model.bean.RecycleBinBean;

import java.util.List;

/**
 * 打包站弹窗的适配器，每行显示一个打包站名
 */
public class RecycleBinAdapter extends PayWayAdapter {

    public RecycleBinAdapter(Context context, List<RecycleBinBean.InfoBean> list) {
        super(context, list);
    }

    @Override
    protected String text(int position) {
        // The cast holds because the constructor accepts only a List of RecycleBinBean.InfoBean.
        return ((RecycleBinBean.InfoBean) list.get(position)).getName();
    }
}
