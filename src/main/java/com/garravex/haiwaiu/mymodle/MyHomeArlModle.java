/*
 * Fetches the first four banner entries with an asynchronous POST. When the response arrives, it
 * builds the carousel from their picture URLs and passes the carousel and the raw response to the
 * listener. getArlUrls returns at once, and all the work happens in the callback. A listener
 * registered through setItemPicClickListener before the response arrives is notified. Each call
 * replaces the stored urls and adViewpagerUtil.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.widget.LinearLayout;

import com.garravex.haiwaiu.mybean.BoothList;
import com.garravex.haiwaiu.rollui.AdViewpagerUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyHomeArlModle {
    /**
     * 自定义轮播图控件
     */
    private AdViewpagerUtil adViewpagerUtil;

    /**
     * 获取轮播图图片路径
     */
    private String[] urls;

    private ItemPicClickListener mItemPicClickListener;


    /**
     * The context, pager and dot container are captured by the callback and are used only once the
     * server answers.
     */
    public void getArlUrls(Context mContext, ViewPager mViewPager,
                           LinearLayout lydots) {

        Map<String, String> maps = new HashMap<>();
        maps.put("client", "android");
        maps.put("appVersion", "1.0");
        // pageNo 1 with pageSize 4 asks for the first page of at most four entries.
        maps.put("pageNo", "1");
        maps.put("pageSize", "4");
        maps.put("positionId", "1");

        String arlUrl = HttpConstant.homePageICVURL;



        OkHttpClientManager.ResultCallback<BoothList> resultCallback = new OkHttpClientManager.ResultCallback<BoothList>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.d("1234", "e:" + e);
            }

            @Override
            public void onResponse(BoothList booth) {
                // The array is sized to the returned list, so the carousel gets one URL per entry
                // in server order.
                urls = new String[booth.getData().size()];
                for (int i = 0; i < booth.getData().size(); i++) {
                    urls[i] = booth.getData().get(i).getBoothPicUrl();
                }

                adViewpagerUtil = new AdViewpagerUtil(mContext, mViewPager, lydots, 8, 4, urls);
                // initVps runs before the listener is called, so the listener receives a carousel
                // that has already been initialised.
                adViewpagerUtil.initVps();

                // The listener is optional, and without one the carousel is still built.
                if (mItemPicClickListener != null) {
                    mItemPicClickListener.onResponse(adViewpagerUtil,booth);
                }

            }
        };

        OkHttpClientManager.doPostHttpAsyn(arlUrl, resultCallback, maps);


    }

    public void setItemPicClickListener(ItemPicClickListener l) {
        mItemPicClickListener = l;
    }

    //轮播图加载完成后的回调
    public interface ItemPicClickListener {
        void onResponse(AdViewpagerUtil adViewpagerUtil,BoothList booth);
    }

}
