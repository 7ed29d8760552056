/*
 * Shows a scrolling list of video cards. Each page of videos is fetched by POST from the video
 * list endpoint and appended as item views to a container inside a pull-to-refresh layout. Page 1
 * is loaded when the view is created. Each pull-up loads the next page number held in a counter,
 * which a failed request can wind back. Tapping a card opens the player screen with that video.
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
import android.widget.Toast;

import butterknife.Bind;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.MoviePlayActivity;
import com.garravex.haiwaiu.mybean.Video;
import com.garravex.haiwaiu.mybean.VideoList;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.UshowVideoItemView;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class MyUShowFragment extends MyBaseFragment {

	@Override
	public View creatView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing null as the parent means the layout's root attributes are not resolved against a
		// parent.
		return inflater.inflate(R.layout.fragment_ushow, null);
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		
		
		// init uses the bound views, so it must run after the view exists and its fields are set.
		init();
		
	}
	
	private void init(){
		// The container is cleared before page 1 is requested so cards from an earlier view are
		// not kept.
		fragment_ushow_container.removeAllViews();
		setVideoData(0);
		initRefrashOrLoadMore();
		
	}
	
	private void initData(){
		Log.i("9090", "走了1");
		OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
		RequestBody requestBody = new FormEncodingBuilder()
				.add("client", "android")
				.add("appVersion", "1.0")
				.add("userId", SPUtils.getString(mContext, "userId"))
				.add("pageNo", "1")
				.add("pageSize", "8")
				.build();
		Request request = new Request.Builder()
				.url(HttpConstant.videoListUrl)
				.post(requestBody)
				.build();
				
		mOkHttpClient.newCall(request).enqueue(new com.squareup.okhttp.Callback() {
			
			@Override
			public void onResponse(Response response) throws IOException {
				
				if(response.isSuccessful()){
					String json = response.body().string();
					Log.i("9090", json);
				}
				
			}
			
			@Override
			public void onFailure(Request request, IOException e) {
				
				Log.i("9988-----", request+""+e);
			}
		});
	}
	
	/**
	 * num is the page to fetch, with 0 standing for the first page; cards from the response are
	 * appended, never replacing earlier ones.
	 */
	private void setVideoData(final int num) {
		
		Map<String , String> map = new HashMap<>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		// userId is sent only when the stored login flag is true; anonymous requests omit it.
		if(SPUtils.getBoolean(mContext, "isLogin")){
			map.put("userId", SPUtils.getString(mContext, "userId"));
		}
		// For example, setVideoData(0) sends pageNo "1" and setVideoData(3) sends "3"; pageSize is
		// always "8".
		if(num ==0){
			map.put("pageNo", "1");
		}
		else{
			
			map.put("pageNo", String.valueOf(num));
		}
		
		map.put("pageSize", "8");
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.videoListUrl, new OkHttpClientManager.ResultCallback<VideoList>() {

			@Override
			public void onError(Request request, Exception e) {
				Toast.makeText(mContext, "亲，网络解析异常了，请稍后重试", Toast.LENGTH_SHORT).show();
				// 加载失败的页下次上拉时重新请求
				if (num != 0) {
					// Load-more increments the counter before the response arrives. Example: page
					// 3 is requested, the counter becomes 4, the request fails, and min(4, 3) sets
					// it back to 3 so the next pull asks for page 3 again.
					loadMoreCount = Math.min(loadMoreCount, num);
				}
			}

			@Override
			public void onResponse(final VideoList response) {

				// An empty data list adds no cards; each Video becomes one item view in response
				// order.
				for (final Video video : response.getData()) {
					Log.i("9800", video.getSpAuthor());
					UshowVideoItemView ushowVideoItemView = new UshowVideoItemView(mContext);
					// Index 0 sets the author avatar image and index 1 the cover image on the same
					// item view.
					ushowVideoItemView.setVideoPhoto(mContext, video.getVideoAuthor().getAuthorPicUrl(),0);
					ushowVideoItemView.setVideoPhoto(mContext, video.getSpCorverImg(),1);
					ushowVideoItemView.setName(video.getSpAuthor());
					ushowVideoItemView.setWork(video.getVideoAuthor().getAuthorDesc());
					// The like count is shown in the focus slot as text.
					ushowVideoItemView.setFacous(String.valueOf(video.getSpZan()));
					ushowVideoItemView.setVideoDesc(video.getSpDesc());
					// The avatar and like taps only show a toast.
					ushowVideoItemView.setPhotoClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Toast.makeText(mContext, "去个人页面", Toast.LENGTH_SHORT).show();
						}
					});
					ushowVideoItemView.setFacousClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Toast.makeText(mContext, "点赞了", Toast.LENGTH_SHORT).show();
						}
					});
					
					
					ushowVideoItemView.setVideoClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(mContext, MoviePlayActivity.class);
							// The Video object itself travels to the player under the "VIDEO" key.
							intent.putExtra("VIDEO", video);
							startActivity(intent);
							getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
						}
					});
					fragment_ushow_container.addView(ushowVideoItemView);
					
				}
				
			}
		}, map);
		
	}

	private void initRefrashOrLoadMore(){
		
		// Both callbacks use a Handler built on the calling thread's looper to delay their work.
		fragment_ushow_ptrl.setOnRefreshListener(new PullToRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {

				// Refresh only waits 2.5 seconds and then reports success; the loaded cards stay
				// as they are.
				new Handler() {
					@Override
					public void handleMessage(Message msg) {
						
						pullToRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
					}
				}.sendEmptyMessageDelayed(0, 2500);
			}
			
			@Override
			public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
				
				new Handler(){
					public void handleMessage(android.os.Message msg) {
						// The asynchronous page request is started, then the counter is advanced
						// and the footer is closed at once without waiting for the response.
						setVideoData(loadMoreCount);
						loadMoreCount++;
						pullToRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
					};
				}.sendEmptyMessageDelayed(0, 1500);
			}
		});
		
		
	}
	@Bind(R.id.fragment_ushow_ptrl)
	PullToRefreshLayout fragment_ushow_ptrl;//刷新加载
	@Bind(R.id.fragment_ushow_container)
	LinearLayout fragment_ushow_container;//视频容器
	/**
	 * Next page for load-more; it starts at 2 because init already fetched page 1.
	 */
	int loadMoreCount =2; 
}
