/*
 * Drives the shop's home screen: once the view exists it empties three goods containers and runs
 * init, which hands the bound views to helper classes for each section (banner, limit-time buy,
 * hot top, brand story, global goods, bottom goods) and registers click handlers. A countdown kept
 * in three int fields runs on a java.util.Timer that is created in onResume and cancelled in
 * onPause, so it ticks only while the fragment is resumed. Pull-to-refresh and load-more events
 * come through PullToRefreshLayout, and load-more asks for further bottom goods with a rising
 * counter. Taps on the top labels, banner and hot-top image open other activities with a slide
 * animation.
 */
package com.garravex.haiwaiu.myfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.FlashSaleActivity;
import com.garravex.haiwaiu.activity.HotTopActivity;
import com.garravex.haiwaiu.activity.NewGoodsTodayActicity;
import com.garravex.haiwaiu.activity.RecommendGiftActivity;
import com.garravex.haiwaiu.activity.SearchForActivity;
import com.garravex.haiwaiu.mybean.BoothList;
import com.garravex.haiwaiu.mymodle.MyBrandStoryModle;
import com.garravex.haiwaiu.mymodle.MyGlobalGoodsModle;
import com.garravex.haiwaiu.mymodle.MyHomeArlModle;
import com.garravex.haiwaiu.mymodle.MyHomeHotTopModle;
import com.garravex.haiwaiu.mymodle.MyHomeLimitBuyModle;
import com.garravex.haiwaiu.mymodle.MySingleBootomGoodsModle;
import com.garravex.haiwaiu.myui.GalleryViewPager;
import com.garravex.haiwaiu.myui.HomePageViewPage;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.rollui.AdViewpagerUtil;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements OnClickListener so that a single onClick serves the four top labels and the hot-top
 * image, told apart by view id.
 */
public class MyHomeFragment extends MyBaseFragment implements View.OnClickListener {
    @Bind(R.id.rl_adroot)
    RelativeLayout homePageArl;
    @Bind(R.id.viewpager)
    HomePageViewPage viewpager;
    @Bind(R.id.ly_dots)
    LinearLayout ly_dots;
    @Bind(R.id.home_main_ll)
    LinearLayout homeMainContainer;
    @Bind(R.id.home_tv_limit_buy)
    TextView limitBuy;
    @Bind(R.id.home_tv_new_goods)
    TextView newGoods;
    @Bind(R.id.home_tv_on_top)
    TextView topGoods;
    @Bind(R.id.home_tv_recommend_gift)
    TextView recomendGift;
    @Bind(R.id.home_fragment_ads_ushow)
    RecyclerImageView ivUshow;
    @Bind(R.id.home_fragment_limit_count_buy)
    RecyclerImageView limitCountBuy;
    @Bind(R.id.home_fragment_beauty)
    RecyclerImageView theBeauty;
    @Bind(R.id.home_fragment_single_recommend)
    RecyclerImageView singleRecommend;
    @Bind(R.id.home_fragment_time_hours)
    TextView home_fragment_time_hours;
    @Bind(R.id.home_fragment_time_minu)
    TextView home_fragment_time_minu;
    @Bind(R.id.home_fragment_time_seconds)
    TextView home_fragment_time_seconds;
    @Bind(R.id.home_fragment_hot_top_iv)
    RecyclerImageView hotTop;
    @Bind(R.id.home_fragment_hot_top_goods)
    LinearLayout hotTopGoodsContainer; //热销口碑的商品容器
    @Bind(R.id.fragment_homen_brand_story_gvp)
    GalleryViewPager brandStoryGvp;
    @Bind(R.id.home_fragment_global_container)
    LinearLayout globalContainer;  //全球好货
    @Bind(R.id.home_fragment_bottom_goods_container)
    LinearLayout bottomGoodsContainer;
    @Bind(R.id.home_refresh_layout)
    PullToRefreshLayout mPullToRefreshLayout; //下拉刷新，上拉加载更多
    /**
     * Holds the timer of the current resume; onPause cancels it, which also stops the task
     * scheduled on it.
     */
    private Timer timer; //定时计时器
    /**
     * Countdown state starts at 02:40:59. Only the timer task changes these values, so they go
     * back to these start values only when a new fragment instance is made.
     */
    int second = 59;
    int minute = 40;
    int hrous = 2;
    /**
     * Next value passed to the bottom goods helper on load-more. The first load uses "1", so
     * load-more starts at 2 and counts up through 2, 3, 4 on later pulls.
     */
    int loadMoreCount = 2;

    @Override
    public View creatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, so nothing is attached to container here and the root's layout_
        // attributes are not applied against it.
        return inflater.inflate(R.layout.fragment_home_page, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The three containers are emptied before init passes them to the section helpers, so the
        // helpers receive them with no child views.
        globalContainer.removeAllViews();
        bottomGoodsContainer.removeAllViews();
        hotTopGoodsContainer.removeAllViews();
        // Every init step reads @Bind fields, so those must already hold their views by this
        // point.
        init();
    }

    private void initdata() {
        OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
        RequestBody requestBody = new FormEncodingBuilder()
                .add("client", "android")
                .add("appVersion", "1.0")
                .add("boothId", "27")
                .build();
        final Request request = new Request.Builder()
                .url(HttpConstant.HotTopUrl)
                .post(requestBody)
                .build();

        mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
            @Override
            public void onResponse(Response response) throws IOException {
                if (response.isSuccessful()) {
                    String json = response.body().string();
                    Log.i("9996-----", json);
                }
            }

            @Override
            public void onFailure(Request failedRequest, IOException e) {
                Log.i("999", "" + failedRequest + e);
            }
        });

    }

    private void init() {
        initRefrashOrLoadMore();
        initImageCycleView();
        initTopNvigation();//顶部导航栏
        initLimitTimeBuy();  //秒杀
        initHotTop();//热销口碑
        initBrandStory();//品牌故事
        initGlobalGoods();//全球好货
        initSingleBootomGoods();
    }

    /**
     * 秒杀倒计时
     */
    private void initTime() {
        // A fresh Timer is needed on each resume because the one cancelled in onPause cannot
        // accept new tasks.
        timer = new Timer();
        // These labels show where the countdown stands: minute and hrous carry on between pauses.
        home_fragment_time_minu.setText(String.format("%02d", minute));
        home_fragment_time_hours.setText(String.format("%02d", hrous));
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Each tick shows the current time and then counts down. From 59, the 60th tick
                // shows 00, and second drops below 0. That resets it to 59 and decrements minute (40
                // to 39), which the next tick shows with the 59.
                CommentUtil.setText(String.format("%02d", second), home_fragment_time_seconds);
                CommentUtil.setText(String.format("%02d", minute), home_fragment_time_minu);
                CommentUtil.setText(String.format("%02d", hrous), home_fragment_time_hours);
                // The countdown ends when it shows 00:00:00. It cancels the timer from inside its
                // own task and shows a toast.
                if (hrous == 0 && minute == 0 && second == 0) {
                    timer.cancel();
                    CommentUtil.showSafeToast(mContext, "计时结束");
                    return;
                }
                second--;
                if (second < 0) {
                    second = 59;
                    minute--;
                    // When minute drops below 0, it goes back to 59 and one hour is taken off.
                    if (minute < 0) {
                        minute = 59;
                        hrous--;
                    }
                }
            }
        };
        // The first tick comes after one second and later ticks every second after that;
        // java.util.Timer runs the task on its own background thread, not on the UI thread.
        timer.schedule(task, 1000, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume builds a new timer, so this must stay paired with the cancel in onPause;
        // without it an old timer would keep running next to the new one.
        initTime();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Relies on onResume having run first, since timer is only assigned in initTime.
        timer.cancel();
    }

    private void initSingleBootomGoods() {
        // Resets the counter as the first batch ("1") is requested, so after a re-init load-more
        // continues from "2" again.
        loadMoreCount = 2;
        MySingleBootomGoodsModle.getMySingleBootomGoodsModle().setSingleBootomGoods(mContext, bottomGoodsContainer, "1");
    }

    /**
     * 全球好货
     */
    private void initGlobalGoods() {
        new MyGlobalGoodsModle().setGlobalGoods(mContext, globalContainer);
    }

    /**
     * 品牌故事
     */
    private void initBrandStory() {
        MyBrandStoryModle myBrandStoryModle = new MyBrandStoryModle();
        // Uses the child fragment manager, which ties any fragments added through it to this
        // fragment rather than to the activity.
        myBrandStoryModle.initItemFragments(getActivity(), brandStoryGvp, getChildFragmentManager());
    }

    /**
     * 热销口碑
     */
    private void initHotTop() {
        MyHomeHotTopModle myHomeHotTopModle = new MyHomeHotTopModle();
        myHomeHotTopModle.initHotTop(mContext, hotTop);
        myHomeHotTopModle.setHorizontalGoods(mContext, hotTopGoodsContainer);
        // Taps on hotTop go to onClick, where its id opens the same HotTopActivity as the on-top
        // label.
        hotTop.setOnClickListener(this);
    }

    /**
     * 初始化顶部导航栏
     */
    private void initTopNvigation() {
        limitBuy.setOnClickListener(this);
        newGoods.setOnClickListener(this);
        topGoods.setOnClickListener(this);
        recomendGift.setOnClickListener(this);
    }

    /**
     * 秒杀
     */
    private void initLimitTimeBuy() {
        MyHomeLimitBuyModle myHomeLimitBuyModle = new MyHomeLimitBuyModle();
        myHomeLimitBuyModle.setLimitBuyImage(mContext, ivUshow, limitCountBuy, theBeauty, singleRecommend);
        // The helper passes a search key, which becomes the "seachWords" extra that
        // SearchForActivity is started with.
        myHomeLimitBuyModle.setGoToSearchListener(new MyHomeLimitBuyModle.GoToSearchListener() {
            @Override
            public void callBack(String key) {
                Intent intent = new Intent(mContext, SearchForActivity.class);
                intent.putExtra("seachWords", key);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                System.gc();
            }
        });
        // This callback opens FlashSaleActivity, the same screen that the limitBuy label opens.
        myHomeLimitBuyModle.setGoToLimitBuyListener(new MyHomeLimitBuyModle.GoToLimitBuyListener() {
            @Override
            public void callBack() {
                Intent intent = new Intent(getActivity(), FlashSaleActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                System.gc();
            }
        });
    }

    /**
     * 首页轮播图
     */
    private void initImageCycleView() {
        MyHomeArlModle myHomeArlModle = new MyHomeArlModle();
        myHomeArlModle.getArlUrls(mContext, viewpager, ly_dots);
        // The listener receives the pager helper and the booth data; it calls initVps first and
        // only then sets the item click handler that reads boothList.
        myHomeArlModle.setItemPicClickListener(new MyHomeArlModle.ItemPicClickListener() {
            @Override
            public void onResponse(AdViewpagerUtil adViewpagerUtil, final BoothList boothList) {
                adViewpagerUtil.initVps();
                adViewpagerUtil.setOnAdItemClickListener(new AdViewpagerUtil.OnAdItemClickListener() {
                    @Override
                    public void onItemClick(View v, int flag) {
                        // Flag n opens search with the keyValue of entry n in boothList's data;
                        // for example, flag 2 reads getData().get(2). Any flag outside 0 to 3 does
                        // nothing.
                        switch (flag) {
                            case 0:
                                Intent intent1 = new Intent(getActivity(), SearchForActivity.class);
                                intent1.putExtra("seachWords", boothList.getData().get(0).getKeyValue());
                                startActivity(intent1);
                                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                            case 1:
                                Intent intent2 = new Intent(getActivity(), SearchForActivity.class);
                                intent2.putExtra("seachWords", boothList.getData().get(1).getKeyValue());
                                startActivity(intent2);
                                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                            case 2:
                                Intent intent3 = new Intent(getActivity(), SearchForActivity.class);
                                intent3.putExtra("seachWords", boothList.getData().get(2).getKeyValue());
                                startActivity(intent3);
                                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                            case 3:
                                Intent intent4 = new Intent(getActivity(), SearchForActivity.class);
                                intent4.putExtra("seachWords", boothList.getData().get(3).getKeyValue());
                                startActivity(intent4);
                                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });
    }

    /**
     * 下拉刷新，上拉加载更多
     */
    private void initRefrashOrLoadMore() {
        // 设置下拉刷新和上拉加载更多的监听
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {

            // A Handler made here delays an empty message by 2500 ms, and its handleMessage then
            // reports the refresh as finished with SUCCEED.
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 告诉控件刷新完毕
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2500);
            }

            // Follows the same delayed-Handler pattern with 2000 ms. The bottom goods request is
            // made inside the delayed handler, and the load is reported finished right after that
            // call returns.
            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                // 加载操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Uses loadMoreCount before it is incremented: from the starting value 2,
                        // the first load-more requests "2" and leaves the counter at 3 for the
                        // next one.
                        MySingleBootomGoodsModle.getMySingleBootomGoodsModle().setSingleBootomGoods(mContext, bottomGoodsContainer, String.valueOf(loadMoreCount));
                        loadMoreCount++;

                        // 告诉控件加载完毕
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Each branch that opens a screen calls overridePendingTransition right after
        // startActivity, because that call applies to the activity start that was just made.
        switch (v.getId()) {
            case R.id.home_tv_limit_buy:
                Intent flashIntent = new Intent(getActivity(), FlashSaleActivity.class);
                startActivity(flashIntent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.home_tv_new_goods:
                Intent newGoodsIntent = new Intent(getActivity(), NewGoodsTodayActicity.class);
                startActivity(newGoodsIntent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.home_tv_on_top:
                intent = new Intent(getActivity(), HotTopActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            case R.id.home_tv_recommend_gift:
                // Reads the "isLogin" flag through SPUtils; when it is false the user only sees a
                // toast and no screen opens.
                boolean isLogin = SPUtils.getBoolean(mContext, "isLogin");
                if (!isLogin) {
                    Toast.makeText(mContext,"亲,请先登录!",Toast.LENGTH_SHORT).show();
                } else {
                    Intent recommendIntent = new Intent(getActivity(), RecommendGiftActivity.class);
                    startActivity(recommendIntent);
                    getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                }
                break;
            case R.id.home_fragment_hot_top_iv:
                Intent hotIvIntent = new Intent(getActivity(), HotTopActivity.class);
                startActivity(hotIvIntent);
                getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                break;
            default:
                break;
        }
    }
}
