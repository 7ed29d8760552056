/*
 * Fetches a list of booth entries and places their pictures by position into four ImageViews.
 * Index 0 is display only. Index 1 notifies the limit-buy listener when tapped. Index 2 sends its
 * own keyValue to the search listener, and index 3 and beyond send a fixed search term. The
 * listeners are held in fields and read only when a view is tapped, so their setters may be called
 * before or after the response. The pictures are loaded with Glide on the UI thread.
 */
package com.garravex.haiwaiu.mymodle;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.mybean.BoothList;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class MyHomeLimitBuyModle {
    /**
     * Read inside the click handlers at tap time, not when the handlers are created.
     */
    private GoToLimitBuyListener mGoToLimitBuyListener;
    private GoToSearchListener mGoToSearchListener = null;

    public void setLimitBuyImage(final Context context, final ImageView uShowIv, final ImageView minIv, final ImageView beautyIv, final ImageView singleIv) {
        OkHttpClientManager.ResultCallback<BoothList> resultCallback;

        Map<String, String> params = new HashMap<>();
        params.put("client", "android");
        params.put("appVersion", "1.0");

        resultCallback = new OkHttpClientManager.ResultCallback<BoothList>() {
            @Override
            public void onError(Request request, Exception e) {
                // A failed request is reported only through a toast, and the image views stay as
                // they were.
                CommentUtil.showSafeToast(context, "亲，网络解析异常了，请稍后重试");
            }

            @Override
            public void onResponse(final BoothList booth) {
                // The position in the list decides the target view. With fewer than four entries
                // the remaining views stay unset. With more than four, each entry from index 3 on
                // reloads singleIv, so the last entry's picture is the one shown.
                for (int i = 0; i < booth.getData().size(); i++) {
                    if (i == 0) {
                        setImage(context, booth.getData().get(i).getBoothPicUrl(), uShowIv);
                    } else if (i == 1) {
                        setImage(context, booth.getData().get(i).getBoothPicUrl(), minIv);
                        minIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mGoToLimitBuyListener.callBack();
                            }
                        });
                    } else if (i == 2) {
                        setImage(context, booth.getData().get(i).getBoothPicUrl(), beautyIv);
                        beautyIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The booth response is captured as final, so the keyword is read
                                // from entry 2 when the view is tapped.
                                mGoToSearchListener.callBack(booth.getData().get(2).getKeyValue());
                            }
                        });
                    } else {
                        setImage(context, booth.getData().get(i).getBoothPicUrl(), singleIv);
                        singleIv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses a fixed search term in place of the entry's keyValue.
                                mGoToSearchListener.callBack("香水");
                            }
                        });
                    }
                }

            }
        };

        OkHttpClientManager.doPostHttpAsyn(HttpConstant.limitBuyURL, resultCallback, params);

    }

    public void setGoToSearchListener(GoToSearchListener l) {
        mGoToSearchListener = l;
    }


    public void setGoToLimitBuyListener(GoToLimitBuyListener l) {
        mGoToLimitBuyListener = l;
    }

    public void setTime(TextView hoursTv, TextView minuteTv, TextView secondTv) {

    }


    /**
     * Glide loads the URL, center-crops it to the view's bounds and runs inside runOnUIThread.
     */
    private void setImage(final Context context, final String Url, final ImageView iv) {
        CommentUtil.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(Url).centerCrop().into(iv);
            }
        });
    }


    public interface GoToSearchListener {
        void callBack(String content);
    }

    public interface GoToLimitBuyListener {
        void callBack();
    }
}
