/*
 * Loads the checkout summary for the settlement screen through a single shared instance.
 * queryGoodsBalanceList posts user and order-source parameters, then hands the result to the one
 * listener registered through setQueryGoodsBalanceList. If no listener is set when the response or
 * error arrives, the outcome is dropped. On success, the fields of BalanceModel are passed to the
 * listener as separate arguments; a -1 result or a network error goes to onFail instead.
 */
package com.garravex.haiwaiu.mymodle;

import android.util.Log;

import com.garravex.haiwaiu.mybean.Address;
import com.garravex.haiwaiu.mybean.BalanceGoodsJson;
import com.garravex.haiwaiu.mybean.BalanceList;
import com.garravex.haiwaiu.mybean.BalanceModel;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyGoodsBalanceModle {
    /**
     * Created eagerly and shared by every caller, so the listener field is shared too.
     */
    private static MyGoodsBalanceModle myGoodsBalanceModle = new MyGoodsBalanceModle();
    String tag = "MyGoodsBalanceModle";

    private MyGoodsBalanceModle() {
    }

    public static MyGoodsBalanceModle getMyGoodsBalanceModle() {
        return myGoodsBalanceModle;
    }



    /**
     * When isFromCart is "0", goodsId and goodsNum are added for a single-goods purchase. Any
     * other value, such as "1", omits them and sends only the user and source. isFromCart must not
     * be null, because equals is called on it.
     */
    public void queryGoodsBalanceList(String userId, final String isFromCart, String goodsId, String goodsNum) {
        Map<String, String> map = new HashMap<>();
        map.put("client", "android");
        map.put("appVersion", "1.0");
        map.put("userId", userId);
        map.put("isFromCart", isFromCart);
        if (isFromCart.equals("0")) {
            map.put("goodsId", goodsId);
            map.put("goodsNum", goodsNum);
        }
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryGoodsBalanceList,
                new OkHttpClientManager.ResultCallback<BalanceList>() {
                    @Override
                    public void onError(Request request, Exception e) {
                        if (queryGoodsBalanceList != null) {
                            queryGoodsBalanceList.onFail("亲，网络解析异常了，请稍后重试");
                        }
                    }

                    @Override
                    public void onResponse(BalanceList response) {
                        Log.d("demo", "" + response.resultCode);
                        // Any code other than -1 counts as success, and the data fields are read
                        // from response.data.
                        if (response.resultCode != -1) {
                            BalanceModel data = response.data;
                            Address defaultAddress = data.getDefaultAddress();
                            List<BalanceGoodsJson> balanceGoodsList = data.getBalanceGoodsList();
                            BigDecimal goodsPostage = data.getGoodsPostage();
                            BigDecimal goodsTotal = data.getGoodsTotal();
                            BigDecimal payAmount = data.getPayAmount();
                            Integer totalNum = data.getTotalNum();
                            BigDecimal availableBalance =  data.getAvailableBalance();
                            Log.d(tag,"结算界面" + data);


                            if (queryGoodsBalanceList != null) {
                                // isFromCart is passed back to the listener, so it can tell which
                                // checkout flow produced the totals.
                                queryGoodsBalanceList.getGoodsBalance(isFromCart, defaultAddress, balanceGoodsList, goodsPostage, goodsTotal, payAmount, totalNum,availableBalance);
                            }
                        } else if (queryGoodsBalanceList != null) {
                            // The server's message is passed on unchanged, even when it is null.
                            queryGoodsBalanceList.onFail(response.message);
                        }

                    }
                }, map);

    }

    /**
     * Holds a single listener. Each call to the setter replaces the previous one, and the stored
     * listener is read only when a callback fires.
     */
    private queryGoodsBalanceList queryGoodsBalanceList;

    public void setQueryGoodsBalanceList(MyGoodsBalanceModle.queryGoodsBalanceList queryGoodsBalanceList) {
        this.queryGoodsBalanceList = queryGoodsBalanceList;
    }

    /**
     * Callback contract for the checkout query: getGoodsBalance receives the unpacked totals on
     * success, and onFail receives a message on failure.
     */
    public interface queryGoodsBalanceList {
        void getGoodsBalance(String isFromCart, Address address, List<BalanceGoodsJson> balanceGoodsJson, BigDecimal goodsPostage, BigDecimal goodsTotal, BigDecimal payAmount, Integer totalNum, BigDecimal avaliableBanalce);

        void onFail(String message);
    }
}
