/*
 * RecyclerView adapter that shows one string per row from the given list, in item_up_load's
 * up_load_text view. Each holder finds that TextView once when its row is inflated, so binding
 * only sets the text.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.oblato.com.oblato.R;

import java.util.List;

/**
 * 版本更新弹窗里的更新说明，每行一句
 */
public class UpLoadAdapter extends RecyclerView.Adapter<UpLoadAdapter.MyViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount and onBindViewHolder use it directly.
     */
    private List<String> list;

    public UpLoadAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_up_load, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes list directly, so the rows follow the list's order.
        holder.content.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Declared static, so holders keep no reference to the adapter.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView content;

        private MyViewHolder(View itemView) {
            super(itemView);
            content = (TextView) itemView.findViewById(R.id.up_load_text);
        }
    }
}
