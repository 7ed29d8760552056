package com.garravex.haiwaiu.splashui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose pages move with a parallax overlay, as its Mode says.
 */
public class ParallaxViewPager extends ViewPager {

	/** How much of the page's own movement a page that is overlaid keeps. */
	private static final float OVERLAID_SPEED = 0.5f;

	private Mode mode;

	public ParallaxViewPager(Context context) {
		this(context, null);
	}

	public ParallaxViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMode(Mode mode) {
		this.mode = mode;
		setPageTransformer(false, new PageTransformer() {
			@Override
			public void transformPage(View page, float position) {
				if (ParallaxViewPager.this.mode == Mode.RIGHT_OVERLAY && position < 0 && position > -1) {
					// The leaving page lags behind, so the next page, drawn above it, covers it.
					page.setTranslationX(-position * page.getWidth() * (1 - OVERLAID_SPEED));
				} else {
					page.setTranslationX(0);
				}
			}
		});
	}
}
