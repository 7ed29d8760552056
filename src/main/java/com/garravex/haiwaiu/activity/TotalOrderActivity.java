/*
 * Shows all orders of the user whose id arrives in the launching intent. init sets up the header,
 * then initTotleOrder posts the user id to the order endpoint and, on success, builds one
 * OrderItemLayout per order. Each order's status decides the row's label and buttons, and its
 * goods rows come from every sub-order. Deleting a pending order calls removeOrder, which posts
 * the order id and, when the server reports result code 0, reloads the whole list through
 * initTotleOrder. Row and goods clicks open the payment, order detail or goods detail screens.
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
import com.garravex.haiwaiu.mybean.WebRespModel;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.myui.OrderItemLayout;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全部订单显示
 */
public class TotalOrderActivity extends BaseActivity {
    @Bind(R.id.total_order__list_container)
    LinearLayout total_order__list_container;

    @Bind(R.id.total_order_header)
    BackAndTitleHeader total_order_header;
    /**
     * Application context, used for the toasts and as the context of every OrderItemLayout row.
     */
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_total_order);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // A missing userId extra gives null, which is still put into the request map.
        String userId = getIntent().getStringExtra("userId");
        initHeader();
        initTotleOrder(userId);
    }

    /**
     * 初始化全部订单显示
     *
     * @param userId 用户ID
     */
    private void initTotleOrder(final String userId) {
        // Clearing first matters because this method also runs after each successful delete;
        // without it, the reloaded orders would be appended below the old rows.
        total_order__list_container.removeAllViews();
        Map<String, String> map = new HashMap<String, String>();
        map.put("client", "android");
        // Every request to the server carries the same client and appVersion pair.
        map.put("appVersion", "1.0");
        map.put("userId", userId);//用户ID

        final String url = HttpConstant.waitForPayUrl;
        OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<OrderList>() {

            @Override
            public void onError(Request request, Exception e) {
                // A failed load leaves the container empty, since it was cleared before the
                // request.
                Toast.makeText(mContext, "订单加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(OrderList response) {
                List<Order> data = response.getData();
                for (final Order order : data) {
                    final OrderItemLayout orderItemLayout = new OrderItemLayout(mContext);
                    // Order status maps to the row's status code as follows: order 0 → 0, with
                    // delete and pay buttons; order 1 → 1; order 2 with pay status 2 → 2; order 2
                    // with pay status 0 → 5. The last three switch the row to detail mode and open
                    // OrderDetailActivity on click. Any other combination still gets goods and
                    // totals, but no order code, status or buttons.
                    if (order.getOrderStatus() == 0) {//待付款
                        orderItemLayout.setOrderCode(order.getOrderSn());//设置订单编号
                        orderItemLayout.setOrderStatues(0);//设置待付款
                        // order and orderItemLayout are final so the click handlers can capture
                        // them; the delete handler passes this row's order id as a string.
                        orderItemLayout.deleteOrder(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //待付款删除订单，并刷新列表
                                removeOrder(userId, String.valueOf(order.getOrderId()), total_order__list_container, orderItemLayout);
                            }
                        });
                        orderItemLayout.payOrder(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //待付款进行支付
                                Intent intent = new Intent(TotalOrderActivity.this, AilipayActivity.class);
                                // The payment screen receives the ids and amount as strings, and
                                // the package name as sent by the server.
                                intent.putExtra("userId", userId);
                                intent.putExtra("orderId", String.valueOf(order.getOrderId()));
                                intent.putExtra("orderAmount", String.valueOf(order.getOrderAmount()));
                                intent.putExtra("packName", order.getPackName());
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            }
                        });
                    } else if (order.getOrderStatus() == 1) {//已支付
                        orderItemLayout.setOrderDetailMode();

                        //添加"订单详情"按钮点击事件
                        orderItemLayout.setOnOrderDetailClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //"订单详情"
                                Intent intent = new Intent(TotalOrderActivity.this, OrderDetailActivity.class);
                                // The whole Order object is passed under the key ORDER for the
                                // detail screen to read.
                                intent.putExtra("ORDER", order);
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            }
                        });
                        orderItemLayout.setOrderCode(order.getOrderSn());//设置订单编号
                        orderItemLayout.setOrderStatues(1);//设置已支付
                    } else if (order.getOrderStatus() == 2 && order.getPayStatus() == 2) {
                        orderItemLayout.setOrderDetailMode();
                        orderItemLayout.setOnOrderDetailClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //"订单详情"
                                Intent intent = new Intent(TotalOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("ORDER", order);
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            }
                        });
                        orderItemLayout.setOrderCode(order.getOrderSn());//设置订单编号
                        orderItemLayout.setOrderStatues(2);

                    } else if (order.getOrderStatus() == 2 && order.getPayStatus() == 0) {
                        orderItemLayout.setOrderDetailMode();
                        orderItemLayout.setOnOrderDetailClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //"订单详情"
                                Intent intent = new Intent(TotalOrderActivity.this, OrderDetailActivity.class);
                                intent.putExtra("ORDER", order);
                                startActivity(intent);
                                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                            }
                        });
                        orderItemLayout.setOrderCode(order.getOrderSn());//设置订单编号
                        orderItemLayout.setOrderStatues(5);
                    }
                    // goodsCount counts goods entries, not units: sub-orders with 2 and 3 goods
                    // entries give 5, regardless of each entry's goods number.
                    int goodsCount = 0;
                    for (Order subOrder : order.getSubOrderList())
                    {
                        goodsCount=goodsCount+subOrder.getOrderGoods().size();
                        for (final OrderGoods orderGoods : subOrder.getOrderGoods())
                        {
                            // The goods id is copied into a final local so each row's click
                            // handler opens its own goods.
                            final Long goodsId = orderGoods.getGoodsId();
                            orderItemLayout.addGoodsItem(orderGoods.getGoodsThumb(), orderGoods.getGoodsName(), orderGoods.getGoodsPrice(),
                                                         orderGoods.getGoodsNumber(), new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(TotalOrderActivity.this, GoodsDetailsActivity.class);
                                            intent.putExtra("goodsId", String.valueOf(goodsId));
                                            startActivity(intent);
                                            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                        }
                                    });
                        }
                    }
                    // Totals are set after all goods rows are added; the row gets the entry count,
                    // the order amount and the shipping fee as the server returned them.
                    orderItemLayout.setOrderPrice(goodsCount, order.getOrderAmount(), order.getShippingFee());//设置共计，实付
                    // The row is attached only after it is fully filled in.
                    total_order__list_container.addView(orderItemLayout);
                }
            }
        }, map);
    }

    /**
     * 初始化头标题
     */
    private void initHeader() {
        total_order_header.setTitle("全部订单");
        // The back handler closes the screen with the same slide transition used elsewhere.
        total_order_header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    /**
     * 删除待支付订单
     */
    private void removeOrder(String userId, String orderId, LinearLayout linearLayout, OrderItemLayout orderItemLayout) {
        // The delete request sends the same client fields as the list request, plus the order id.
        Map<String, String> map = new HashMap<String, String>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);//用户ID
        map.put("orderId", orderId);//订单ID
        final String url = HttpConstant.removoOrder;
        OkHttpClientManager.doPostHttpAsyn(url, new OkHttpClientManager.ResultCallback<WebRespModel>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(WebRespModel response) {
                // Only result code 0 counts as success; any other code, or a network error, leaves
                // the list as it is with no message.
                if (response.getResultCode() == 0) {
                    Toast.makeText(mContext, "订单删除成功", Toast.LENGTH_SHORT).show();
                    // Success reloads the entire list from the server rather than removing the
                    // single row.
                    initTotleOrder(userId);
                }
            }
        }, map);
    }
}
