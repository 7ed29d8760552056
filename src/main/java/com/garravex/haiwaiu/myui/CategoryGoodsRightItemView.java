/*
 * Shows a titled section whose body is a GridLayout that callers fill one view at a time. The
 * constructor chain inflates the layout without a parent, adds it as the only child and binds it
 * with ButterKnife, so setRightTitle and addRightView work as soon as construction returns.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class CategoryGoodsRightItemView extends LinearLayout {

    @Bind(R.id.category_goods_right_title)
    TextView category_goods_right_title;
    @Bind(R.id.category_goods_right_gl)
    GridLayout category_goods_right_gl;

    public CategoryGoodsRightItemView(Context context) {
        this(context, null);
    }

    public CategoryGoodsRightItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryGoodsRightItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.category_goods_right_item, null);
        addView(inflate);
        ButterKnife.bind(this, inflate);

    }

    public void setRightTitle(String title) {
        category_goods_right_title.setText(title);
    }

    /**
     * Each call appends one more child to the grid; nothing in this class removes earlier ones.
     */
    public void addRightView(View view) {
        category_goods_right_gl.addView(view);
    }
}
