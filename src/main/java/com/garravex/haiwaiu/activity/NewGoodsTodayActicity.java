/*
 * Shows a grid of new goods that MyNewGoodsActivityModle fills, with pull-to-refresh and load-more
 * from PullToRefreshLayout. onCreate binds the views, sets the back and pull listeners, then asks
 * for the first page. Load-more waits 2 seconds, asks the model to append pageNum to the same
 * grid, then moves pageNum on. Refresh only ends the spinner after 2 seconds, without reloading.
 * The back view, the back key and onDestroy all empty the grid and finish with a slide-out
 * animation.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mymodle.MyNewGoodsActivityModle;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;

public class NewGoodsTodayActicity extends Activity {
	@Bind(R.id.new_goods_back)
	TextView back;
	@Bind(R.id.activity_new_goods_ptrl)
	PullToRefreshLayout mPullToRefreshLayout;
	@Bind(R.id.new_goods_gl)
	GridLayout new_goods_gl;
	/**
	 * Page passed on load-more. The first load uses page 0 (asked as page 1), and this starts at
	 * 2: each load-more asks for it and then moves it on.
	 */
	int pageNum =2;
	/**
	 * Kept so that onDestroy can drop a load-more message that is still waiting to run.
	 */
	private Handler loadMoreHandler;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_goods_today_acticity);
		// The application context, not this activity, is what the model gets for every page.
		mContext = getApplicationContext();
		ButterKnife.bind(this);
		init();

	}
	 private void init() {
		 initBack();
		 initRefrashOrLoadMore();
		 initNewGoods();
		 
	 }
	 /**
      * 初始化新品
      */
	 private void initNewGoods() {
		 MyNewGoodsActivityModle.getInstance().setNewGoods(mContext, new_goods_gl,0);
	}
	/**
      * 初始化返回
      */
	private void initBack() {
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				new_goods_gl.removeAllViews();
				System.gc();
				   NewGoodsTodayActicity.this.finish();
	               NewGoodsTodayActicity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	               
			}
		});
	}
	 /**
      * 下拉刷新和加载更多
      */
    private void initRefrashOrLoadMore() {
    	mPullToRefreshLayout.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			// Nothing is reloaded on refresh; the handler just reports success to the layout after
			// 2000 ms.
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
				// 下拉刷新操作
                new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        // 千万别忘了告诉控件刷新完毕了哦！
                        pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                }.sendEmptyMessageDelayed(0, 2000);
				
			}
			
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				 // 加载操作
	                loadMoreHandler = new Handler() { 
	                    @Override
	                    public void handleMessage(Message msg) {
	                        MyNewGoodsActivityModle.getInstance().setNewGoods(mContext, new_goods_gl,pageNum);
	                        pageNum++;
	                        // The layout is told loading has finished as soon as the model call
	                        // returns.
	                        pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
	                    }
	                };
	                loadMoreHandler.sendEmptyMessageDelayed(0, 2000);
	           
				
			}
		});
		
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	new_goods_gl.removeAllViews();
			System.gc();
			NewGoodsTodayActicity.this.finish();
	        NewGoodsTodayActicity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            // Returning true consumes the back key, so the default handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    } 
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	// Removes the pending load-more message so it cannot touch the grid after the activity is
    	// gone.
    	if (loadMoreHandler != null) {
    		loadMoreHandler.removeCallbacksAndMessages(null);
    	}
    	new_goods_gl.removeAllViews();
		System.gc();
		 NewGoodsTodayActicity.this.finish();
         NewGoodsTodayActicity.this.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }

}
