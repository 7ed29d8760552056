/*
 * Sends order-creation requests, either for the user's cart or for a single item, and passes the
 * outcome to a listener. One instance is created eagerly and reached through getMyOrderModle. Both
 * request methods read the same onOrderCreateListener field when their response arrives, so a
 * listener set after the call but before the reply still receives it. initdata posts the form
 * directly through a shared OkHttpClient and only logs the reply, while orderCommit goes through
 * OkHttpClientManager and reports success or failure to the listener.
 */
package com.garravex.haiwaiu.mymodle;

import android.util.Log;

import com.google.gson.Gson;
import com.garravex.haiwaiu.mybean.CommitOrder;
import com.garravex.haiwaiu.mybean.CommitOrderList;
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

public class MyOrderModle {
    /**
     * Created when the class loads; the private constructor keeps this the only instance.
     */
    private static MyOrderModle myOrderModle = new MyOrderModle();
    String tag = "MyOrderModle";
    private OnOrderCreateListener onOrderCreateListener;

    /**
     * Replaces any earlier listener; passing null makes both callbacks in orderCommit report
     * nothing.
     */
    public void setOnOrderCreateListener(OnOrderCreateListener onOrderCreateListener) {
        this.onOrderCreateListener = onOrderCreateListener;
    }

    private MyOrderModle() {
    }


    public static MyOrderModle getMyOrderModle() {
        return myOrderModle;
    }

    /**
     * Posts the same base form fields as orderCommit, without the goods fields, and enqueues the
     * call so it runs off the caller's thread.
     */
    public void initdata(String userId, String addressId, String commentMessage, String availaBlebalance, String isFromCart) {
        //step1 get the shared OkHttpClient
        OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
        //step2 build request body
        final RequestBody requestBody = new FormEncodingBuilder().add("client", "android")
                .add("appVersion", "1.0")
                .add("userId", userId)
                .add("isFromCart", isFromCart)
                .add("useBalance", availaBlebalance)
                .add("postscript", commentMessage)
                .add("addressId", addressId)
                .build();
        //step3 create request object
        Request request = new Request.Builder()
                .url(HttpConstant.createNewOrder)
                .post(requestBody)
                .build();
        //step4 request
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                Log.i("999", "" + request + e);

            }

            @Override
            public void onResponse(Response response) throws IOException {
                Log.d("order", response + "");
                if (response.isSuccessful()) {
                    //json responded
                    String json = response.body().string();
                    Log.i("order-----", json);
                    if (onOrderCreateListener != null) {
                        Gson mGson = new Gson();

                    }
                }
            }
        });

    }

    public void orderCommit(String userId, String addressId, String commentMessage, String availaBlebalance,
                            String isFromCart, final String goodsId, final String goodsNum) {

        Log.d(tag, userId + ", " + addressId + isFromCart);
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("appVersion", "1.0");
        params.put("userId", userId);
        params.put("isFromCart", isFromCart);
        params.put("addressId", addressId);
        params.put("postscript", commentMessage);
        params.put("useBalance", availaBlebalance);
        // Goods fields are sent only for a direct purchase: with isFromCart "0" the map gets
        // goodsId and goodsNum, while "1" or any other value leaves them out.
        if ("0".equals(isFromCart)) {
            params.put("goodsId", goodsId);
            params.put("goodsNum", goodsNum);
        }

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.createNewOrder, new OkHttpClientManager.ResultCallback<CommitOrderList>() {
            @Override
            public void onError(Request request, Exception e) {
                if (onOrderCreateListener != null) {
                    // Any transport or parsing error yields the same fixed message rather than the
                    // exception text.
                    onOrderCreateListener.onFail("亲，网络解析异常了，请稍后重试");
                }
            }

            @Override
            public void onResponse(CommitOrderList response) {
                if (onOrderCreateListener != null) {
                    Log.d(tag, "response:" + response);
                    // The two checks are independent: non-null data with code -1 fires both
                    // callbacks, and null data with a code other than -1 fires neither.
                    if (response.getData() != null) {
                        onOrderCreateListener.onSuccsee(response.getData());
                    }
                    if (response.getResultCode() == -1) {
                        onOrderCreateListener.onFail(response.getMessage());
                    }
                }
            }
        }, params);
    }

    public interface OnOrderCreateListener {
        void onSuccsee(CommitOrder carList);

        void onFail(String msg);

    }

}
