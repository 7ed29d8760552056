/*
 * Shows items supplied by MyHotTopActivityModle, with top items in a linear container and goods in
 * a grid, inside a pull-to-refresh layout. A refresh only marks success after 3 seconds and does
 * not reload data. Load-more waits 3 seconds, asks the model for page pageNum and then increments
 * it. Back, by button or key, empties both containers and finishes with a slide animation.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mymodle.MyHotTopActivityModle;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;

public class HotTopActivity extends Activity {

    @Bind(R.id.activity_hot_top_ptrl)
    PullToRefreshLayout mPullToRefreshLayout;

    @Bind(R.id.back)
    TextView back;

    @Bind(R.id.hot_top_activity_banner)
    RecyclerImageView hotTopBaner;

    @Bind(R.id.hot_top_item_container)
    LinearLayout hotTopItemContainer;

    @Bind(R.id.hot_top_gl)
    GridLayout hotTopGl;

    private Context mContext;
    /**
     * Next page for load-more: 2, then 3, 4 and so on, one step per completed load; the first grid
     * fill passes 0.
     */
    int pageNum = 2;
    /**
     * Keeps the latest load-more handler so onDestroy can drop its pending message; each load-more
     * replaces the reference.
     */
    private Handler loadMoreHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_top);
        // The application context is what the model receives in every call.
        mContext = getApplicationContext();
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initRefrashOrLoadMore();
        initHotTop();
        initBack();
    }

    private void initHotTop() {
        MyHotTopActivityModle.getInstance().setTopData(mContext, hotTopItemContainer);
        MyHotTopActivityModle.getInstance().setBottomGoods(mContext, hotTopGl, 0);
    }

    private void initRefrashOrLoadMore() {
        mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
                // Only finishes the refresh state after 3000 ms; no data is requested.
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED); //修改状态，请求成功
                    }
                }.sendEmptyMessageDelayed(0, 3000); //延迟3秒
            }

            @Override
            public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
                loadMoreHandler = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // Requests the current page before incrementing, so the first load-more
                        // asks for page 2 and leaves pageNum at 3.
                        MyHotTopActivityModle.getInstance()
                                .setBottomGoods(mContext, hotTopGl, pageNum);
                        pageNum = pageNum + 1;
                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED); //修改状态，请求成功
                    }
                };
                loadMoreHandler.sendEmptyMessageDelayed(0, 3000); //延迟3秒
            }
        });
    }

    private void initBack() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotTopItemContainer.removeAllViews();
                hotTopGl.removeAllViews();
                System.gc();
                finish();
                overridePendingTransition(
                        android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hotTopItemContainer.removeAllViews();
            hotTopGl.removeAllViews();
            System.gc();
            finish();
            overridePendingTransition(
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            handled = true;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The handler is null unless a load-more has started.
        if (loadMoreHandler != null) {
            loadMoreHandler.removeCallbacksAndMessages(null);
        }
        hotTopItemContainer.removeAllViews();

        hotTopGl.removeAllViews();
        System.gc();
        finish();
        overridePendingTransition(
                android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

}
