/*
 * Turns vertical drags over its content into an offset and lays the head, content and foot out at
 * that offset. onInterceptTouchEvent decides when a drag becomes a pull, onTouchEvent moves
 * pullDownY or pullUpY, and release starts a refresh or load through the listener or lets the
 * offset fall back. onLayout reads both offsets, so each change to them is followed by
 * requestLayout. The content is taken in onFinishInflate, which must come before measuring, since
 * onMeasure and onLayout use it.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Wraps one scrolling content view that implements Pullable. Pulling the content down past the
 * head's height and letting go asks the listener to refresh; pulling it up past the foot's height
 * asks it to load more. The head or foot stays out until refreshFinish or loadmoreFinish. Only
 * vertical drags are taken, so sideways swipes reach the pagers inside.
 */
public class PullToRefreshLayout extends ViewGroup {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	/** The result callers pass to refreshFinish and loadmoreFinish when the work went well. */
	public static final int SUCCEED = 0;

	/** Drags move the content by this part of the finger's way. */
	private static final float RESISTANCE = 2f;
	/** How long the result stays shown before the head or foot goes back. */
	private static final long RESULT_MILLIS = 300;

	private final TextView headView;
	private final TextView footView;
	/**
	 * Serves both as the height the head and foot are measured to and as the pull, in pixels, that
	 * a release must reach to start a refresh or load; set from 60dp.
	 */
	private final int pullDistance;
	private final int touchSlop;
	private OnRefreshListener onRefreshListener;
	private View content;
	/**
	 * How far the content is moved down or up, in pixels; onLayout shifts all three children by
	 * the difference of the two.
	 */
	private float pullDownY;
	private float pullUpY;
	private float downX;
	private float downY;
	private float lastY;
	private boolean refreshing;
	private boolean loading;

	public PullToRefreshLayout(Context context) {
		this(context, null);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		pullDistance = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60,
				getResources().getDisplayMetrics());
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		headView = makeEdge(context, "下拉刷新");
		footView = makeEdge(context, "上拉加载更多");
	}

	private TextView makeEdge(Context context, String text) {
		TextView edge = new TextView(context);
		edge.setGravity(Gravity.CENTER);
		edge.setTextColor(Color.DKGRAY);
		edge.setText(text);
		return edge;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The inflated child is the content and must implement Pullable, as canPullDown and
		// canPullUp cast it; the head and foot are added after it.
		content = getChildAt(0);
		addView(headView);
		addView(footView);
	}

	public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	/** Ends a refresh: shows the result, then puts the head away. */
	public void refreshFinish(int refreshResult) {
		refreshing = false;
		headView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
		postDelayed(new Runnable() {
			@Override
			public void run() {
				pullDownY = 0;
				headView.setText("下拉刷新");
				requestLayout();
			}
		}, RESULT_MILLIS);
	}

	/** Ends a load: shows the result, then puts the foot away. */
	public void loadmoreFinish(int loadResult) {
		loading = false;
		footView.setText(loadResult == SUCCEED ? "加载成功" : "加载失败");
		postDelayed(new Runnable() {
			@Override
			public void run() {
				pullUpY = 0;
				footView.setText("上拉加载更多");
				requestLayout();
			}
		}, RESULT_MILLIS);
	}

	private boolean canPullDown() {
		// A pull down is refused while a load holds the foot out, and a pull up is refused while a
		// refresh holds the head out, so the two never show together.
		return !loading && ((Pullable) content).canPullDown();
	}

	private boolean canPullUp() {
		return !refreshing && ((Pullable) content).canPullUp();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = ev.getX();
				downY = ev.getY();
				lastY = downY;
				// While the head or foot is out, the gesture is taken from its down, so touches
				// move the held offset rather than reaching the content.
				return pullDownY > 0 || pullUpY > 0;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				// Example: with a slop of 16 pixels, a move of 20 down and 5 across is taken when
				// the content can pull down, while 20 down and 30 across goes to the content.
				// lastY restarts here, so the pull does not jump by the slop.
				if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
						&& (dy > 0 ? canPullDown() : canPullUp())) {
					lastY = ev.getY();
					return true;
				}
				return false;
			default:
				return false;
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return true;
			case MotionEvent.ACTION_MOVE:
				// Example: a 120 pixel drag moves the content 60 pixels, which reaches
				// pullDistance on a screen of density 1.
				float delta = (ev.getY() - lastY) / RESISTANCE;
				lastY = ev.getY();
				// An up pull in progress keeps this branch closed, so a drag that reverses shrinks
				// that pull to zero before a pull down can begin on a later move.
				if (pullUpY == 0 && (pullDownY > 0 || delta > 0 && canPullDown())) {
					pullDownY = Math.max(0, pullDownY + delta);
					if (!refreshing) {
						headView.setText(pullDownY >= pullDistance ? "释放立即刷新" : "下拉刷新");
					}
				} else if (pullUpY > 0 || delta < 0 && canPullUp()) {
					pullUpY = Math.max(0, pullUpY - delta);
					if (!loading) {
						footView.setText(pullUpY >= pullDistance ? "释放立即加载" : "上拉加载更多");
					}
				}
				requestLayout();
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				release();
				return true;
			default:
				return true;
		}
	}

	private void release() {
		if (pullDownY >= pullDistance && !refreshing) {
			refreshing = true;
			pullDownY = pullDistance;
			headView.setText("正在刷新...");
			if (onRefreshListener != null) {
				onRefreshListener.onRefresh(this);
			}
		} else if (pullUpY >= pullDistance && !loading) {
			loading = true;
			pullUpY = pullDistance;
			footView.setText("正在加载...");
			if (onRefreshListener != null) {
				onRefreshListener.onLoadMore(this);
			}
		} else {
			// Neither threshold was met: an offset held by a running refresh or load goes back to
			// pullDistance, and any other pull drops to zero.
			pullDownY = refreshing ? pullDistance : 0;
			pullUpY = loading ? pullDistance : 0;
		}
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
		content.measure(width, MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
		int edge = MeasureSpec.makeMeasureSpec(pullDistance, MeasureSpec.EXACTLY);
		headView.measure(width, edge);
		footView.measure(width, edge);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int offset = (int) (pullDownY - pullUpY);
		int width = r - l;
		int height = content.getMeasuredHeight();
		headView.layout(0, offset - pullDistance, width, offset);
		content.layout(0, offset, width, offset + height);
		footView.layout(0, offset + height, width, offset + height + pullDistance);
	}
}
