/*
 * Shows a two-pane category browser: the left pane lists hot categories fetched from
 * categoryHotUrl, and the right pane shows sub-categories of one category fetched from
 * categorySubUrl. onCreate binds the views, then init sets up the header, loads the first hot
 * category's sub-categories into the right pane, and separately loads the left list. Tapping a
 * left entry marks it, clears the right pane and refills it for that category. Tapping any
 * sub-category text opens SearchForActivity with its name. Both loading paths append to the same
 * right container.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.Category;
import com.garravex.haiwaiu.mybean.CategoryList;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.myui.CategoryGoodsLeftItemView;
import com.garravex.haiwaiu.myui.CategoryGoodsRightItemView;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryGoodsActivity extends BaseActivity {
	@Bind(R.id.avtivity_category_goods_header)
	BackAndTitleHeader avtivity_category_goods_header;
	@Bind(R.id.activity_category_goods_left_container)
	LinearLayout activity_category_goods_left_container;
	@Bind(R.id.activity_category_goods_right_container)
	LinearLayout activity_category_goods_right_container;

	/**
	 * Application context used to construct every dynamically added item and text view.
	 */
	private Context mContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_category_goods);
		// Binding must follow setContentView, because the binder looks views up in the inflated
		// layout, and must precede init, which uses the bound header and containers.
		ButterKnife.bind(this);
		mContext = getApplicationContext();
		init();
	}

	private void init() {
		// The two loads that follow are asynchronous, so which response arrives first depends on
		// the network, not on call order.
		initBack();
		initDedult();
		initLeftAndRight();
	}

	private void initDedult() {
		// Base parameters sent with every request; sub-category lookups add categoryId.
		Map<String, String> map = new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.categoryHotUrl,
				new OkHttpClientManager.ResultCallback<CategoryList>() {
					// Failures are ignored, leaving the right pane empty.
					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(CategoryList response) {
						// Only the first hot category seeds the default right pane; its catId is
						// sent as text, e.g. 12 becomes "12".
						final Category firstCat = response.getData().get(0);
						Map<String, String> mmap = new HashMap<String, String>();
						mmap.put("client", "android");
						mmap.put("appVersion", "1.0");
						mmap.put("categoryId", firstCat.getCatId() + "");
						OkHttpClientManager.doPostHttpAsyn(HttpConstant.categorySubUrl,
								new OkHttpClientManager.ResultCallback<CategoryList>() {

									@Override
									public void onError(Request request, Exception e) {

									}

									@Override
									public void onResponse(CategoryList response) {
										// Each second-level category becomes one titled block, and
										// each of its own sub-categories becomes a clickable text
										// inside that block.
										for (Category c : response.getData()) {
											CategoryGoodsRightItemView categoryGoodsRightItemView = new CategoryGoodsRightItemView(mContext);
											categoryGoodsRightItemView.setRightTitle(c.getCatName());;
											for (final Category category : c.getSubCategoryList()) {
												TextView tv = new TextView(mContext);
												// getDimension already returns pixels, so the size
												// is applied with COMPLEX_UNIT_PX to avoid scaling
												// it twice; the int cast truncates the width to
												// whole pixels.
												tv.setLayoutParams(new LinearLayout.LayoutParams((int) (getResources().getDimension(R.dimen.x120)), LinearLayout.LayoutParams.WRAP_CONTENT));
												tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
												tv.setTextColor(Color.parseColor("#666666"));
												tv.setText(category.getCatName());
												tv.setSingleLine();
												// Together with setSingleLine, a long name is cut
												// with an ellipsis at its end.
												tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
												// These padding values are raw pixels, not dimension
												// resources.
												tv.setPadding(0, 10, 10, 0);
												categoryGoodsRightItemView.addRightView(tv);
												tv.setOnClickListener(new View.OnClickListener() {
													@Override
													public void onClick(View v) {
														Intent intent = new Intent(CategoryGoodsActivity.this, SearchForActivity.class);
														// The captured sub-category's name becomes the
														// search term under the extra key seachWords.
														intent.putExtra("seachWords",category.getCatName());
														startActivity(intent);
														// Called right after startActivity so the slide
														// animations apply to this transition.
														overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
													}
												});
											}
											// Blocks are appended in the order the response lists
											// them.
											activity_category_goods_right_container.addView(categoryGoodsRightItemView);
										}

									}
								}, mmap);
					}
				}, map);
	}

	private void initLeftAndRight() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		OkHttpClientManager.doPostHttpAsyn(HttpConstant.categoryHotUrl,
				new OkHttpClientManager.ResultCallback<CategoryList>() {
					@Override
					public void onError(Request request, Exception e) {

					}

					@Override
					public void onResponse(CategoryList response) {
						// Collects every left item built from this response so a click can reset
						// the marker on all the others.
						final List<CategoryGoodsLeftItemView> views = new ArrayList<CategoryGoodsLeftItemView>();
						for (final Category category : response.getData()) {
							CategoryGoodsLeftItemView categoryGoodsLeftItemView = new CategoryGoodsLeftItemView(mContext);
							views.add(categoryGoodsLeftItemView);
							categoryGoodsLeftItemView.setContentText(category.getCatName());
							activity_category_goods_left_container.addView(categoryGoodsLeftItemView);
							categoryGoodsLeftItemView.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {

									// View does not override equals, so this matches only the
									// clicked item itself; exactly that item ends with its marker
									// visible.
									for (CategoryGoodsLeftItemView view : views) {
										if (v.equals(view)) {
											Log.i("990", "v.getTag():" + v.getTag());
											view.setCoinVisible();
										} else {
											Log.i("990", "view.getTag():" + view.getTag());
											view.setCoinInVisible();
										}
									}

									// The pane is emptied before the request, so each click
									// replaces the list instead of adding to it, and the pane
									// stays empty while the request is pending.
									activity_category_goods_right_container.removeAllViews();
									Map<String, String> mmap = new HashMap<String, String>();
									mmap.put("client", "android");
									mmap.put("appVersion", "1.0");
									// Uses this item's captured category, not the first hot
									// category used by initDedult.
									mmap.put("categoryId", category.getCatId() + "");
									OkHttpClientManager.doPostHttpAsyn(HttpConstant.categorySubUrl,
											new OkHttpClientManager.ResultCallback<CategoryList>() {

												@Override
												public void onError(Request request, Exception e) {

												}

												@Override
												public void onResponse(CategoryList response) {
													// Renders the blocks exactly as the default load in
													// initDedult does, with the same click behaviour.
													for (Category c : response.getData()) {
														CategoryGoodsRightItemView categoryGoodsRightItemView = new CategoryGoodsRightItemView(mContext);
														categoryGoodsRightItemView.setRightTitle(c.getCatName());;
														for (final Category category : c.getSubCategoryList()) {
															TextView tv = new TextView(mContext);
															tv.setLayoutParams(new LinearLayout.LayoutParams((int) (getResources().getDimension(R.dimen.x120)), LinearLayout.LayoutParams.WRAP_CONTENT));
															tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.x12));
															tv.setTextColor(Color.parseColor("#666666"));
															tv.setText(category.getCatName());
															tv.setSingleLine();
															tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
															tv.setPadding(0, 10, 10, 0);
															categoryGoodsRightItemView.addRightView(tv);
															tv.setOnClickListener(new View.OnClickListener() {
																@Override
																public void onClick(View v) {
																	Intent intent = new Intent(CategoryGoodsActivity.this, SearchForActivity.class);
																	intent.putExtra("seachWords",category.getCatName());
																	startActivity(intent);
																	overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
																}
															});
														}
														activity_category_goods_right_container.addView(categoryGoodsRightItemView);
													}
												}
											}, mmap);
								}
							});
						}

					}
				}, map);
	}

	/**
	 * Posts the same sub-category request straight through the shared OkHttp client; it builds no
	 * views and only logs the raw JSON on success or the request and exception on failure.
	 */
	private void initdata(String id) {
		OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
		RequestBody requestBody = new FormEncodingBuilder().add("client", "android").add("appVersion", "1.0").add("categoryId", id).build();
		Request request = new Request.Builder().url(HttpConstant.categorySubUrl).post(requestBody)
				.build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {
			@Override
			public void onResponse(Response response) throws IOException {
				if (response.isSuccessful()) {
					String json = response.body().string();
					Log.i("99966", json);
				}
			}

			@Override
			public void onFailure(Request request, IOException e) {
				Log.i("999", request + "" + e);
			}

		});
	}

	/**
	 * 处理标题栏
	 */
	private void initBack() {
		avtivity_category_goods_header.setTitle("商品分类");
		avtivity_category_goods_header.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish comes first, and overridePendingTransition right after it makes the
				// closing slide apply to this exit.
				finish();
				overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

			}
		});
	}

}
