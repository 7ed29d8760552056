/*
 * Quantity stepper: a count text between a reduce button and an add button, kept in step with the
 * goodscount field. A tap moves the count by one within the range 1 to MAX_GOODS_COUNT and shows a
 * toast with the sign and the new value. setGoodMaxCount sets the upper bound, and setGoodscount
 * writes a value directly.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.utils.CommentUtil;

public class DetailsWindow extends LinearLayout implements View.OnClickListener {


    private TextView tv_reduce;
    private TextView tv_goodscount;
    private TextView tv_add;

    private int goodscount = 1;
    /**
     * Starts at 0, so add does nothing until setGoodMaxCount sets a bound above the current count.
     */
    private int MAX_GOODS_COUNT = 0;

    public DetailsWindow(Context context) {
        this(context, null);
    }

    public DetailsWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailsWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View inflate = LayoutInflater.from(context).inflate(R.layout.details_goods_getcount, null);


        tv_reduce = (TextView) inflate.findViewById(R.id.tv_reduce);
        tv_goodscount = (TextView) inflate.findViewById(R.id.tv_goodscount);
        tv_add = (TextView) inflate.findViewById(R.id.tv_add);


        addView(inflate);
        init();
    }

    private void init() {
        tv_reduce.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reduce:
                if (goodscount > 1) {
                    goodscount--;
                    tv_goodscount.setText("" + goodscount);
                    CommentUtil.showSingleToast(getContext(), "-" + getGoodsCount());
                }
                break;
            case R.id.tv_add:
                // With a bound of 3 and a count of 1, two taps reach 3 and a third tap is ignored;
                // reduce likewise stops at 1.
                if (goodscount < MAX_GOODS_COUNT) {
                    goodscount++;
                    tv_goodscount.setText("" + goodscount);
                    CommentUtil.showSingleToast(getContext(), "+" + getGoodsCount());
                }
                break;
        }
    }

    public void setGoodMaxCount(int count) {
        MAX_GOODS_COUNT = count;
    }

    public int getGoodsCount() {
        return goodscount;
    }

    public void setGoodscount(int count) {
        // There is no bounds check here. A start of 5 with a bound of 3 shows 5, and only reduce
        // works until the count drops below 3.
        this.goodscount = count;
        tv_goodscount.setText("" + count);
    }
}
