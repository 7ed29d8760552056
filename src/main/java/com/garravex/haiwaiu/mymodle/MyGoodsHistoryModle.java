/*
 * Posts browsing-history requests from one shared instance. queryUserHistory fetches a user's
 * history and hands the list to the registered OnHistoryListener, while browserGoodsForApp records
 * one viewed goods and only logs the reply. Both send fixed client and appVersion values with the
 * ids. Network errors are swallowed, and Onfail is not called from this class.
 */
package com.garravex.haiwaiu.mymodle;

import android.util.Log;

import com.garravex.haiwaiu.mybean.AddHistoryList;
import com.garravex.haiwaiu.mybean.UserHistory;
import com.garravex.haiwaiu.mybean.UserHistoryList;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 这个类是实现浏览记录的对象
 * 
 *
 */
public class MyGoodsHistoryModle {
	/**
	 * Null until setOnHistoryListener is called; query results that arrive before then are
	 * dropped.
	 */
	private OnHistoryListener onHistoryListener;

	private MyGoodsHistoryModle(){};
	
	/**
	 * An eager static instance behind a private constructor, so every caller shares the same
	 * listener field.
	 */
	private static MyGoodsHistoryModle myGoodsHistoryModle=new MyGoodsHistoryModle();
	
	
	/**
	 * 生成共有的实例，提供方法访问这个私有实例
	 * @return
	 */
	public static MyGoodsHistoryModle getMyGoodsHistoryModle() {
		return myGoodsHistoryModle;
	}
	
	/**
	 * 向服务器发送一个网络请求，查询浏览记录，这里需要的参数中，userId。 
	 */
	public void queryUserHistory(String userId){
		Log.d("demo", ""+userId);
		Map<String, String> map =new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		map.put("userId", userId);
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.queryUserHistoryByPageForApp,new OkHttpClientManager.ResultCallback<UserHistoryList>(){
			//返回的数据 解析后进行显示
			@Override
			public void onError(Request request, Exception e) {

			}

			@Override
			public void onResponse(UserHistoryList response) {
				Log.d("demo", "111"+response);
				// Any resultCode other than -1 counts as success, and data is forwarded even if it
				// is null.
				if(response.resultCode!=-1){
					List<UserHistory> data = response.getData();
					Log.d("demo", "111"+data);
					if(onHistoryListener!=null){
						onHistoryListener.OnSuccess(data);
					}
				}
			}
				
		}, map);
		
	}

	/**
	 * 网络请求，用来把一个物品加入到浏览记录中
	 */
	public void browserGoodsForApp(String userId,String goodsId){
		Log.d("demo", userId+goodsId);
		Map<String, String> map =new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		map.put("userId", userId);
		map.put("goodsId", goodsId);
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.browserGoodsForApp,new OkHttpClientManager.ResultCallback<AddHistoryList> () {
			@Override
			public void onError(Request request, Exception e) {
			}

			@Override
			public void onResponse(AddHistoryList response) {
				// On success the returned data and code are only logged; no listener is told.
				if(response.resultCode!=-1){
					//成功加入浏览记录
					Object data = response.data;
					int  resultCode=response.resultCode;
					Log.d("demo", "333"+data+resultCode);
				}
			}
		}, map);
	}
	
	
	/**调用接口，用来在历史模块做一些回调和方法的处理*/
	public interface  OnHistoryListener{
		void OnSuccess(List<UserHistory> data);
		void Onfail();
	
	}
	/**
	 * 设置接口的回调
	 * @param onHistoryListener
	 */
	public void setOnHistoryListener(OnHistoryListener onHistoryListener) {
		this.onHistoryListener = onHistoryListener;
	}
}
