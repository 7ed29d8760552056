/*
 * Shows a read-only list of BalanceItem rows, each with a thumbnail loaded by Glide, the goods
 * name, the quantity and the price. The list is fixed at construction and rows have no click
 * handling. Views come from the holder built from the recycled convertView and the row layout.
 */
package com.garravex.haiwaiu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.BalanceItem;
import com.garravex.haiwaiu.utils.CommonViewHolder;

import java.util.List;

public class BalanceAdapter extends BaseAdapter {

    private List<BalanceItem> balanceItems=null;
    private Context context;
    public BalanceAdapter( List<BalanceItem> balanceItems, Context context) {
        this.balanceItems = balanceItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return balanceItems == null?0: balanceItems.size();
    }

    @Override
    public Object getItem(int position) {
        return balanceItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.balance_listview_item);
        ImageView iv_goodsImage = commonViewHolder.getIv(R.id.iv_goodsImage);
        LinearLayout ll_goodsdetails = commonViewHolder.getView(R.id.ll_goodsdetails, LinearLayout.class);
        TextView tv_goodsName = commonViewHolder.getTv(R.id.tv_goodsName);
        TextView tv_goodsCount = commonViewHolder.getTv(R.id.tv_goodsCount);
        TextView tv_goodsPrice = commonViewHolder.getTv(R.id.tv_goodsPrice);

        BalanceItem balanceItem = (BalanceItem) getItem(position);
        Glide.with(context).load(balanceItem.getGoodsThumb()).into(iv_goodsImage);
        tv_goodsName.setText(balanceItem.getGoodsName());
        // Count is prefixed with "x", e.g. 3 shows "x3".
        tv_goodsCount.setText("x"+balanceItem.getGoodsBuyCount());
        // The price value is concatenated as-is with no formatting, e.g. 12.5 shows "¥12.5".
        tv_goodsPrice.setText("¥"+balanceItem.getShopPrice());
        return commonViewHolder.convertView;
    }

}
