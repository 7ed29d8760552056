/*
 * Shows a user's orders for orderStatus 1. init reads the userId extra, sets the header, and posts
 * an order-list request to the shared waitForPayUrl. Each returned order becomes an
 * OrderItemLayout in detail mode, appended to send_list_container, listing one row per goods item
 * from all of its sub-orders. Tapping an order opens its detail screen with the whole Order as an
 * extra. Tapping a goods row opens that product's detail screen.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Order;
import com.garravex.haiwaiu.mybean.OrderGoods;
import com.garravex.haiwaiu.mybean.OrderList;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.myui.OrderItemLayout;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 待发货界面
 */
public class WaitForSendActivity extends BaseActivity{
    //标题头
    @Bind(R.id.wait_for_send_header) BackAndTitleHeader wait_for_send_header;
    @Bind(R.id.send_list_container) LinearLayout send_list_container;

    /**
     * Holds the application context, which is used for the error toast and for building every
     * order layout.
     */
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_send);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        init();
    }

    /**
     * 初始化界面
     */
    private void init() {
        // A missing extra leaves userId null, and it is put into the request map as is.
        String userId = getIntent().getStringExtra("userId");
        //初始化标题头
        initHeader();
        //初始化待发货界面
        initWaitForSend(userId);
    }

    /**
     * 初始化待发货界面
     */
    private void initWaitForSend(String userId) {
        //封装参数
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        // orderStatus 1 is the only field that differs from the other list screens, which send 0
        // and 2 to the same URL.
        map.put("orderStatus", "1");
        //请求数据
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.waitForPayUrl,
                new OkHttpClientManager.ResultCallback<OrderList>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure nothing is added; the user only sees the toast.
                        Toast.makeText(mContext, "订单加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(OrderList response) {
                        //循环构造订单布局
                        for(final Order order : response.getData()) {
                            // This local is not final because no listener captures it; each
                            // listener captures the order instead.
                            OrderItemLayout orderItemLayout = new OrderItemLayout(mContext);
                            // Detail mode is set first, and only the detail listener is wired;
                            // there are no delete or pay actions on this screen.
                            orderItemLayout.setOrderDetailMode();
                            orderItemLayout.setOnOrderDetailClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(WaitForSendActivity.this, OrderDetailActivity.class);
                                    // Passes the entire Order to the detail screen, so that screen
                                    // reads the order data from the intent rather than from a new
                                    // request.
                                    intent.putExtra("ORDER", order);
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                }
                            });
                            orderItemLayout.setOrderCode(order.getOrderSn());
                            orderItemLayout.setOrderStatues(1);
                            int goodsCount = 0;
                            //循环订单的子订单
                            for (Order subOrder : order.getSubOrderList()) {
                                // Counts goods entries, not quantities. For example, sub-orders
                                // with 3 and 0 entries give goodsCount 3.
                                goodsCount = goodsCount+ subOrder.getOrderGoods().size();
                                //循环子订单的商品信息
                                for (OrderGoods orderGoods:subOrder.getOrderGoods()) {
                                    // The final local gives each row's listener its own goods id.
                                    final Long goodsId = orderGoods.getGoodsId();
                                    orderItemLayout.addGoodsItem(orderGoods.getGoodsThumb(),
                                            orderGoods.getGoodsName(),
                                            orderGoods.getGoodsPrice(),
                                            orderGoods.getGoodsNumber(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(WaitForSendActivity.this, GoodsDetailsActivity.class);
                                                    intent.putExtra("goodsId", String.valueOf(goodsId));
                                                    startActivity(intent);
                                                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                                }
                                            });

                                }
                            }
                            orderItemLayout.setOrderPrice(goodsCount, order.getOrderAmount(), order.getShippingFee());
                            // Appended after any existing children, because the container is never
                            // cleared.
                            send_list_container.addView(orderItemLayout);
                        }

                    }
                }, map);
    }

    /**
     * 初始化标题头
     */
    private void initHeader() {
        //设置标题头标题
        wait_for_send_header.setTitle("待发货");
        //设置返回按钮点击事件
        wait_for_send_header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen, then applies the slide animation to the closing transition.
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }
}
