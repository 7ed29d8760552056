package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The home page's picture carousel pager; the scrolling and pulling views around it take only
 * vertical drags, so sideways swipes reach it.
 */
public class HomePageViewPage extends ViewPager {

	public HomePageViewPage(Context context) {
		super(context);
	}

	public HomePageViewPage(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
