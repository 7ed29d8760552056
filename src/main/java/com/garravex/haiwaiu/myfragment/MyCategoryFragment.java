/*
 * Shows a category screen whose two-button radio header switches between a hot-goods panel and a
 * brand panel. onViewCreated calls init. init selects the goods tab, fills both panels through
 * model classes, and wires the two "more" links to other activities. Tab changes are handled by
 * onCheckedChanged, which works from the checked button's position in the group. initdata posts a
 * form to the brand URL and only logs the reply.
 */
package com.garravex.haiwaiu.myfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.activity.BrandNameListActivity;
import com.garravex.haiwaiu.activity.CategoryGoodsActivity;
import com.garravex.haiwaiu.activity.SearchForActivity;
import com.garravex.haiwaiu.mymodle.MyCategoryBrnadModle;
import com.garravex.haiwaiu.mymodle.MyCategoryHotModle;
import com.garravex.haiwaiu.utils.OkHttpManager;
import com.garravex.haiwaiu.utils.HttpConstant;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class MyCategoryFragment extends MyBaseFragment implements RadioGroup.OnCheckedChangeListener {
	/**
	 * These fields are dereferenced in init without null checks, so they must already be bound
	 * when onViewCreated runs.
	 */
	@Bind(R.id.category_header_rg)                 RadioGroup headerRg;
	@Bind(R.id.category_goods_continaer)           LinearLayout    goodsContainer;
	@Bind(R.id.category_brand_ll)                  RelativeLayout  brandContainer;
	@Bind(R.id.category_brand_sv_container)        LinearLayout    brandSvSontainer;
	@Bind(R.id.category_barnd_more)                TextView        brandMore;
	@Bind(R.id.category_goods_more)                TextView        goodsMore;

	@Override
	public View creatView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_category, null);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after super.onViewCreated, so the base class has finished its own setup before the
		// views are used.
		init();
	}
	private void initdata(){
		OkHttpClient mOkHttpClient = OkHttpManager.getInstance();
		// Sends the form fields client=android and appVersion=1.0.
		RequestBody formBody= new FormEncodingBuilder().add("client","android" ).add("appVersion","1.0" ).build();
		Request request = new Request.Builder().url(HttpConstant.catrgoryBrandUrl).post(formBody).build();
Callback callback=new Callback() {
	@Override
	public void onResponse(Response response) throws IOException {
		// The callback runs on OkHttp's background thread, so the body is only read and logged
		// here, and no views are touched. The body string can be read only once.
		if (response.isSuccessful()){
			String json=response.body().string();
			Log.i("9996-----",json);
		}
	}
	@Override
	public void onFailure(Request request, IOException e) {
// On a network failure, logs the request and the exception together in one line.
Log.i("999",""+request+e);
	}
};
		mOkHttpClient.newCall(request).enqueue(callback);
	}

	/**
	 * initVisible checks the goods tab before registering the listener, so that first selection
	 * does not call onCheckedChanged. The starting visibility of the panels therefore comes from
	 * the layout.
	 */
	private void init() {
		initVisible();
		initHorizontal();
		initCateGoryBrand();
		initGoodsMore();
		initBrandMore();
	}

	private void initGoodsMore() {
		goodsMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, CategoryGoodsActivity.class);
				startActivity(intent);
				// Called right after startActivity so the new screen slides in from the left
				// instead of using the default transition.
				getActivity().overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right );
			}
		});
	}

	private void initBrandMore() {
		brandMore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent =new Intent(getActivity(),BrandNameListActivity.class);
				startActivity(intent);
			}
		});
	}

	private void initCateGoryBrand() {
		// Clearing first means that running init again replaces the brand views instead of adding
		// a second copy.
		brandSvSontainer.removeAllViews();
		MyCategoryBrnadModle myCategoryBrnadModle = new MyCategoryBrnadModle();
		myCategoryBrnadModle.setCategoryBrand(mContext, brandSvSontainer);
	}

	private void initHorizontal() {
		// Cleared for the same reason before MyCategoryHotModle adds its hot-goods views.
		goodsContainer.removeAllViews();
		MyCategoryHotModle myCategoryHotModle = new MyCategoryHotModle();

		myCategoryHotModle.setCategory(mContext, goodsContainer);
		// The tapped keyword is passed to SearchForActivity under the extra key "seachWords".
		myCategoryHotModle.setOnCategoryItemWordClickListener(new MyCategoryHotModle.OnCategoryItemWordClickListener() {
			@Override
			public void onResponse(String keyName) {
				Intent intent = new Intent(mContext, SearchForActivity.class);
				intent.putExtra("seachWords", keyName);
				getActivity().startActivity(intent);
				getActivity().overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			}
		});
	}


	private void initVisible() {
		headerRg.check(R.id.category_header_rg_goods);
		headerRg.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Maps the checked id to its position among the group's children: 0 shows goods and 1
		// shows brands. INVISIBLE keeps the hidden panel's space in the layout. A cleared
		// selection (id -1) or an id that is not a direct child gives index -1, and the visibility
		// stays as it was.
		switch (group.indexOfChild(group.findViewById(checkedId))) {
			case 0:
				goodsContainer.setVisibility(View.VISIBLE);
				brandContainer.setVisibility(View.INVISIBLE);
				break;
			case 1:
				goodsContainer.setVisibility(View.INVISIBLE);
				brandContainer.setVisibility(View.VISIBLE);
				break;
		}
	}
}
