/*
 * Shows flash-sale goods as rows with an image, name, promotional price, struck-through market
 * price and a shipping-type label. Each row's buy text opens OrderSubmitActivity for one unit of
 * that goods, marked as not coming from the cart. The list is fixed at construction and never
 * changed here.
 */
package com.garravex.haiwaiu.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.OrderSubmitActivity;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.utils.CommonViewHolder;

import java.util.List;

public class FlashSaleAdapter extends BaseAdapter {
    private List<Goods> goodses=null;
    private Context context;

    public FlashSaleAdapter(List<Goods> goodses, Context context) {
        this.goodses = goodses;
        this.context = context;
    }

    @Override
    public int getCount() {
        return goodses == null?0: goodses.size();
    }

    @Override
    public Goods getItem(int position) {
        return goodses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, context, R.layout.item_flash_sale);
        ImageView tv_goodsIcon = commonViewHolder.getIv(R.id.tv_goodsIcon);
        TextView tv_goodsname = commonViewHolder.getTv(R.id.tv_goodsname);
        TextView tv_xh = commonViewHolder.getTv(R.id.tv_xh);
        TextView tv_price = commonViewHolder.getTv(R.id.tv_price);
        TextView tv_market_price = commonViewHolder.getTv(R.id.tv_market_price);
        TextView tv_buy = commonViewHolder.getTv(R.id.tv_buy);
        // All extras are strings: isFromCart "0", goodsNum "1", and the goods id converted by
        // concatenation with "". The goods is looked up by position when the tap happens.
        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, OrderSubmitActivity.class);
                intent.putExtra("isFromCart", "0");
                intent.putExtra("goodsNum","1");
                intent.putExtra("goodsId",""+getItem(position).getGoodsId());
                context.startActivity(intent);
            }
        });
        Goods goods = getItem(position);
        String countryName = goods.getCountryName();
        String expressMail = goods.getExpressMail();
        // Only an expressMail of exactly "xh" selects the first label; any other value, null
        // included, gets the second.
        if ("xh".equals(expressMail)){
            tv_xh.setText("保税现货");
        }else {
            tv_xh.setText("海外直邮");
        }
        Glide.with(context).load(goods.getGoodsImg()).into(tv_goodsIcon);
        tv_goodsname.setText(goods.getGoodsName());
        // The promotional price is the main price and the market price is shown struck through
        // next to it, e.g. 59 and 89 show "¥59" and "¥89".
        tv_price.setText("¥"+goods.getPromotePrice());
        tv_market_price.setText("¥"+goods.getMarketPrice());
        // setFlags replaces the paint's flags with only the strike-through flag; it runs on every
        // bind, so recycled rows stay struck through.
        tv_market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        return commonViewHolder.convertView;
    }

}
