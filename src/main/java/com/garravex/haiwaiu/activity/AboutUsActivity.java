/*
 * Shows a fixed remote page in a web view, with a back label that closes the screen. onCreate must
 * set the layout and run ButterKnife.bind before init, because init uses both bound fields.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class AboutUsActivity extends Activity {
	@Bind(R.id.activity_about_back)
	TextView activity_about_back;
	@Bind(R.id.about_us_wv)
	WebView about_us_wv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		ButterKnife.bind(this);
		init();
	}

	private void init() {
		about_us_wv.loadUrl("http://api.shop.example/about");
		initBack();
	}

	private void initBack() {
		activity_about_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.gc();
				// Calling overridePendingTransition right after finish replaces the default exit
				// animation with a slide to the right.
				finish();
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
			}
		});
	}
}
