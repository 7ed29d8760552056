/*
 * Binds a list of AddressItem entries to rows that show the consignee, the mobile number, the
 * joined address and a check icon for the default send address. Taps on the check icon, the delete
 * text and the edit text all go to one OnMyClickListener. Each callback receives the whole backing
 * list and the tapped item, and the adapter never changes the list itself. The list can be
 * supplied at construction or later through setAddressItems. Taps do nothing until a listener is
 * registered.
 */
package com.garravex.haiwaiu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.AddressItem;
import com.garravex.haiwaiu.utils.CommonViewHolder;

import java.util.List;

public class AddressAdapter extends BaseAdapter {

    /**
     * Null until supplied; getCount treats null as an empty list, but getItem and getView read it
     * directly.
     */
    private List<AddressItem> addressItems=null;
    /**
     * Only read in this class: it is logged and passed as the last argument of OnEditClick when
     * the check icon is tapped.
     */
    boolean isSeleted=false;
    private Context context;
    /**
     * May be null, so every click handler checks it before calling.
     */
    private OnMyClickListener onMyClickListener;
    /**
     * Reassigned on every getView call, so this and tv_edit point at the views of the most
     * recently bound row.
     */
    private TextView tv_delete;
    private TextView tv_edit;

    public AddressAdapter(Context context) {
        this.context = context;
    }

    public AddressAdapter(List<AddressItem> addressItems, Context context) {
        this.addressItems = addressItems;
        this.context = context;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged for the list to redraw.
     */
    public void setAddressItems(List<AddressItem> addressItems) {
        this.addressItems = addressItems;
    }

    @Override
    public int getCount() {
        return addressItems == null ?0:addressItems.size();
    }

    @Override
    public Object getItem(int position) {
        return addressItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Log.d("demo",""+isSeleted);
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.address_list_item);
        final TextView tv_username = commonViewHolder.getTv(R.id.tv_username);
        TextView tv_userphone = commonViewHolder.getTv(R.id.tv_userphone);
        TextView tv_useradress = commonViewHolder.getTv(R.id.tv_useradress);
        final AddressItem addressItem = addressItems.get(position);
        tv_username.setText(addressItem.getConsignee());
        tv_userphone.setText(addressItem.getMobile());
        // Parts are joined with no separator, e.g. "A" + "B" + "C" + "D" + "12 Road" gives "ABCD12
        // Road".
        tv_useradress.setText(addressItem.getCountryName()+addressItem.getProvinceName()+addressItem.getCityName()+addressItem.getDistrictName()+addressItem.getDetailsAddress());
        final ImageView iv_check = commonViewHolder.getIv(R.id.iv_check);
        // Compared after unboxing, so the item must supply a non-null value; 1 shows the checked
        // image and any other value shows the unchecked one.
        Integer isDefaultSendAddress = addressItem.getIsDefaultSendAddress();
        if (isDefaultSendAddress==1){
            Log.d("demo",isSeleted+"------------1");
            iv_check.setImageResource(R.drawable.checked);
        }else {
            Log.d("demo",isSeleted+"------------2");
            iv_check.setImageResource(R.drawable.unchecked);
        }
        iv_check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener!=null){
                    // The check icon reuses OnEditClick with isEdit false, which is how the
                    // listener tells it apart from the edit text (isEdit true, isSeleted false).
                    onMyClickListener.OnEditClick(addressItems,addressItem,false,isSeleted);
                }
            }
        });
        tv_delete = commonViewHolder.getTv(R.id.tv_delete);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener!=null){
                    onMyClickListener.OnDeleteClick(addressItems,addressItem);
                }
            }
        });
        tv_edit = commonViewHolder.getTv(R.id.tv_edit);
        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMyClickListener!=null){
                    onMyClickListener.OnEditClick(addressItems,addressItem,true,false);
                }
            }
        });
        return commonViewHolder.convertView;
    }

    public interface OnMyClickListener{
        void OnDeleteClick(List<AddressItem> addressItems,AddressItem addressItem);
        void OnEditClick(List<AddressItem> addressItems,AddressItem addressItem,boolean isEdit,boolean isSeleted);

    }


    public void setOnMyClickListener(OnMyClickListener onMyClickListener) {
        this.onMyClickListener = onMyClickListener;
    }
}
