/*
 * Draws the 26 letters in equal cells down the view's height and maps each touch's y to a cell.
 * touchedIndex remembers the last cell reported, so the listener hears a letter only when the
 * finger enters a new cell, and it is cleared when the gesture ends.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * A column of the letters A to Z. While a finger touches it, the listener hears each letter the
 * finger comes onto.
 */
public class QuickIndexBar extends View {

	private static final String[] LETTERS = new String[26];

	static {
		for (int i = 0; i < LETTERS.length; i++) {
			LETTERS[i] = String.valueOf((char) ('A' + i));
		}
	}

	public interface OnTouchLetterListener {
		void onTouchLetter(String letter);
	}

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnTouchLetterListener onTouchLetterListener;
	private int touchedIndex = -1;

	public QuickIndexBar(Context context) {
		this(context, null);
	}

	public QuickIndexBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public QuickIndexBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint.setColor(Color.DKGRAY);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
				getResources().getDisplayMetrics()));
	}

	public void setOnTouchLetterListener(OnTouchLetterListener onTouchLetterListener) {
		this.onTouchLetterListener = onTouchLetterListener;
	}

	private float cellHeight() {
		return (float) getHeight() / LETTERS.length;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cell = cellHeight();
		for (int i = 0; i < LETTERS.length; i++) {
			// Centres the text in cell i: ascent is negative, so subtracting half of ascent plus
			// descent puts the baseline just below the cell's middle.
			float y = cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
			canvas.drawText(LETTERS[i], getWidth() / 2f, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_MOVE:
				// Example: on a 520 pixel tall bar each cell is 20 pixels, so y 65 gives index 3,
				// the letter D; a finger below the bar gives 26 or more and is ignored.
				int index = (int) (event.getY() / cellHeight());
				if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
					touchedIndex = index;
					if (onTouchLetterListener != null) {
						onTouchLetterListener.onTouchLetter(LETTERS[index]);
					}
				}
				break;
			default:
				// Any other action, UP and CANCEL included, clears touchedIndex, so the next touch
				// reports its letter even if it is the same one.
				touchedIndex = -1;
				break;
		}
		return true;
	}
}
