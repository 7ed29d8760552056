/*
 * Shows the stored user's browsing history as a list and opens a goods detail screen for a tapped
 * row. init asks the history model for the user's records, but only when a userId is stored.
 * onHistoryListener turns each returned record into a HistoryItem, keeps them in historyItems and
 * sets a new adapter over them. The click listener then indexes that same list by row position.
 */
package com.garravex.haiwaiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.adapter.GoodsHistoryAdapter;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mybean.HistoryItem;
import com.garravex.haiwaiu.mybean.UserHistory;
import com.garravex.haiwaiu.mymodle.MyGoodsHistoryModle;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品浏览历史
 *
 */
public class GoodsHistoryActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.fl_back)
	FrameLayout fl_back;
	@Bind(R.id.tv_title)
	TextView tv_title;
	@Bind(R.id.iv_share)
	RecyclerImageView iv_share;

	@Bind(R.id.lv_history)
	ListView lv_history;
	private MyGoodsHistoryModle myGoodsHistoryModle;
	private List<HistoryItem> historyItems;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_history);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		fl_back.setOnClickListener(this);
		tv_title.setText("浏览记录");
		iv_share.setVisibility(View.GONE);

		String userId = SPUtils.getString(this, "userId");

		Log.d("GoodsHistoryActivity", "userId:" + userId);
		// With no stored userId the model is never fetched or given a listener, so the list simply
		// stays empty.
		if (!TextUtils.isEmpty(userId)) {
			myGoodsHistoryModle = MyGoodsHistoryModle.getMyGoodsHistoryModle();
			// The listener is attached before the query so the result can be delivered.
			myGoodsHistoryModle.setOnHistoryListener(onHistoryListener);
			myGoodsHistoryModle.queryUserHistory(userId);
		}
		// 给lv_history设置监听
		lv_history.setOnItemClickListener(listener);
		lv_history.setOnItemLongClickListener(longlistener);



	}

	AdapterView.OnItemLongClickListener longlistener=new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
			// Returning false reports the long press as not handled, so it has no effect of its
			// own.
			return false;
		}
	};

	// 点击lv_history 的时候
	AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Row positions match historyItems because the adapter is built from that very list.
			HistoryItem historyItem = historyItems.get(position);
			String goodsId = historyItem.getGoodsId();
			Intent intent = new Intent(GoodsHistoryActivity.this, GoodsDetailsActivity.class);
			intent.putExtra("goodsId", goodsId);


			startActivity(intent);

		}
	};
	// 从服务器获取数据
	MyGoodsHistoryModle.OnHistoryListener onHistoryListener = new MyGoodsHistoryModle.OnHistoryListener() {
		@Override
		public void OnSuccess(List<UserHistory> data) {
			Log.d("GoodsHistoryActivity", "data:" + data);
			// 解析数据
			historyItems = new ArrayList<HistoryItem>();
			for (UserHistory userHistory : data) {
				Long goodsId = userHistory.getGoodsId();
				Goods goods = userHistory.getGoods();
				String goodsName = goods.getGoodsName();
				String goodsImg = goods.getGoodsImg();
				BigDecimal shopPrice = goods.getShopPrice();
				BigDecimal marketPrice = goods.getMarketPrice();
				HistoryItem historyItem;
				// 封装数据
				historyItem = new HistoryItem(goodsId + "", goodsName, goodsImg, shopPrice + "", marketPrice + "");
				// 放在集合中
				historyItems.add(historyItem);

			}
			// 设置数据
			GoodsHistoryAdapter goodsHistoryAdapter = new GoodsHistoryAdapter(historyItems, GoodsHistoryActivity.this);

			lv_history.setAdapter(goodsHistoryAdapter);
		}

		@Override
		public void Onfail() {

		}

	};

	@Override
	public void onClick(View v) {

		// 根据id判断
		switch (v.getId()) {
		case R.id.fl_back:
			// Same exit as the collect screen: finish, then the slide transition, which must
			// follow finish to take effect.
			GoodsHistoryActivity.this.finish();
			// 切换动画效果
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			break;
		}
	}
}
