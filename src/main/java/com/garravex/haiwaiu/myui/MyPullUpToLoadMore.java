package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Two pages stacked, each as high as this view: pulling up past the end of the first page shows
 * the second, pulling down past the top of the second goes back. A drag of less than a sixth of
 * the height springs back.
 */
public class MyPullUpToLoadMore extends ViewGroup {

	private final int touchSlop;
	private int page;
	private float downX;
	private float downY;

	public MyPullUpToLoadMore(Context context) {
		this(context, null);
	}

	public MyPullUpToLoadMore(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyPullUpToLoadMore(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Back to the top of the first page. */
	public void moveToTop() {
		page = 0;
		scrollTo(0, 0);
		getChildAt(0).scrollTo(0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		int height = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(width, height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
		}
		scrollTo(0, page * height);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				return false;
			case MotionEvent.ACTION_MOVE:
				float dy = ev.getY() - downY;
				if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(ev.getX() - downX)) {
					return false;
				}
				View current = getChildAt(page);
				float x = ev.getX();
				float y = ev.getY() - current.getTop() + getScrollY();
				return page == 0 ? dy < 0 && !canScroll(current, 1, x, y)
						: dy > 0 && !canScroll(current, -1, x, y);
			default:
				return false;
		}
	}

	/**
	 * Whether the view, or a view inside it under the point (in the view's own coordinates), can
	 * still scroll in the direction (1 down the content, -1 back up).
	 */
	private static boolean canScroll(View view, int direction, float x, float y) {
		if (view.canScrollVertically(direction)) {
			return true;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				float childX = x + group.getScrollX() - child.getLeft();
				float childY = y + group.getScrollY() - child.getTop();
				if (child.getVisibility() == VISIBLE && childX >= 0 && childY >= 0 && childX < child.getWidth()
						&& childY < child.getHeight() && canScroll(child, direction, childX, childY)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int height = getHeight();
		float dy = ev.getY() - downY;
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_MOVE:
				scrollTo(0, (int) Math.max(0, Math.min(height, page * height - dy)));
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (page == 0 && -dy > height / 6f) {
					page = 1;
				} else if (page == 1 && dy > height / 6f) {
					page = 0;
				}
				scrollTo(0, page * height);
				return true;
			default:
				return true;
		}
	}
}
