/*
 * Shows browsing-history goods as read-only rows with an image, name, shop price and
 * struck-through market price. The list is fixed at construction and rows have no click handling.
 */
package com.garravex.haiwaiu.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.HistoryItem;
import com.garravex.haiwaiu.utils.CommonViewHolder;

import java.util.List;

public class GoodsHistoryAdapter extends BaseAdapter {
    private List<HistoryItem> historyItems=null;
    private Context context;

    public GoodsHistoryAdapter(List<HistoryItem> historyItems, Context context) {

        this.historyItems = historyItems;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
        return historyItems==null ? 0:historyItems.size();
    }

    @Override
    public HistoryItem getItem(int position) {
        return historyItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_history_list);
        ImageView riv_icon = commonViewHolder.getIv(R.id.riv_icon);
        TextView tv_name = commonViewHolder.getTv(R.id.tv_name);
        TextView tv_shopprice = commonViewHolder.getTv(R.id.tv_shopprice);
        TextView tv_marketprice = commonViewHolder.getTv(R.id.tv_marketprice);
        HistoryItem historyItem=getItem(position);
        Glide.with(context).load(historyItem.getGoodsImg()).into(riv_icon);
        tv_name.setText(historyItem.getGoodsName());
        // Prices are concatenated as-is, e.g. 120 shows "¥120".
        tv_shopprice.setText("¥"+historyItem.getShopPrice());
        tv_marketprice.setText("¥"+historyItem.getMarketPrice());
        // Runs on every bind, so a recycled row always shows its market price struck through;
        // setFlags leaves strike-through as the only paint flag.
        tv_marketprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return commonViewHolder.convertView;
    }
}
