package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that the screens load their pictures into with Glide or Picasso.
 */
public class RecyclerImageView extends ImageView {

	public RecyclerImageView(Context context) {
		this(context, null);
	}

	public RecyclerImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RecyclerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}
