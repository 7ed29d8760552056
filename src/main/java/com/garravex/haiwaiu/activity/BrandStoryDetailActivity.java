/*
 * Shows one brand story: a titled header with a back button, a top image from the "brandStoryImg"
 * extra, the article HTML in a WebView, and one row per related goods item. onCreate binds the
 * views, then init sets up the header and image and posts a request for the article named by the
 * "articleId" extra. The response configures the WebView, wraps the article through getHtmlData
 * inside openWebView, and appends a row built by initBottomItem for each goods item. Each row
 * opens the order screen, which needs the stored login flag, or the goods details, and both close
 * this screen.
 */
package com.garravex.haiwaiu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.mybean.AppArtlicleDetail;
import com.garravex.haiwaiu.mybean.Goods;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.utils.OkHttpClientManager;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.SPUtils;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 品牌故事详情页
 * 
 */
public class BrandStoryDetailActivity extends BaseActivity {

	// 头部
	@Bind(R.id.brand_story_header)
	BackAndTitleHeader brand_story_header;
	// 滚动视图
	@Bind(R.id.activity_beand_story_sv)
	ScrollView activity_beand_story_sv;
	// 头部图片
	@Bind(R.id.brand_story_top)
	RecyclerImageView brand_story_top;
	// 品牌故事内容展示
	@Bind(R.id.brand_story_wv)
	WebView brand_story_wv;
	// 品牌相关几个商品
	@Bind(R.id.brand_story_bottom_goods)
	LinearLayout brand_story_bottom_goods;

	private Context mContext;
	// App Indexing API 客户端
	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_brand_story_detail);

		ButterKnife.bind(this);

		mContext = getApplicationContext();

		init();

		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();

	}

	private void init() {
		initHeader();
		initTopImg();
		initWebView();

	}

	private void initWebView() {

		// getStringExtra gives null when the extra is absent, and that null still goes into the
		// request map.
		String articleId = getIntent().getStringExtra("articleId");

		Map<String, String> map = new HashMap<>();
		map.put("client", "android");
		map.put("appVersion", "1.0");
		map.put("articleId", articleId);
		// userId is added only when SPUtils returns a stored value for it.
		if (SPUtils.getString(mContext, "userId") != null) {
			map.put("userId", SPUtils.getString(mContext, "userId"));
		}
		OkHttpClientManager
				.doPostHttpAsyn(
						HttpConstant.queryAppArticleDetailUrl,
						new OkHttpClientManager.ResultCallback<AppArtlicleDetail>() {
							@Override
							public void onError(Request request, Exception e) {
								Log.i("9998",e.toString());
							}

							@Override
							public void onResponse(AppArtlicleDetail response) {
								// Wide viewport and JavaScript are turned on, and a text zoom of
								// 50 shows text at half of the default 100 percent.
								WebSettings ws = brand_story_wv.getSettings();
								ws.setUseWideViewPort(true);
								ws.setJavaScriptEnabled(true);
								brand_story_wv.getSettings().setTextZoom(50);

								openWebView(response.getData().getArticleContent());

								// One row per goods item is appended below the article, in list
								// order.
								for (Goods goods : response.getData()
										.getGoodsList()) {
									brand_story_bottom_goods
											.addView(initBottomItem(goods));
								}

							}
						}, map);

	}

	private void initdata(String id) {
		OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
		// Same form fields as initWebView, but without userId.
		RequestBody requestBody = new FormEncodingBuilder()
				.add("client", "android").add("appVersion", "1.0")
				.add("articleId", id).build();
		Request request = new Request.Builder()
				.url(HttpConstant.queryAppArticleDetailUrl)
				.post(requestBody).build();
		mOkHttpClient.newCall(request).enqueue(new Callback() {

			@Override
			public void onResponse(Response response) throws IOException {

				// The body is read only for a 2xx status; string() consumes it, so it can be read
				// once.
				if (response.isSuccessful()) {
					String json = response.body().string();
					
					AppArtlicleDetail detail = null;
					Gson gson = new Gson();
					detail = gson.fromJson(json, AppArtlicleDetail.class);
				
				}
				
			}

			@Override
			public void onFailure(Request request, IOException e) {
			Log.i("999",""+request + e);
				
			}
		});

	}

	private void initTopImg() {
		// centerCrop fills the image view and trims whatever overflows.
		Glide.with(this).load(getIntent().getStringExtra("brandStoryImg"))
				.centerCrop().into(brand_story_top);
	}

	private void initHeader() {
		brand_story_header.setTitle("品牌故事");

		brand_story_header.setBackClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);

			}
		});
	}

	// webview加载数据
	public String getHtmlData(String bodyHTML) {
		// The viewport meta fixes the scale at 1.0 and blocks zooming, and the style caps images
		// at the page width, so an image wider than the view shrinks to fit it.
		String head = "<head>"
				+ "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no, minimum-scale=1.0, maximum-scale=1.0\"> "
				+ "<style>img{max-width:100% !important;}</style>" + "</head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}

	// 下方几个商品列表赋值
	private View initBottomItem(final Goods mGoods) {
		View itemView = LayoutInflater.from(mContext).inflate(
				R.layout.activity_brand_story_item, null);
		// getDimension converts y220 to pixels and the cast drops the fraction, giving every row
		// the same fixed height.
		itemView.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y220)));

		RecyclerImageView country = (RecyclerImageView) itemView
				.findViewById(R.id.brand_story_item_country);
		RecyclerImageView goodsImg = (RecyclerImageView) itemView
				.findViewById(R.id.brand_story_item_goods_img);
		TextView goodsName = (TextView) itemView.findViewById(R.id.good_text);
		TextView goodsPrice = (TextView) itemView.findViewById(R.id.shop_price);
		TextView buyNow = (TextView) itemView
				.findViewById(R.id.brand_story_item_buy);

		Glide.with(this).load(mGoods.getCountryIcon()).centerCrop()
				.into(country);
		Glide.with(this).load(mGoods.getGoodsThumb()).centerCrop()
				.into(goodsImg);

		goodsName.setText(mGoods.getGoodsName());
		// The price is shown as returned, after a yen sign and a space.
		goodsPrice.setText("¥ " + mGoods.getShopPrice());

		buyNow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// When the stored login flag is false, only a toast appears. Otherwise the order
				// screen opens for one unit with isFromCart "0", and this screen closes.
				if (!SPUtils.getBoolean(mContext, "isLogin")) {
					Toast.makeText(mContext, "请先登录后再购买!", Toast.LENGTH_SHORT).show();
				} else {
					Intent intent = new Intent(BrandStoryDetailActivity.this,
							OrderSubmitActivity.class);
					intent.putExtra("goodsId",
							String.valueOf(mGoods.getGoodsId()));
					intent.putExtra("goodsNum", "1");
					intent.putExtra("isFromCart", "0");
					startActivity(intent);
					finish();
					overridePendingTransition(android.R.anim.slide_in_left,
							android.R.anim.slide_out_right);
				}

			}
		});

		// A tap on the goods image opens its details and also closes this screen.
		goodsImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(BrandStoryDetailActivity.this,
						GoodsDetailsActivity.class);
				intent.putExtra("goodsId", String.valueOf(mGoods.getGoodsId()));
				startActivity(intent);
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});

		return itemView;
	}

	private void openWebView(String articleContent) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			brand_story_wv.getSettings().setLayoutAlgorithm(
					WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
		}
		brand_story_wv.getSettings().setLayoutAlgorithm(
				WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// With a null base URL the page loads as about:blank, so only absolute URLs in the article
		// resolve.
		brand_story_wv.loadDataWithBaseURL(null, getHtmlData(articleContent),
				"text/html", "utf-8", null);

	}

}
