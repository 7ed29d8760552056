/*
 * Feeds a grid with goods cells. Each cell shows a thumbnail, a name, a current price and a
 * struck-through old price, and a tap on the thumbnail reports the cell's position through
 * OnGridItemClickListener. The adapter holds the list by reference, so addData and replaceData
 * change the caller's list in place before they notify the grid. getView reuses cells through
 * CommonViewHolder and passes the image and text updates to CommentUtil.runOnUIThread.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.CommonViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {

	private List<Goods> mGoods;
	private Context mContext;
	private RecyclerImageView iv;
	private OnGridItemClickListener mOnGridItemClickListener; 
	
	
	public List<Goods> getmGoods() {
		return mGoods;
	}

	public void setmGoods(List<Goods> mGoods) {
		this.mGoods = mGoods;
	}

	/**
	 * mGoods and mContext stay null here, so setmGoods() must be called before the adapter is
	 * used; getView() then takes mContext from the grid.
	 */
	public MyGridAdapter(){
		
	}
	public MyGridAdapter(Context context,List<Goods> goods){
		mContext = context;
		mGoods = goods;
	}
	
	/**
	 * 添加数据
	 * 
	 * @param goods
	 */
	public void addData(List<Goods> goods) {
		mGoods.addAll(goods);
		notifyDataSetChanged();
	}
	
	/**
	 * 替换
	 * 
	 * @param goods
	 */
	public void replaceData(List<Goods> goods) {
		// Because the list is cleared first, passing the adapter's own list leaves it empty.
		mGoods.clear();
		mGoods.addAll(goods);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mGoods.size();
	}

	@Override
	public Goods getItem(int position) {
		return mGoods.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions serve as ids, so an id changes whenever addData or replaceData shifts the
		// items.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (mContext == null) {
			mContext = parent.getContext();
		}
		CommonViewHolder commonViewHolder = CommonViewHolder.getCommonViewHolder(convertView, mContext, R.layout.grid_item);
		
		iv = commonViewHolder.getView(R.id.grid_item_iv, RecyclerImageView.class);
		TextView gridContent = commonViewHolder.getView(R.id.grid_item_content, TextView.class);
		TextView nowPrice = commonViewHolder.getView(R.id.grid_newprice, TextView.class);
		TextView oldPrice = commonViewHolder.getView(R.id.grid_oldprice, TextView.class);
		// OR-ing the flag keeps the paint's other flags, and repeating it on a recycled cell that
		// already has the flag changes nothing.
		oldPrice.getPaint().setFlags(oldPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		setImage(mGoods.get(position).getGoodsThumb(),iv);
		setText(mGoods.get(position).getGoodsName(),gridContent);
		setText(String.valueOf(mGoods.get(position).getShopPrice()),nowPrice);
		setText(String.valueOf(mGoods.get(position).getMarketPrice()),oldPrice);
		// Copied to a final local so the anonymous listener can capture it. Each reuse replaces
		// the listener, so a tap reports the position the cell currently shows.
		final int itemPosition = position;
		iv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// There is no null check, so setOnGridItemClickListener must be called before any
				// thumbnail is tapped.
				mOnGridItemClickListener.onResponse(itemPosition);				
			}
		});
		
		return commonViewHolder.convertView;
	}

	private void setImage(final String imgUrl, final ImageView mImageView) {
		CommentUtil.runOnUIThread(new Runnable() {

			@Override
			public void run() {
				Picasso.with(mContext).load(imgUrl)
						.config(Bitmap.Config.RGB_565).fit().centerCrop().into(mImageView);
				System.gc();
			}
		});

	}
	
	private void setText(final String content,final TextView mTextView) {
		CommentUtil.runOnUIThread(new Runnable() {

			@Override
			public void run() {
				mTextView.setText(content);

			}
		});
	}

	public interface OnGridItemClickListener{
		void onResponse(int position);
	}
	
	public void  setOnGridItemClickListener(OnGridItemClickListener listener){
		mOnGridItemClickListener=listener;
	}
}
