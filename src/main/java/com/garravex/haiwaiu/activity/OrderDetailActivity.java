/*
 * Shows one order passed in as the "ORDER" parcelable extra: receiver, phone, address, order
 * number and creation time. Below that it lists one row per ordered item, taken from every
 * sub-order. The header's back button closes the screen, and the contact text opens the dialer
 * with a fixed number. Tapping an item image opens GoodsDetailsActivity for that goods id. The
 * status label is set while the rows are built.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Order;
import com.garravex.haiwaiu.mybean.OrderGoods;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.myui.OrderDetailItem;
import com.garravex.haiwaiu.utils.DateUtils;

public class OrderDetailActivity extends BaseActivity {

	@Bind(R.id.activity_order_detail_header)
	BackAndTitleHeader activity_order_detail_header;
	@Bind(R.id.personal_name)
	TextView personal_name;
	@Bind(R.id.personal_phone)
	TextView personal_phone;
	@Bind(R.id.personal_address)
	TextView personal_address;
	@Bind(R.id.order_id)
	TextView order_id;
	@Bind(R.id.order_time)
	TextView order_time;
	@Bind(R.id.order_status)
	TextView order_status;
	@Bind(R.id.contact_us)
	TextView contact_us;
	@Bind(R.id.order_item_container)
	LinearLayout order_item_container;
	private Context mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_detail);
		ButterKnife.bind(this);
		mContext = getApplicationContext();
		init();
	}

	private void init() {
		Intent intent = getIntent();
		Order order = intent.getParcelableExtra("ORDER");
		personal_name.setText(order.getConsignee());//设置收货人的参数
		personal_phone.setText(order.getMobile());//设置电话的参数
		personal_address.setText(order.getAddress());//设置地址的参数
		order_id.setText(order.getOrderSn());//设置订单号
		order_time.setText(DateUtils.getDateToString(order.getAddTime().longValue()));//设置订单生成时间
		initItemGoods(order);//初始化商品列表
		activity_order_detail_header.setTitle("订单详情");
		activity_order_detail_header.setBackClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 OrderDetailActivity.this.finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
		initCantactUs();
	}
	private void initCantactUs() {
		contact_us.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ACTION_DIAL only fills in the number in the dialer; the user still places the
				// call.
				Intent intent = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+"4000000000"));
		        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);   
		        startActivity(intent); 
		        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
						
		}
	});
	}
	private void initItemGoods(Order order) {
		// Rows come only from sub-orders: the outer loop runs over getSubOrderList and the inner
		// one over each sub-order's goods. An order with no goods adds no rows and leaves the
		// status label as laid out.
		for(Order orderitem : order.getSubOrderList()){
			for(final OrderGoods orderGoods : orderitem.getOrderGoods()){
				OrderDetailItem orderDetailItem = new OrderDetailItem(this);
				orderDetailItem.setOrderImg(mContext, orderGoods.getGoodsImg());
				orderDetailItem.setOrderCount(String.valueOf(orderGoods.getGoodsNumber()));
				orderDetailItem.setOrderPrice(String.valueOf(orderGoods.getGoodsPrice()));
				orderDetailItem.setOrderName(orderGoods.getGoodsName());
				// Reads the parent order on every pass, so each pass sets the same text. Status 1
				// shows awaiting shipment, status 2 with pay status 2 shows awaiting receipt, and
				// status 2 with pay status 0 shows cancelled. Any other pair leaves the label
				// unchanged.
				if(order.getOrderStatus().intValue()==1){
					order_status.setText("订单状态: 待发货");
				}else if(order.getOrderStatus().intValue()==2&&order.getPayStatus().intValue()==2){
					order_status.setText("订单状态: 待收货");
				}else if(order.getOrderStatus().intValue()==2&&order.getPayStatus().intValue()==0){
					order_status.setText("订单状态: 订单已取消");
				}
				// The listener keeps its own final orderGoods, so each row opens details for its
				// own goods, with the id sent as a string under "goodsId".
				orderDetailItem.setImgListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(OrderDetailActivity.this, GoodsDetailsActivity.class);
		        		intent.putExtra("goodsId", String.valueOf(orderGoods.getGoodsId()));
		        		startActivity(intent);
		        		 overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
					
					}
				});
				// Rows are appended in loop order, sub-order by sub-order.
				order_item_container.addView(orderDetailItem);
				
			}
			
		}
	}
}
