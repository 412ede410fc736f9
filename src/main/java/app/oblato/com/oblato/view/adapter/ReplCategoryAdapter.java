/*
 * BaseAdapter for a list of category labels taken from WasteKindSelectedBean. Each label's
 * selected state comes from the bean's flag. A tap flips the label's view state and reports the
 * tap to the listener given to setOnitemClickListener. This code does not change the bean's flag,
 * so the next getView shows whatever flag the bean holds by then. The datas list is only stored
 * and handed back through its getter and setter.
 */
package app.oblato.com.oblato.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.oblato.com.oblato.R;
import app.oblato.com.oblato.model.bean.WasteInforBean;
import app.oblato.com.oblato.model.bean.WasteKindSelectedBean;

import java.util.List;

//回收品类适配器
public class ReplCategoryAdapter extends BaseAdapter{

    private  List<WasteKindSelectedBean> list;
    private  Context context;
    private OnItemClickListener onItemClickListener;
    private  List<WasteInforBean> datas;

    public List<WasteInforBean> getDatas() {
        return datas;
    }

    public void setDatas(List<WasteInforBean> datas) {
        this.datas = datas;
    }

    public ReplCategoryAdapter(Context context, List<WasteKindSelectedBean> list,List<WasteInforBean> datas){
        this.list=list;
        this.context=context;
        this.datas=datas;
    }

    public  void setOnitemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;

    }
    @Override
    public int getCount() {
        // Both branches yield list.size(), which is 0 for an empty list.
        return (list.size()!=0)?list.size():0;
    }

    @Override
    public Object getItem(int position) {
        return (list.size()!=0)?list.get(position):null;
    }

    @Override
    public long getItemId(int position) {
        // Both branches return the position, so the ID of a row is its index.
        return (list.size()!=0)?position:position;
    }

    @Override
    public View getView( final int position,  View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The first use inflates the row and stores its holder as the view's tag. Reused views get
        // their holder back from that tag and skip the lookup.
        if (convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.item_pedlar,null);
            holder=new ViewHolder();
            holder.cotegory=convertView.findViewById(R.id.exchange_Category);
            convertView.setTag(holder);
        }else {
            holder=(ViewHolder)convertView.getTag();
        }
        holder.cotegory.setText(list.get(position).getCategory_name());
        holder.cotegory.setSelected(list.get(position).isSelected());
         final  ViewHolder finalHolder = holder;
         holder.cotegory.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The new view state is the opposite of the bean's flag, not of the view's
                 // current state, and the listener is called after the view is updated.
                 if (list.get(position).isSelected()){
                     finalHolder.cotegory.setSelected(false);
                 }else {
                     finalHolder.cotegory.setSelected(true);
                 }
                 onItemClickListener.itemClick(finalHolder.cotegory,position);
             }
         });
        return convertView;
    }

     class ViewHolder{

        TextView cotegory;
    }

    public interface OnItemClickListener{
        void itemClick(View view,int position);
    }

}
