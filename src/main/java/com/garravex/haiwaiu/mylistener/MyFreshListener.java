/*
 * Gives a pull-to-refresh layout placeholder behaviour: both refresh and load-more wait 3 seconds
 * on a Handler and then report success, without loading any data.
 */
package com.garravex.haiwaiu.mylistener;

import android.os.Handler;
import android.os.Message;

import com.garravex.haiwaiu.myui.PullToRefreshLayout;

/**
 * 添加下拉刷新回调
 * */
public class MyFreshListener implements PullToRefreshLayout.OnRefreshListener{

	@Override
	public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
		// A Handler created without a Looper binds to the calling thread's looper, so this must be
		// called on such a thread.
		new Handler(){
			public void handleMessage(Message msg) {
				pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			};
		}.sendEmptyMessageDelayed(0, 3000);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
		new Handler(){
			public void handleMessage(Message msg) {
				pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			};
		}.sendEmptyMessageDelayed(0, 3000);
	}
}
