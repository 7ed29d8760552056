package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * A ViewPager whose neighbouring pages show at its sides: each page takes the middle part of the
 * width and the padding left and right stays drawn.
 */
public class GalleryViewPager extends ViewPager {

	public GalleryViewPager(Context context) {
		this(context, null);
	}

	public GalleryViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClipToPadding(false);
		setClipChildren(false);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		int side = w / 8;
		setPadding(side, getPaddingTop(), side, getPaddingBottom());
		super.onSizeChanged(w, h, oldw, oldh);
	}
}
