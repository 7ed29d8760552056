/*
 * A LinearLayout that also sorts the children added through addZyView or addXhView into two
 * separate lists, each with its own running count. Each add or remove method changes the layout,
 * the matching list and the matching counter together. Views added with plain addView join neither
 * group.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 分别记录两组子view及其数量的LinearLayout
 *
 */
public class MyLinearLayout extends LinearLayout {

	List<View> zyViews = new ArrayList<View>();
	List<View> xhViews = new ArrayList<View>();
	
	/**
	 * These counters move only with addZyView/removeZyView and addXhView/removeXhView, so they are
	 * kept apart from the list sizes. clear and the setters leave them untouched.
	 */
	int zyViewsCount=0;
	int xhViewsCount=0;
	
	public MyLinearLayout(Context context) {
		this(context, null);
	}

	public MyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	/**
	 * Empties only the two lists. The views stay attached to the layout and both counters keep
	 * their values.
	 */
	public void clear() {
		zyViews.clear();
		xhViews.clear();
	}

	public void addZyView(View view) {
		addView(view);
		zyViews.add(view);
		zyViewsCount++;
	}
	
	public void removeXhView(View view) {
		removeView(view);
		xhViews.remove(view);
		xhViewsCount--;
	}
	
	public void addXhView(View view) {
		addView(view);
		xhViews.add(view);
		xhViewsCount++;
	}
	
	public void removeZyView(View view) {
		removeView(view);
		zyViews.remove(view);
		zyViewsCount--;
	}
	
	public int getZyViewsCount() {
		return zyViewsCount;
	}
	
	public int getXhViewsCount() {
		return xhViewsCount;
	}          
	
	public List<View> getXhViews() {
		return xhViews;
	}

	public void setXhViews(List<View> xhViews) {
		this.xhViews = xhViews;
	}
	
	public List<View> getZyViews() {
		return zyViews;
	}

	/**
	 * Replaces the list reference outright, so later adds and removes go to the caller's list and
	 * the counter is not recomputed from it.
	 */
	public void setZyViews(List<View> zyViews) {
		this.zyViews = zyViews;
	}
	
}
