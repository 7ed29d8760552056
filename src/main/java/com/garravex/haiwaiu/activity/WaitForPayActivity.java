/*
 * Shows a user's orders for orderStatus 0. init reads the userId extra, sets up the header, and
 * posts an order-list request. On response, each order becomes an OrderItemLayout appended to
 * list_container, with one row per goods item across all of its sub-orders. Each layout also gets
 * a delete button, which posts a removal request, and a pay button, which opens the payment
 * screen. Deleting removes that layout from the container only when the server reports result code
 * 0. initData posts the same removal directly with OkHttp and only logs the outcome.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 待支付界面
 */
public class WaitForPayActivity extends BaseActivity{
    //标题头
    @Bind(R.id.wait_for_pay_header) BackAndTitleHeader wait_for_pay_header;
    //存放订单列表容器
    @Bind(R.id.list_container) LinearLayout list_container;

    /**
     * Holds the application context. It is used for toasts and for creating each OrderItemLayout,
     * so those views get the application context rather than the activity.
     */
    private Context mContext;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_for_pay);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        init();
    }

    /**
     * 初始化界面
     */
    private void init() {
        // This userId is passed unchanged to the list request and is captured for the delete and
        // pay actions, so all three use the id the screen was started with.
        String userId = getIntent().getStringExtra("userId");
        Log.d("0909", userId);
        //初始化标题头和点击事件
        initHeader();
        //初始化待支付列表
        initOrder(userId);
    }
//直接用OkHttp请求取消订单并打印结果
    private void initData(String userId, String orderId){
        Log.i("9988-----","走了1");
        OkHttpClient mOkHttpClient = OkHttpManager.getInstance();

        // Sends the same four form fields that removeOrder sends. enqueue runs the callback on
        // OkHttp's dispatcher thread, and the only reaction to the result is logging.
        RequestBody requestBody = new FormEncodingBuilder().add("client", "android").add("appVersion", "1.0")
                .add("userId",userId).add("orderId",orderId).build();
        Request request = new Request.Builder().url(HttpConstant.removoOrder).post(requestBody).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                Log.i("9988-----","走了2");
                Log.i("9988-----",response.toString());
                // The body is read only for a successful status. string() consumes the body
                // stream, so it can be read only once.
                if (response.isSuccessful()) {
                    Log.i("9988-----","走了3");
                    String json = response.body().string();
                    Log.i("9988-----",json);
            }


            }

            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("9988-----",""+request+e);
            }
        });
    }

    /**
     * 初始化订单
     * @param userId：用户ID
     */
    private void initOrder(final String userId) {
        //封装参数
        Map<String, String> map = new HashMap<>();
        // These are the fields for the list request. Only orderStatus differs between screens:
        // this one sends 0, while the send and receive screens post 1 and 2 to the same
        // waitForPayUrl.
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        map.put("orderStatus", "0");
        //请求数据
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.waitForPayUrl,
                new OkHttpClientManager.ResultCallback<OrderList>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // On failure nothing is added to the list; only the toast appears.
                        Toast.makeText(mContext, "订单加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    // Builds one layout per top-level order, in response order. list_container is
                    // never cleared first, so every response is appended after whatever is already
                    // shown.
                    @Override
                    public void onResponse(OrderList response) {
                        //循环构造订单布局
                        for (final Order order : response.getData()) {
                            //构造订单布局
                            final OrderItemLayout orderItemLayout = new OrderItemLayout(mContext);
                            orderItemLayout.setOrderCode(order.getOrderSn());
                            // Passes status 0 to the layout, matching the orderStatus this screen
                            // requested.
                            orderItemLayout.setOrderStatues(0);
                            int goodsCount = 0;
                            //循环订单的子订单
                            for (Order subOrder : order.getSubOrderList()) {
                                // goodsCount counts goods rows, not quantities. For example, two
                                // sub-orders holding 2 and 3 goods entries give 5, whatever each
                                // entry's goodsNumber is.
                                goodsCount = goodsCount+ subOrder.getOrderGoods().size();
                                //循环子订单的商品信息
                                for (OrderGoods orderGoods:subOrder.getOrderGoods()) {
                                    // goodsId is copied into a final local so that each row's
                                    // listener captures its own id. It is sent as text through
                                    // String.valueOf, so a null id becomes "null".
                                    final Long goodsId = orderGoods.getGoodsId();
                                    orderItemLayout.addGoodsItem(orderGoods.getGoodsThumb(),
                                            orderGoods.getGoodsName(),
                                            orderGoods.getGoodsPrice(),
                                            orderGoods.getGoodsNumber(), new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    Intent intent = new Intent(WaitForPayActivity.this, GoodsDetailsActivity.class);
                                                    intent.putExtra("goodsId", String.valueOf(goodsId));
                                                    startActivity(intent);
                                                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                                }
                                            });
                                }
                            }
                            // Hands over the row count together with the order amount and the
                            // shipping fee; OrderItemLayout decides how they are displayed.
                            orderItemLayout.setOrderPrice(goodsCount, order.getOrderAmount(), order.getShippingFee());
                            orderItemLayout.deleteOrder(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes the container and this exact layout, so a successful
                                    // delete removes the entry that was tapped.
                                    removeOrder(userId, String.valueOf(order.getOrderId()), list_container, orderItemLayout);
                                }
                            });
                            orderItemLayout.payOrder(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The payment screen receives the user id, the order id, the
                                    // amount as text, and the pack name as extras.
                                    Intent intent = new Intent(WaitForPayActivity.this, AilipayActivity.class);
                                    intent.putExtra("userId", userId);
                                    intent.putExtra("orderId", String.valueOf(order.getOrderId()));
                                    intent.putExtra("orderAmount", String.valueOf(order.getOrderAmount()));
                                    intent.putExtra("packName", order.getPackName());
                                    startActivity(intent);
                                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                }
                            });
                            list_container.addView(orderItemLayout);
                        }
                    }
                }, map);

    }

    /**
     * 初始化标题头
     */
    private void initHeader() {
        //设置标题头标题
        wait_for_pay_header.setTitle("待支付");
        //设置返回按钮点击事件
        wait_for_pay_header.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen, then sets the slide animation for the closing transition.
                finish();
                overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    /**
     * 删除订单
     * @param userId：用户ID
     * @param orderId：订单编号
     * @param container：订单信息容器
     * @param child：订单
     */
    private void removeOrder(String userId, String orderId, final LinearLayout container, final OrderItemLayout child) {
        //封装参数
        Map<String, String> map = new HashMap<String, String>();
        // Uses the same client fields as the list request, plus the id of the order to remove.
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        map.put("orderId",orderId);
        //请求数据
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.removoOrder,
                new OkHttpClientManager.ResultCallback<WebRespModel>() {
                    // Errors are ignored: the order stays in the list and no message is shown.
                    @Override
                    public void onError(Request request, Exception e) {
                    }

                    @Override
                    public void onResponse(WebRespModel response) {
                        //判断是否删除成功
                        if (response.getResultCode() == 0){
                            container.removeView(child);
                            Toast.makeText(mContext, "订单删除成功", Toast.LENGTH_SHORT).show();
                            // Requests a redraw of the container after the child has been removed.
                            container.invalidate();
                        }

                    }
                }, map);
    }

}
