/*
 * Singleton that fetches a user's collected goods and collected brands from the server and hands
 * each list to one shared listener. Both queries are asynchronous POSTs with the same fixed client
 * fields plus the user id. Goods arrive through OnCollect and brands through OnBrand. The listener
 * is a single field, so setting a new one redirects the results of requests already in flight.
 */
package com.garravex.haiwaiu.mymodle;

import android.util.Log;

import com.garravex.haiwaiu.mybean.CollectBrand;
import com.garravex.haiwaiu.mybean.CollectBrandList;
import com.garravex.haiwaiu.mybean.CollectGoods;
import com.garravex.haiwaiu.mybean.Collectlist;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectAndBrandModle {
    private OnGetListListener onGetListListener;
    /**
     * Created when the class loads. The private constructor keeps it the only instance, so every
     * caller shares the listener.
     */
    private static MyCollectAndBrandModle myCollectAndBrandModle = new MyCollectAndBrandModle();

    private MyCollectAndBrandModle() {
    }

    public static MyCollectAndBrandModle getMyCollectAndBrandModle() {
        return myCollectAndBrandModle;
    }

    /**
     * Returns immediately; the list arrives later through OnCollect.
     */
    public void queryGoodsListByCollected(String userid) {
        Log.d("demo", "" + userid);
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("appVersion", "1.0");
        params.put("userId", userid);
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryCollectGoodsListByPageForApp,
                new OkHttpClientManager.ResultCallback<Collectlist>() {
                    // Failures are dropped, and the listener is not told.
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(Collectlist response) {
                        // A resultCode of -1 is reported nowhere; any other code passes
                        // response.data on unchanged.
                        if (response.resultCode != -1) {
                            List<CollectGoods> data = response.data;
                            Log.d("demo", "" + data);

                            // The null check lets queries run before any listener is set; their
                            // results are then discarded.
                            if (onGetListListener != null) {
                                onGetListListener.OnCollect(data);
                            }
                        }

                    }
                }, params);
    }

    public void setOnGetListListener(OnGetListListener onGetListListener) {
        this.onGetListListener = onGetListListener;
    }

    /**
     * Implementers provide both methods even if they issue only one of the two queries.
     */
    public interface OnGetListListener {
        void OnCollect(List<CollectGoods> data);

        void OnBrand(List<CollectBrand> data);
    }

    /**
     * Same flow as queryGoodsListByCollected, but for brands, delivered through OnBrand.
     */
    public void queryCollectBrandLis(String userid) {
        Log.d("demo", "" + userid);
        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("appVersion", "1.0");
        params.put("userId", userid);
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryCollectBrandListByPageForApp,
                new OkHttpClientManager.ResultCallback<CollectBrandList>() {
                    @Override
                    public void onError(Request request, Exception e) {

                    }

                    @Override
                    public void onResponse(CollectBrandList response) {
                        if (response.resultCode != -1) {
                            List<CollectBrand> data = response.data;
                            Log.d("demo", "123" + data);
                            if (onGetListListener != null) {
                                onGetListListener.OnBrand(data);
                            }

                        }

                    }
                }, params);
    }
}
