/*
 * Edits a list of waste items, each row showing a category name, a weight and a price, with units
 * picked from the item's remark. When isEditable is true, typing writes the parsed number straight
 * into the shared WasteInforBean and sends a "refreshDatas" broadcast so a listener can recompute
 * from getList. The delete button removes the item, redraws all rows and calls
 * deleteListener.onDelete. Rows are recycled, so each bind removes the previous item's watchers
 * before setting text, then adds fresh ones tied to the new position.
 */
package app.oblato.com.oblato.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteInforBean;
import app.oblato.com.oblato.utils.CashierInputer;
import app.oblato.com.oblato.view.widget.MTextWatcher;

import java.util.List;

public class WasteInfoAdapter extends RecyclerView.Adapter<WasteInfoAdapter.MyViewHolder> {
    /**
     * Shared with the caller; edits and deletes change this very list.
     */
    private List<WasteInforBean> list;
    private Context context;
    private DeleteListener deleteListener;
    // 是否禁止改变称重
    private boolean isEditable; // true可以，false禁止

    /**
     * context must be an Activity because the text watchers cast it. When isEditable is true,
     * editing and delete are enabled.
     */
    public WasteInfoAdapter(Context context, List<WasteInforBean> list, boolean isEditable, DeleteListener deleteListener) {
        this.context = context;
        this.list = list;
        this.isEditable = isEditable;
        this.deleteListener = deleteListener;
    }

    /**
     * Returns the live list, so it reflects every value typed so far.
     */
    public List<WasteInforBean> getList() {
        return list;
    }

    public void setList(List<WasteInforBean> list) {
        // Does not notify the RecyclerView; rows redraw only on a later bind.
        this.list = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_waste_info, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        WasteInforBean bean = list.get(position);

        //显示单位
        if (!TextUtils.isEmpty(bean.getRemark()) && bean.getRemark().equals("1")) {
            holder.tvWeightUnit.setText("吨");
            holder.tvPriceUnit.setText("元/吨");
        } else {
            holder.tvWeightUnit.setText("公斤");
            holder.tvPriceUnit.setText("元/公斤");
        }

        holder.name.setText(list.get(position).getCategory_name());
        // The watchers of the row's last item go first, so the texts set below change no other item.
        holder.weight.removeTextChangedListener(holder.weightWatcher);
        holder.price.removeTextChangedListener(holder.priceWatcher);
        // Zero counts as unset and leaves the field empty.
        if (list.get(position).getPrice()!= 0) {
            holder.price.setText(String.valueOf(list.get(position).getPrice()));
        } else {
            holder.price.setText("");
        }
        if (list.get(position).getWeight() != 0) {
            holder.weight.setText(String.valueOf(list.get(position).getWeight()));
        } else {
            holder.weight.setText("");
        }

        // Editable rows accept decimal numbers and show delete. Otherwise TYPE_NULL keeps the
        // keyboard from opening, and INVISIBLE hides delete while keeping its space so the row
        // layout does not shift.
        if (isEditable) {
            holder.weight.setCursorVisible(true);
            holder.weight.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.price.setCursorVisible(true);
            holder.price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            holder.btDelete.setVisibility(View.VISIBLE);
        } else {
            holder.weight.setCursorVisible(false);          // 设置输入框中的光标不可见
            holder.weight.setInputType(InputType.TYPE_NULL);
            holder.price.setCursorVisible(false);          // 设置输入框中的光标不可见
            holder.price.setInputType(InputType.TYPE_NULL);
            holder.btDelete.setVisibility(View.INVISIBLE);
        }

        //输入过滤器
        holder.weight.setFilters(new CashierInputer[] {new
                CashierInputer(999999.99)});
        //对输入框进行监听
        holder.weight.addTextChangedListener(holder.weightWatcher = new MTextWatcher((Activity) context){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (!editable.toString().isEmpty()) {
                    // Double.parseDouble throws NumberFormatException on text it cannot read;
                    // empty text stores 0, which the next bind shows as an empty field.
                    list.get(position).setWeight(Double.parseDouble(editable.toString()));
                } else {
                    list.get(position).setWeight(0);
                }
                setList(list);
                //发送广播
                Intent intent = new Intent();
                intent.setAction("refreshDatas");
                // The broadcast carries no extras, so receivers of the action must read the new
                // values from the list.
                context.sendBroadcast(intent);
            }
        });

        //输入过滤器
        holder.price.setFilters(new CashierInputer[] {new
                CashierInputer(999999.99)});
        //对输入框进行监听
        holder.price.addTextChangedListener(holder.priceWatcher = new MTextWatcher((Activity) context){
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                if (!editable.toString().isEmpty()) {
                    list.get(position).setPrice(Double.parseDouble(editable.toString()));
                } else {
                    list.get(position).setPrice(0);
                }
                setList(list);
                //发送广播
                Intent intent = new Intent();
                intent.setAction("refreshDatas");
                context.sendBroadcast(intent);
            }
        });

        // position is fixed at bind time. After removal, notifyDataSetChanged rebinds every row,
        // which refreshes the positions captured by the watchers and by this listener.
        holder.btDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.remove(position);
                notifyDataSetChanged();
                // deleteListener must be non-null; it runs when the list already lacks the item.
                deleteListener.onDelete();
            }
        });
    }


    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout wasteVeiw;
        TextView name;
        TextView tvWeightUnit;
        TextView tvPriceUnit;
        EditText weight;
        EditText price;
        Button btDelete;
        /** The watchers of the item last bound to this row. */
        TextWatcher weightWatcher;
        TextWatcher priceWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            wasteVeiw = itemView.findViewById(R.id.item_rela_view);
            name = itemView.findViewById(R.id.item_category_name);
            tvWeightUnit = itemView.findViewById(R.id.tvWeightUnit);
            tvPriceUnit = itemView.findViewById(R.id.tvPriceUnit);
            weight = itemView.findViewById(R.id.item_category_weight);
            price = itemView.findViewById(R.id.item_category_price);
            btDelete = itemView.findViewById(R.id.bt_delete);
        }
    }
}
