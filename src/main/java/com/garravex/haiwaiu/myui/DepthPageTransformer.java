package com.garravex.haiwaiu.myui;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.8f;
	private static final float MIN_ALPHA = 0.5f;

	/**
	 * setAlpha and setScaleY need API 11, hence the target annotation.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@SuppressLint("NewApi")
	public void transformPage(View view, float position) {
		// Pages beyond one width on either side stay clamped at the minimum alpha and scale. Only
		// Y is scaled, never X.
		if (position < -1f) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			view.setAlpha(MIN_ALPHA);
			view.setScaleY(MIN_SCALE);

		} else if (position == 0) { // [0]
			// This page is centered.
			view.setAlpha(1f);
			view.setScaleY(1f);

		} else if (position <= 1f) { // [-1,1]
			// Fade the page out.
			float alphaFactor = MIN_ALPHA
					+ (1 - MIN_ALPHA) * (1 - Math.abs(position));
			// Linear between the minimum at |position| = 1 and full size at 0. At position 0.5,
			// alpha is 0.5 + 0.5 × 0.5 = 0.75 and scale is 0.8 + 0.2 × 0.5 = 0.9.
			float scaleYFactor = MIN_SCALE + (1 - MIN_SCALE)
					* (1 - Math.abs(position));

			view.setAlpha(alphaFactor);
			view.setScaleY(scaleYFactor);
		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			view.setAlpha(MIN_ALPHA);
			view.setScaleY(MIN_SCALE);
		}
	}
}
