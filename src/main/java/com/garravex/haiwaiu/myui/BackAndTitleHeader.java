/*
 * A header bar that inflates its own layout into itself, binds the back and title text views, and
 * lets callers set the back click listener and the title text. Every constructor ends in the
 * three-argument one, so each path runs init exactly once.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class BackAndTitleHeader extends RelativeLayout {

    @Bind(R.id.back)
    TextView back;
    @Bind(R.id.title)
    TextView title;

    public BackAndTitleHeader(Context context) {
        this(context, null);
    }

    public BackAndTitleHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BackAndTitleHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context mContext) {
        // Inflates with this layout as the parent and attaches the children to it, so the bind
        // that follows can find back and title among this view's children.
        LayoutInflater.from(mContext).inflate(R.layout.back_and_header, this);
        ButterKnife.bind(this);
    }

    public void setBackClickListener(OnClickListener backListener) {
        back.setOnClickListener(backListener);
    }

    public void setTitle(String titleWords) {
        title.setText(titleWords);
    }
}
