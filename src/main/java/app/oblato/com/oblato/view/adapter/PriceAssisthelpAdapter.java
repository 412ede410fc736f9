/*
 * Shows one row per WasteInforBean: the category name, a prompt built from that name, three image
 * slots and an editable remark with a character counter. Binding loads each slot's URL through
 * Glide, or a placeholder drawable when the URL is empty. Taps on the slots go to the listener
 * given to setOnItemClickListener, which must be set before any slot is tapped because the
 * handlers call it directly. Remark edits are written back into the bean at the bound position, so
 * getList returns the beans with the typed remarks.
 */
package app.oblato.com.oblato.view.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteInforBean;
import app.oblato.com.oblato.view.widget.MTextWatcher;
import app.oblato.com.oblato.wrap.SquarImageView;

import com.bumptech.glide.Glide;

import java.util.List;

public class PriceAssisthelpAdapter extends RecyclerView.Adapter<PriceAssisthelpAdapter.MyViewHolder> {
    private Context context;
    private List<WasteInforBean> list;
    private OnItemClickListener onItemClickListener;

    /**
     * Callbacks for the three image slots. Each one receives the tapped view and the position the
     * row was bound with.
     */
    public interface OnItemClickListener {
        void imageOneClick(View view, int position);

        void imageThreeClick(View view, int position);

        void imageTwoClick(View view, int position);
    }

    /**
     * Caches the row's child views and the remark watcher, so a recycled row can drop the watcher
     * of its previous item.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView charSize;
        SquarImageView imageOne;
        SquarImageView imageThree;
        SquarImageView imageTwo;
        TextView name;
        TextView nameText;
        EditText remark;
        /** The watcher of the item last bound to this row. */
        TextWatcher remarkWatcher;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.name = (TextView) itemView.findViewById(R.id.item_ap_name);
            this.nameText = (TextView) itemView.findViewById(R.id.item_ap_name_text);
            this.imageOne = (SquarImageView) itemView.findViewById(R.id.item_ap_image_one);
            this.imageTwo = (SquarImageView) itemView.findViewById(R.id.item_ap_image_two);
            this.imageThree = (SquarImageView) itemView.findViewById(R.id.item_ap_image_three);
            this.remark = (EditText) itemView.findViewById(R.id.item_ap_remark);
            this.charSize = (TextView) itemView.findViewById(R.id.item_ap_char_size);
        }
    }

    public List<WasteInforBean> getList() {
        return this.list;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so a caller that replaces the
     * data must refresh the view itself.
     */
    public void setList(List<WasteInforBean> list) {
        this.list = list;
    }

    public PriceAssisthelpAdapter(Context context,List<WasteInforBean> list){
        this.context=context;
        this.list=list;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){

        this.onItemClickListener=onItemClickListener;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // The parent is passed with attach set to false, so the row gets layout params from the
        // RecyclerView without being added to it here.
        View view=LayoutInflater.from(context).inflate(R.layout.item_price_assisthelp,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final  MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.name.setText(list.get(position).getCategory_name());
        // The category name sits between the fixed prompt texts in the code, so each row names its
        // own category.
        final  String name="请上传"+list.get(position).getCategory_name()+"打包图片";
        holder.nameText.setText(name);
        // The watcher of the row's last item goes first, so the text set here changes no other item.
        holder.remark.removeTextChangedListener(holder.remarkWatcher);
        // No watcher is attached during this call, so the stored remark is not written back into
        // itself and the counter keeps its last value until the next edit.
        holder.remark.setText(list.get(position).getRemark());
        // An empty or null URL loads the placeholder instead of skipping the load, so a recycled
        // row never keeps the previous item's picture.
        if (!TextUtils.isEmpty(list.get(position).getUrl_one())){
          Glide.with(context).load(list.get(position).getUrl_one()).into(holder.imageOne);
        }else {
          Glide.with(context).load(R.drawable.icon_picture_bg).into(holder.imageOne);
        }
        if (!TextUtils.isEmpty(list.get(position).getUrl_two())){
          Glide.with(context).load(list.get(position).getUrl_two()).into(holder.imageTwo);
        }else {
          Glide.with(context).load(R.drawable.icon_picture_bg).into(holder.imageTwo);
        }
        if (!TextUtils.isEmpty(list.get(position).getUrl_three())){
          Glide.with(context).load(list.get(position).getUrl_three()).into(holder.imageThree);
        }else {
          Glide.with(context).load(R.drawable.icon_picture_bg).into(holder.imageThree);
        }

        // The position is the final parameter captured at bind time, and that value is what the
        // listener receives.
        holder.imageOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.imageOneClick(v,position);
            }
        });
        holder.imageTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.imageTwoClick(v,position);
            }
        });
        holder.imageThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.imageThreeClick(v,position);
            }
        });

        // The new watcher is stored in the holder so the next bind can remove it. It is added only
        // after setText, so the bind itself triggers no write-back.
        holder.remark.addTextChangedListener(holder.remarkWatcher = new MTextWatcher((Activity) context) {
            @Override
            public void afterTextChanged(Editable editable) {
                super.afterTextChanged(editable);
                int len = editable.length();
                // Shows the current length against 100, for example a 42-character remark displays
                // "42/100".
                holder.charSize.setText(len+"/100");
                // Copies the edited text into the bean at the captured position. setList then
                // assigns the same list back to the field.
                list.get(position).setRemark(holder.remark.getText().toString());
                setList(list);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, otherwise the list size.
        return (list==null||list.size()==0)?0:list.size();
    }
}
