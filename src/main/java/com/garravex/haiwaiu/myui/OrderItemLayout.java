/*
 * Builds one order card by inflating R.layout.order_item into this RelativeLayout, then exposes
 * setters that fill its text views, append goods rows and attach click handlers. Callers fill a
 * card by setting the code, status and price text, calling addGoodsItem once per line item, and
 * wiring the delete, pay or detail listeners. setOrderDetailMode swaps the two action buttons for
 * the detail button. All child views are looked up once in init, so every setter relies on the
 * constructor having inflated the layout first.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garravex.haiwaiu.R;

import java.math.BigDecimal;

public class OrderItemLayout extends RelativeLayout {

    /**
     * Kept so addGoodsItem can build child goods rows with the same context the card was created
     * with.
     */
    private Context mContext;
    TextView order_code;
    TextView order_statues;
    LinearLayout order_content_container;
    TextView totle_price;
    TextView delete_order;
    TextView pay_now;
    TextView order_detail;

    public OrderItemLayout(Context context) {
        this(context, null);
    }

    public OrderItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context);
    }

    /**
     * Inflating with this as root attaches the layout's children directly to the card, which is
     * why the findViewById calls after it can find them; reversing the order would leave every
     * field null.
     */
    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.order_item, this);
        order_code = (TextView) findViewById(R.id.order_code);
        order_statues = (TextView) findViewById(R.id.order_statues);
        order_content_container = (LinearLayout) findViewById(R.id.order_content_container);
        totle_price = (TextView) findViewById(R.id.totle_price);
        delete_order = (TextView) findViewById(R.id.delete_order);
        pay_now = (TextView) findViewById(R.id.pay_now);
        order_detail = (TextView) findViewById(R.id.order_detail);
    }

    public void setOrderCode(String orderSn) {
        order_code.setText("订单号: " + orderSn);
    }

    /**
     * Maps status codes 0 to 5 to fixed labels, for example 0 shows 等待支付 and 3 shows 已完成; any
     * other code leaves the label that was shown before.
     */
    public void setOrderStatues(Integer orderStatus) {
        if (orderStatus == 0) {
            order_statues.setText("等待支付");
        } else if (orderStatus == 1) {
            order_statues.setText("等待发货");
        } else if (orderStatus == 2) {
            order_statues.setText("等待收货");
        } else if (orderStatus == 3) {
            order_statues.setText("已完成");
        } else if (orderStatus == 4) {
            order_statues.setText("退货中");
        } else if (orderStatus == 5) {
            order_statues.setText("订单已取消");
        }
    }

    /**
     * Each call appends a new OrderItemGoodsLayout row to the container and nothing clears
     * existing rows, so refilling a reused card adds to the previous items. The row receives the
     * given listener for taps on that goods item.
     */
    public void addGoodsItem(String goodsThumb, String goodsName, BigDecimal goodsPrice, Integer goodsNumber, OnClickListener oderItemClickListener) {
        OrderItemGoodsLayout orderItemGoodsLayout = new OrderItemGoodsLayout(mContext);
        orderItemGoodsLayout.setOrderItemGoodsImg(goodsThumb);
        orderItemGoodsLayout.setOrderItemGoodsName(goodsName);
        orderItemGoodsLayout.setOrderItemGoodsPrice(goodsPrice);
        orderItemGoodsLayout.setOrderItemGoodsCount(goodsNumber);
        orderItemGoodsLayout.setOderItemClickListener(oderItemClickListener);
        order_content_container.addView(orderItemGoodsLayout);
    }

    /**
     * Joins count, amount and fee into one line using BigDecimal's string form, so count 2, amount
     * 59.90 and fee 10.00 give 共2件商品 合计 :¥59.90(含运费¥10.00); no arithmetic is done, and the amount
     * is printed exactly as passed.
     */
    public void setOrderPrice(int count, BigDecimal orderAmount, BigDecimal shippingFee) {
        totle_price.setText("共" + String.valueOf(count) + "件商品 合计 :¥" + orderAmount+"(含运费¥"+shippingFee+")");
    }

    public void deleteOrder(OnClickListener deleteOrderClickListener) {
        delete_order.setOnClickListener(deleteOrderClickListener);
    }

    public void payOrder(OnClickListener payOrderClickListener) {
        pay_now.setOnClickListener(payOrderClickListener);
    }

    /**
     * INVISIBLE rather than GONE keeps the space of the delete and pay buttons, so the row does
     * not shift when the detail button appears in their place.
     */
    public void setOrderDetailMode() {
        delete_order.setVisibility(View.INVISIBLE);
        pay_now.setVisibility(View.INVISIBLE);
        order_detail.setVisibility(View.VISIBLE);
    }

    public void setOnOrderDetailClickListener(OnClickListener onOrderDetailClickListener) {
        order_detail.setOnClickListener(onOrderDetailClickListener);
    }
}
