/*
 * A goods row nested inside an order list item. The constructor inflates the row layout into this
 * view and looks up the four child views by id. The setters then fill the image, name, unit price
 * and quantity, with price and quantity shown behind fixed prefixes. Only the image receives a
 * click listener.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;

import java.math.BigDecimal;

/*
 * 订单列表中嵌套的goods item
 */
public class OrderItemGoodsLayout extends RelativeLayout {

    public OrderItemGoodsLayout(Context context) {
        this(context, null);
    }

    public OrderItemGoodsLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private Context mContext;
    public OrderItemGoodsLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context is kept for Glide requests made later in setOrderItemGoodsImg.
        mContext = context;
        init(context);
    }
    
    RecyclerImageView item_goods_img; // 订单中展示的商品图片
    TextView item_goods_name; // 订单中商品的名称
    TextView item_goods_price; // 订单中商品的单价
    TextView item_goods_count; // 订单中购买商品的数量
    
    /**
     * Must run after super() and after mContext is set; the findViewById lookups only succeed once
     * the layout has been inflated into this view.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_item_goods, this);
        
        item_goods_img = (RecyclerImageView)findViewById(R.id.item_goods_img);
        item_goods_name  = (TextView)findViewById(R.id.item_goods_name);
        item_goods_price= (TextView)findViewById(R.id.item_goods_price);
        item_goods_count = (TextView)findViewById(R.id.item_goods_count);
    }
    
    public void setOrderItemGoodsImg(String goodsThumb){
        Glide.with(mContext)
            .load(goodsThumb)
            .placeholder(R.drawable.no_image)
            .centerCrop()
            .into(item_goods_img);
    }

    public void setOrderItemGoodsName(String goodsName){
        item_goods_name.setText(goodsName);
    }
    
    public void setOrderItemGoodsPrice(BigDecimal goodsPrice){
        // The BigDecimal is joined through its toString, so 12.50 shows as "¥12.50", with no space
        // unlike the count. A null price shows as "¥null".
        item_goods_price.setText("\u00a5" + goodsPrice);
    }

    public void setOrderItemGoodsCount(Integer goodsNumber){
        // The Integer is concatenated as text, so 2 shows as "× 2" and null as "× null".
        item_goods_count.setText("\u00d7 " + goodsNumber);
    }
    
    
    public void setOderItemClickListener(View.OnClickListener listener){
        // The listener goes on the image view only, so taps elsewhere on the row don't trigger it.
        item_goods_img.setOnClickListener(listener);
    }
}
