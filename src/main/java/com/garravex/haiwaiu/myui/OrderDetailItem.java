/*
 * A row view for one order line, showing an image, name, price and count. It inflates its layout
 * into itself and then lets Butter Knife fill the four annotated fields. Each setter writes one
 * field, formatting price and count with a prefix.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;

public class OrderDetailItem extends RelativeLayout{
	@Bind(R.id.order_detail_img) RecyclerImageView order_detail_img;
	@Bind(R.id.order_detail_name) TextView order_detail_name;
	@Bind(R.id.order_detail_price) TextView order_detail_price;
	@Bind(R.id.order_detail_count) TextView order_detail_count;
	public OrderDetailItem(Context context) {
		this(context, null);
	}

	public OrderDetailItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OrderDetailItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}
	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.order_detail_item, this);
		// Must follow the inflate, since the ids are looked up among the children just added; run
		// earlier, the required views wouldn't be found.
		ButterKnife.bind(this);
	}
	
	public void setOrderImg(Context mContext,String url){
		// The image is loaded with the context passed in rather than the view's own, and cropped
		// to fill the image view.
		Glide.with(mContext).load(url).centerCrop().into(order_detail_img);
	}
	
	public void setOrderName(String name){
		order_detail_name.setText(name);
	}
	
	public void setOrderPrice(String paice){
		// Prefixes the yen sign and a space, so "12.50" shows as "¥ 12.50".
		order_detail_price.setText("\u00a5 " + paice);
	}
	
	public void setOrderCount(String count){
		// Prefixes a multiplication sign and a space, so "3" shows as "× 3".
		order_detail_count.setText("\u00d7 " + count);
	}
	
	public void setImgListener(View.OnClickListener listener){
		order_detail_img.setOnClickListener(listener);
	}
}
