/*
 * The back key finishes the activity with a slide transition and consumes the event, and every
 * other key goes to the default handling.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.view.KeyEvent;

public class BaseActivity extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			System.gc();
			finish();
			overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
