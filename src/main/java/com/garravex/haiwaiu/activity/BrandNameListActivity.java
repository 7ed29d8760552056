/*
 * Lists brand names from a POST request in sorted order, with a letter header at the start of each
 * group, and lets a side letter bar jump to the first name with the touched letter. onCreate binds
 * the views, then init sends the request and wires the letter bar and back button. The response
 * fills and sorts brandNames and only then attaches the adapter. A letter touch shows that letter
 * in tv_show_letter and hides it again through a task posted on the main handler.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Brand;
import com.garravex.haiwaiu.mybean.BrandList;
import com.garravex.haiwaiu.myui.QuickIndexBar;
import com.garravex.haiwaiu.utils.CommentUtil;
import com.garravex.haiwaiu.utils.CommonViewHolder;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品牌列表
 * 
 */
public class BrandNameListActivity extends Activity {

	// 返回
	@Bind(R.id.back)
	TextView back;
	// 品牌列表
	@Bind(R.id.brand_listview)
	ListView brandList;
	// 字母表
	@Bind(R.id.brand_qib)
	QuickIndexBar brand_qib;
	// 显示字母
	@Bind(R.id.tv_show_letter)
	TextView tv_show_letter;

	private Context mContext;
	/**
	 * Filled only by the response and read by position in the adapter, the letter lookup and the
	 * item click, so all three depend on its sorted order.
	 */
	private List<String> brandNames;

	/**
	 * 按字符串自然顺序排序
	 */
	private Comparator<String> mComparator = new Comparator<String>() {
		@Override
		public int compare(String lhs, String rhs) {
			// compareTo orders by UTF-16 char values, so every uppercase letter comes before any
			// lowercase one: "Zara" sorts ahead of "adidas".
			return lhs.compareTo(rhs);
		}
	};

	private BaseAdapter brandListAdapter = new BaseAdapter() {

		@Override
		public long getItemId(int position) {
			// Every row reports id 0; the item click uses position instead.
			return 0;
		}

		@Override
		public String getItem(int position) {
			return brandNames.get(position);
		}

		@Override
		public int getCount() {
			return brandNames == null ? 0 : brandNames.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			CommonViewHolder mViewHolder = CommonViewHolder
					.getCommonViewHolder(convertView, mContext,
							R.layout.brandlist_item);
			
			// Alpha runs from 0 to 255, so 120 leaves the row background a little under half
			// opaque.
			mViewHolder.convertView.getBackground().setAlpha(120);

			TextView brandListTextGroup = mViewHolder.getView(
					R.id.brandlis_iten_group, TextView.class);

			TextView brandListText = mViewHolder.getView(
					R.id.brandlist_item_tv, TextView.class);

			brandListTextGroup.setTag("123");

			String brandName = brandNames.get(position);

			brandListText.setText(brandName);

			// The header letter is the name's first char; an empty name makes charAt throw here.
			String currentString = "" + brandName.charAt(0);

			// A header shows on the first row and wherever the first char changes: for "Apple",
			// "Avon", "Bose", rows 0 and 2 show "A" and "B" and row 1 hides its header. Both
			// branches set visibility, so the result does not depend on the row view's earlier
			// state.
			if (position == 0) {
				brandListTextGroup.setVisibility(View.VISIBLE);
				brandListTextGroup.setText(currentString);
			} else {
				String preBrandName = brandNames.get(position - 1);
				String preString = "" + preBrandName.charAt(0);

				if (TextUtils.equals(currentString, preString)) {
					brandListTextGroup.setVisibility(View.GONE);
				} else {
					brandListTextGroup.setVisibility(View.VISIBLE);
					brandListTextGroup.setText(currentString);
				}
			}

			return mViewHolder.convertView;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_name_list);

		mContext = getApplicationContext();

		// Binding must follow setContentView so the ids exist, and must come before init, which
		// uses the fields.
		ButterKnife.bind(this);

		init();
	}

	private void init() {
		initData();
		initQuickBar();
		initBack();
	}

	private void initBack() {
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				System.gc();
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
	}

	private void initData() {
		// Until the response arrives the list is empty, so getCount is 0 and a letter touch
		// selects nothing.
		brandNames = new ArrayList<String>();

		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		OkHttpClientManager
				.doPostHttpAsyn(
						HttpConstant.brandListURL,
						new OkHttpClientManager.ResultCallback<BrandList>() {
							@Override
							public void onError(Request request, Exception e) {
								CommentUtil.showSafeToast(BrandNameListActivity.this, "亲，网络解析异常了，请稍后重试");
							}

							@Override
							public void onResponse(BrandList response) {
								// The full Brand list is kept so a clicked name can be mapped back
								// to its id.
								final List<Brand> brands = response.getData();
								for (Brand brand : response.getData()) {
									brandNames.add(brand.getBrandName());
								}

								// 按名称排序
								Collections.sort(brandNames, mComparator);
								// The adapter is attached only after the list is filled and
								// sorted, so the positions used by getView and the click refer to
								// the sorted names.
								brandList.setDividerHeight(0);
								brandList.setAdapter(brandListAdapter);
								brandListAdapter.notifyDataSetChanged();

								CommentUtil.runOnThread(new Runnable() {

									@Override
									public void run() {
										brandList
												.setOnItemClickListener(new AdapterView.OnItemClickListener() {
													@Override
													public void onItemClick(
															AdapterView<?> parent,
															View view,
															int position,
															long id) {

														// Each brand whose name equals the clicked name
														// starts a detail screen, passing its id as a string
														// under "brindId".
														for (Brand brand : brands) {
															if (brand
																	.getBrandName()
																	.equals(brandNames
																			.get(position))) {
																Intent intent = new Intent(
																		mContext,
																		BrandDetailActivity.class);
																intent.putExtra(
																		"brindId",
																		String.valueOf(brand
																				.getBrandId()));
																startActivity(intent);
															}
														}
													}
												});
									}
								});
							}
						}, map);
	}

	/**
	 * 快速索引条初始化
	 */
	private void initQuickBar() {
		brand_qib
				.setOnTouchLetterListener(new QuickIndexBar.OnTouchLetterListener() {
					// The pending hide task is removed before a new one is posted, so repeated
					// touches keep the letter shown until 2000 ms after the last touch.
					@Override
					public void onTouchLetter(String letter) {
						// 显示字母提示
						tv_show_letter.setVisibility(View.VISIBLE);
						// 设置当前选中的字母
						tv_show_letter.setText(letter);

						// 移除待执行的隐藏任务
						CommentUtil.getMainHandler().removeCallbacks(
								mHideOrShowTextViewTask);
						// 延迟隐藏字母提示
						CommentUtil.getMainHandler().postDelayed(
								mHideOrShowTextViewTask, 2000);

						// 根据手指触摸的字母,设置listView的选中位置
						selectListViewPositionByTouch(letter);
					}
				});
	}

	/**
	 * 根据字母的位置,来设置显示列表的位置
	 * 
	 * @param letter
	 */
	protected void selectListViewPositionByTouch(String letter) {
		// Scans from the top and selects the first name whose first char equals the letter. The
		// match is case-sensitive, and a letter with no match leaves the list where it is.
		int count = brandListAdapter.getCount();
		for (int i = 0; i < count; i++) {
			String s = "" + brandNames.get(i).charAt(0);
			if (TextUtils.equals(letter, s)) {
				brandList.setSelection(i);
				break;
			}
		}
	}

	/**
	 * 隐藏或显示TextView的任务
	 */
	private Runnable mHideOrShowTextViewTask = new Runnable() {

		// INVISIBLE keeps the hint's layout space, unlike GONE.
		@Override
		public void run() {
			// 只隐藏,不显示
			tv_show_letter.setVisibility(View.INVISIBLE);
		}
	};

	/**
	 * Back is consumed (returns true) after finishing with the slide animation; every other key
	 * gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			finish();
			this.overridePendingTransition(android.R.anim.slide_in_left,
					android.R.anim.slide_out_right);
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
		finish();
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

}
