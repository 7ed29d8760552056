/*
 * Shows the order balance screen by reading the stored user id, asking MyGoodsBalanceModle for the
 * balance data, and filling the address block, goods list, count and payable amount when the
 * callback answers. onCreate binds the views before init, and init runs again on every onRestart,
 * so the listeners and callback are set again and the list is rebuilt from fresh data. The tag on
 * tv_username carries whether an address exists from the callback to onClick. Tapping the address
 * row opens AddressActivity, and tapping a goods row opens its detail screen and closes this one.
 */
package com.garravex.haiwaiu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.adapter.BalanceAdapter;
import com.garravex.haiwaiu.mybean.Address;
import com.garravex.haiwaiu.mybean.BalanceGoodsJson;
import com.garravex.haiwaiu.mybean.BalanceItem;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.mymodle.MyGoodsBalanceModle;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.SPUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BalanceActivity extends BaseActivity implements View.OnClickListener {
	@Bind(R.id.lv_goodslist)
	ListView lv_goodslist;
	@Bind(R.id.tv_allgoodscount)
	TextView tv_allgoodscount;
	@Bind(R.id.tv_goodsprice)
	TextView tv_goodsprice;
	@Bind(R.id.tv_commit)
	TextView tv_commit;
	@Bind(R.id.rl_address)
	RelativeLayout rl_address;
	@Bind(R.id.tv_username)
	TextView tv_username;
	@Bind(R.id.tv_userphone)
	TextView tv_userphone;
	@Bind(R.id.tv_useradress)
	TextView tv_useradress;
	
	/**
	 * Rebuilt on each callback; list positions map onto it directly because the only footer comes
	 * after the goods rows.
	 */
	private List<BalanceItem> balanceItems;
	private BalanceAdapter balanceAdapter;
	String logTag="BalanceActivity";
	/**
	 * Stays empty when no id is stored, and is passed as it is to the query and to
	 * AddressActivity.
	 */
	private String USERID = "";
	private MyGoodsBalanceModle myGoodsBalanceModle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance);
		// Must come before init, because setListener calls methods on tv_commit and rl_address.
		ButterKnife.bind(this);
		String userId = SPUtils.getString(this, "userId");
		if (userId!=null) {
			USERID=userId;
		}
		init();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// Loaded again on the way back, as the address screen may have set the default address.
		init();
	}
	private void init() {
		setListener();
		// The callback is set before the query is sent, so the model has a listener ready when it
		// answers.
		myGoodsBalanceModle = MyGoodsBalanceModle.getMyGoodsBalanceModle();
		myGoodsBalanceModle.setQueryGoodsBalanceList(queryGoodsBalanceList);
		myGoodsBalanceModle.queryGoodsBalanceList(USERID,"1",null,null);
	}
	private void setListener() {
		tv_commit.setOnClickListener(this);
		rl_address.setOnClickListener(this);
	}
	/**
	 * getGoodsBalance fills the screen from the balance result, and onFail shows the model's
	 * message as a toast.
	 */
	MyGoodsBalanceModle.queryGoodsBalanceList queryGoodsBalanceList = new MyGoodsBalanceModle.queryGoodsBalanceList() {
		@Override
		public void getGoodsBalance(String isFromCart,Address defaultAddress, List<BalanceGoodsJson> balanceGoodsList, BigDecimal goodsPostage, BigDecimal goodsTotal, BigDecimal payAmount, Integer totalNum, BigDecimal keyong) {
			// Without an address, only the name line changes and the tag becomes "noadd", which
			// makes the commit tap do nothing.
			if(defaultAddress==null){
				tv_username.setText("点击添加默认收获地址");
				tv_username.setTag("noadd");
			}else{
				tv_useradress.setText(defaultAddress.getProvinceName()+defaultAddress.getCityName()+
						defaultAddress.getDistrictName()+defaultAddress.getAddress());
				tv_username.setText(defaultAddress.getConsignee());
				tv_userphone.setText(defaultAddress.getMobile());
				tv_username.setTag("add");
			}
			// BigDecimal prints through toString, so a payAmount of 12.50 shows as "¥12.50".
			tv_goodsprice.setText("¥" + payAmount);
			balanceItems = new ArrayList<BalanceItem>();
			Log.d(logTag,balanceGoodsList+"");
			// Sums cartGoodsNum for each group, not the per-goods counts; for example, groups with
			// 2 and 3 give 5.
			int sumCount = 0;
			// For any other value, the list, the footer and the count text keep whatever they
			// showed before.
			if (isFromCart.equals("1")) {
				for (BalanceGoodsJson balanceGoodsJson : balanceGoodsList) {
					Map<Long, Integer> productMap = balanceGoodsJson.getProductMap();
					Integer cartGoodsNum = balanceGoodsJson.getCartGoodsNum();
					sumCount += cartGoodsNum;
					List<Goods> goodsList = balanceGoodsJson.getGoodsList();
					for (int i = 0; i < goodsList.size(); i++) {
						Goods goods = goodsList.get(i);
						Long goodsId = goods.getGoodsId();
						String goodsName = goods.getGoodsName();
						goods.getGoodsThumb();
						String goodsImg = goods.getGoodsImg();
						BigDecimal shopPrice = goods.getShopPrice();
						// productMap is keyed by goods id, so a goods missing from the map gets a
						// null buy count.
						Integer goodsBuyCount = productMap.get(goodsId);
						Log.d(logTag,goodsId+"..."+goodsBuyCount);
						//保存所有商品信息的集合
						BalanceItem balanceItem = new BalanceItem(goodsId,goodsName, goodsImg, shopPrice,  goodsBuyCount);
						balanceItems.add(balanceItem);
					}
				}
				balanceAdapter = new BalanceAdapter(balanceItems,BalanceActivity.this);
				View view = LayoutInflater.from(BalanceActivity.this).inflate(R.layout.balance_item_foot,null);
				// The footer is added once, before the first setAdapter, which older ListView
				// versions require for footers.
				if (lv_goodslist.getFooterViewsCount() == 0) {
					lv_goodslist.addFooterView(view);
				}
				lv_goodslist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// the footer view has no goods item behind it
						if (position >= balanceItems.size()) {
							return;
						}
						BalanceItem balanceItem = balanceItems.get(position);
						Long goodsId = balanceItem.getGoodsId();
						Intent intent = new Intent(BalanceActivity.this,GoodsDetailsActivity.class);
						intent.putExtra("goodsId",String.valueOf(goodsId));
						startActivity(intent);
						// The balance screen closes, so returning from the details does not come
						// back here.
						finish();
					}
				});
				// Set after the footer is added, so the footer appears below the goods rows.
				lv_goodslist.setAdapter(balanceAdapter);
				// With sumCount 5 this reads "共5件商品".
				tv_allgoodscount.setText("共" + sumCount + "件商品");
			}
			Log.d(logTag,balanceItems.toString());
		}

		@Override
		public void onFail(String message) {
			CommentUtil.showSingleToast(BalanceActivity.this, message);
		}
	};
	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.tv_commit:
				// The tag is null until the first callback arrives, so an early tap does nothing.
				String tag = (String) tv_username.getTag();
				if ("add".equals(tag)) {
					CommentUtil.showSingleToast(BalanceActivity.this,"提交订单");
				}
				break;
			case R.id.rl_address:
				// Returning from the address screen triggers onRestart, which reloads the balance
				// data.
				Intent intent = new Intent(BalanceActivity.this,AddressActivity.class);
				intent.putExtra("userId",USERID);
				startActivity(intent);
				break;
		}
	}
}
