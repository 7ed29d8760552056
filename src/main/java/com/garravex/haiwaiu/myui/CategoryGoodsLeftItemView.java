/*
 * Displays a text label with a coin image beside it that callers can show or hide. The
 * constructors chain to init, which inflates the layout without a parent, adds it as the only
 * child and lets ButterKnife fill the two fields.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class CategoryGoodsLeftItemView extends RelativeLayout {


    @Bind(R.id.left_content)
    TextView left_content;
    @Bind(R.id.category_goods_left_coin)
    RecyclerImageView category_goods_left_coin;


    public CategoryGoodsLeftItemView(Context context) {
        this(context, null);
    }

    public CategoryGoodsLeftItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CategoryGoodsLeftItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.category_goods_left_item, null);
        addView(inflate);
        ButterKnife.bind(this, inflate);
    }

    public void setContentText(String content) {
        left_content.setText(content);
    }

    public void setCoinVisible() {
        category_goods_left_coin.setVisibility(VISIBLE);
    }

    /**
     * INVISIBLE keeps the image's space, so the label does not shift when the coin is hidden.
     */
    public void setCoinInVisible() {
        category_goods_left_coin.setVisibility(INVISIBLE);
    }
}
