/*
 * Static helpers for Android UI work: threading, toasts, unit conversion, time formatting and
 * setting images or text. Two shared objects carry the threading: a cached thread pool for
 * background work, and a Handler on the main looper. The view-touching helpers post their work
 * through that Handler, so they can be called from any thread.
 */
package com.garravex.haiwaiu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommentUtil {

    public static final String USER_JID_KEY = "user_jid_key";
    private static final String TAG = "CommentUtil";
    /**
     * One Toast is kept across calls to showSingleToast. It is created with the first caller's
     * context, and later calls only change its text and show it again.
     */
    private static Toast sToast = null;

    private static ExecutorService sPool = Executors.newCachedThreadPool();
    private static Handler sHandler = new Handler(Looper.getMainLooper());

    /**
     * Linear interpolation: fraction 0.25 from 10 to 30 gives 10 + 0.25*20 = 15.
     */
    public static Float evaluateFloat(float fraction, Number startValue, Number endValue) {
        float startFloat = startValue.floatValue();
        return startFloat + fraction * (endValue.floatValue() - startFloat);
    }

    /**
     * Reuses idle pool threads and creates new ones as needed. The pool is not shut down anywhere
     * here.
     */
    public static void runOnThread(Runnable command){
        sPool.execute(command);
    }

    public static Handler getMainHandler(){
        return sHandler;
    }

    public static void runOnUIThread(Runnable action){
        sHandler.post(action);
    }

    public static void showSafeToast(final Context context, final String text){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showSingleToast(Context context, String text){
        if(sToast == null){
            sToast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        }
        sToast.setText(text);
        sToast.show();
    }

    /**
     * Scales by display density: at density 2.0, 16 dp gives 32 px.
     */
    public static float dpToPx(Context context,float dp){
        Resources r = context.getResources();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,dp,
                r.getDisplayMetrics());
    }

    //获取当前时间
    public static String getCurrentTime(){
        // A fresh formatter on each call, so concurrent callers share no SimpleDateFormat state.
        SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate=new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    public static void setImage(final Context context, final String url, final ImageView iv){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(context)
                        .load(url)
                        .centerCrop()
                        .into(iv);
            }
        });

    }
    public static void setLocalImage(final Context context, final int resId, final ImageView iv){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                Glide.with(context)
                        .load(resId)
                        .centerCrop()
                        .into(iv);
            }
        });
    }


    public static void setText(final String text, final TextView tv){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                tv.setText(text);
            }
        });
    }
    public static void setPrice(final BigDecimal text, final TextView tv){
        runOnUIThread(new Runnable() {
            @Override
            public void run() {
                tv.setText("¥"+String.valueOf(text));
            }
        });
    }

    public static void checkLoginAndGoRegister(Context context){
        if(!SPUtils.getBoolean(context, "isLogin")){
        }
    }

    /**
     * Takes milliseconds: 3723000 gives 3723 seconds, so 1:02:03. Hours are neither padded nor
     * wrapped, so 90000000 gives 25:00:00.
     */
    public static String formatTimeForHMS(long duration){
        return String.format("%d:%02d:%02d", duration / 1000 / 60 / 60,
                (duration / 1000 / 60) % 60,
                duration / 1000 % 60);
    }

}
