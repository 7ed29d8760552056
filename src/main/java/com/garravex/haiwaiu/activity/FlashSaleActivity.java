/*
 * Shows flash-sale goods in two lists, today and tomorrow, switched by a radio group, with a
 * countdown for today's sale. onCreate shows a loading dialog, and init requests today's goods
 * with dateType "1". Selecting the second radio button requests tomorrow's goods with "2", again
 * on every switch. Each answer builds a new adapter for the matching list. Today's answer also
 * keeps the goods list for row clicks and starts a MyCount timer that writes the remaining time
 * into tv_time every second. onDestroy cancels that timer.
 */
package com.garravex.haiwaiu.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.adapter.FlashSaleAdapter;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.ShangouGoodsModel;
import com.garravex.haiwaiu.mybean.ShangouGoodsModelList;
import com.garravex.haiwaiu.myui.LoadProgressDialog;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class FlashSaleActivity extends BaseActivity implements View.OnClickListener {
     @Bind(R.id.rg)
     RadioGroup rg;
     @Bind(R.id.tv_time)
     TextView tv_time;
     @Bind(R.id.tv_js)
     TextView tv_js;
     @Bind(R.id.lv_today)
     ListView lv_today;
     @Bind(R.id.lv_tomorrow)
     ListView lv_tomorrow;
     @Bind(R.id.fl_back)
     FrameLayout fl_back;
    @Bind(R.id.rl_time)
    RelativeLayout rl_time;
    /**
     * Replaced by each answer; each list view keeps the adapter last set on it.
     */
    private FlashSaleAdapter flashSaleAdapter;
    private List<Goods> goodses;
    /**
     * Set by setTime, read by onDestroy and by MyCount.onFinish.
     */
    private MyCount myCount;
    private LoadProgressDialog loadProgressDialog;


     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_flash_sale);
          // Must follow setContentView, because the binder looks the ids up in the inflated layout
          // and init uses the views right after.
          ButterKnife.bind(this);
          // The dialog is shown before the first request. It is dismissed by every answer and by
          // a failed request.
          loadProgressDialog = LoadProgressDialog.createDialog(this);

          loadProgressDialog.show();
          init();

     }

    /**
     * 初始化
     */
    private void init() {
        //默认选中商品秒杀
        rg.check(R.id.rb_left);
        // Registered after the default check, so that first selection does not run the listener.
        rg.setOnCheckedChangeListener(OncheckListener);
        fl_back.setOnClickListener(this);
        // Only this request fills goodses and starts the countdown.
        queryShangouGoods("1");
        lv_today.setOnItemClickListener(toadyListener);
        lv_tomorrow.setOnItemClickListener(tomorrowListener);
    }

    //今日商品秒杀详情
    AdapterView.OnItemClickListener toadyListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // goodses holds today's list, whichever tab was opened since.
            if (goodses!=null&&goodses.size()>0){
                // position indexes goodses directly, since lv_today's adapter was built on that
                // same list.
                Goods goods = goodses.get(position);

                Intent intent=new Intent(FlashSaleActivity.this,GoodsDetailsActivity.class);
                // goodsId is turned into a String extra, e.g. 42 becomes "42".
                intent.putExtra("goodsId",goods.getGoodsId()+"");

                startActivity(intent);
            }
        }
    };
    //明天商品秒杀详情
    AdapterView.OnItemClickListener tomorrowListener=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (goodses!=null&&goodses.size()>0){
                Goods goods = goodses.get(position);
            }
        }
    };
    RadioGroup.OnCheckedChangeListener OncheckListener=new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            RadioButton rb_checked = (RadioButton) rg.findViewById(checkedId);
            // The tab is chosen by the button's position in the group: 0 shows today's list, any
            // other position shows tomorrow's.
            int index = group.indexOfChild(rb_checked);
            if (index==0){
                lv_today.setVisibility(View.VISIBLE);
                lv_tomorrow.setVisibility(View.GONE);

            }else {
                lv_today.setVisibility(View.GONE);
                lv_tomorrow.setVisibility(View.VISIBLE);
                // Sends a new request on every switch to tomorrow; no loading dialog is shown for
                // it.
                queryShangouGoods("2");
            }
        }
    };
    /**
     * 设置倒计时显示时间
     */
    private void setTime(Long endSeconds) {

        // The value is passed as millisInFuture, so it is counted in milliseconds with a tick
        // every 1000 ms. A negative value starts no timer.
        if (endSeconds>=0){
            myCount = new MyCount(endSeconds, 1000);
            myCount.start();
        }

    }

    /**
     * 请求数据
     */
    private void queryShangouGoods(final String dateType) {

        Map<String,String> map=new HashMap<>();
        map.put("client","android");
        map.put("appVersion","1.0");
        // dateType "1" asks for today's goods and "2" for tomorrow's; onResponse branches on the
        // same value.
        map.put("dateType",dateType);

        OkHttpClientManager.ResultCallback<ShangouGoodsModelList> callback = new OkHttpClientManager.ResultCallback<ShangouGoodsModelList>() {
            @Override
            public void onError(Request request, Exception e) {
                // On failure only the dialog and a toast react; both lists keep their current
                // contents.
                loadProgressDialog.dismiss();
                CommentUtil.showSafeToast(FlashSaleActivity.this, "亲，网络解析异常了，请稍后重试");
            }

            @SuppressLint("NewApi")
            @Override
            public void onResponse(ShangouGoodsModelList response) {
                int resultCode = response.getResultCode();
                Log.d("demo","7777"+response);
                loadProgressDialog.dismiss();
                // A resultCode of -1 leaves the lists and the timer as they were.
                if (resultCode!=-1){
                    ShangouGoodsModel shangouGoodsModel = response.getShangouGoodsModel();
                    // A missing model, like resultCode -1, leaves everything unchanged apart from
                    // the dismissed dialog.
                    if (shangouGoodsModel!=null){

                        Long endSeconds = shangouGoodsModel.getEndSeconds();

                        List<Goods> goodsList = shangouGoodsModel.getGoodsList();
                        Log.d("demotest",""+goodsList);

                        // A new adapter per answer, bound to the list picked below.
                        flashSaleAdapter = new FlashSaleAdapter(goodsList, FlashSaleActivity.this);
                        // The "1" response is today's list: the field the rows read, lv_today,
                        // rl_time and the countdown. The "2" response fills lv_tomorrow alone.
                        if ("1".equals(dateType)){
                            goodses= goodsList;
                            lv_today.setAdapter(flashSaleAdapter);
                            rl_time.setVisibility(View.VISIBLE);
                            setTime(endSeconds);
                        }else {
                            lv_tomorrow.setAdapter(flashSaleAdapter);
                        }
                    }
                }

            }

        };



        // Posts the map as the request parameters; the callback above handles the answer.
        OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryShangouGoods,callback,map);

    }

    @Override
    protected void onDestroy() {
        // The countdown would go on ticking into this screen's views after it is gone.
        if (myCount != null) {
            myCount.cancel();
        }
        // Runs after the timer is cancelled, so no tick reaches the views during teardown.
        super.onDestroy();
    }

    @Override
     public void onClick(View v) {
          switch (v.getId()) {
               case R.id.fl_back:
                   finish();
                   // Called right after finish, so the closing screen slides out to the right
                   // while the previous one slides in from the left.
                   overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    break;
          }
     }

    /***
     * 内部类实现倒计时
     *
     *
     */
    class MyCount extends CountDownTimer {

        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            // Clears tv_js and replaces the time with the end-of-sale text.
            tv_js.setText("");
            tv_time.setText("秒杀结束");
            myCount.cancel();
        }

        @SuppressLint("SimpleDateFormat")
        @Override
        public void onTick(long millisUntilFinished) {

            // A new formatter is built on each tick. Pattern HH wraps at 24 hours, so 90,000,000
            // ms (25 h) is shown as 01:00:00.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
            // the remaining time is a duration, so format it without the local time zone offset
            formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
            tv_time.setText(formatter.format(millisUntilFinished));
        }
    }


}
