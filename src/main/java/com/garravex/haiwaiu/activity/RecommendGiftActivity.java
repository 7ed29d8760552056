/*
 * Shows a screen with a title header and a web view. On create, the layout is bound, the header's
 * back action closes the screen with a slide animation, and the web view loads a page whose
 * address ends with the userId stored in SPUtils.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.utils.SPUtils;

public class RecommendGiftActivity extends Activity {

	@Bind(R.id.header)
	BackAndTitleHeader header;
	
	@Bind(R.id.activity_recommend_wv)
	WebView activity_recommend_wv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_gift);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		header.setTitle("推荐有礼");
		header.setBackClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
		// The stored userId is appended as the last path segment, so the page requested differs
		// for each stored id.
		String url = "http://api.shop.example/share/index/userid/"+SPUtils.getString(this, "userId");
		activity_recommend_wv.loadUrl(url);
	}
	
	
	
}
