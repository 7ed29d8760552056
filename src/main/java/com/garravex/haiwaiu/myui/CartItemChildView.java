/*
 * Shows one cart entry as a row with a check icon, a thumbnail, a name, a price and a quantity
 * text, and can switch to an edit mode. In edit mode a quantity stepper (DetailsWindow) and a
 * delete label take the place of the name, price and count. The constructor inflates the row, and
 * ButterKnife fills the annotated fields before init sets the listeners and normal-mode
 * visibility, so every setter depends on that binding. Taps on the check icon flip isChecked and
 * report it through OnCheckedStatusListener, and taps on the delete label hand goodsId and this
 * row to onGoodsDeleteListener.
 */
package com.garravex.haiwaiu.myui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.utils.CommentUtil;

/**
 * 购物车列表子项
 */
public class CartItemChildView extends LinearLayout implements View.OnClickListener {

    /**
     * These fields are package-private because the generated CartItemChildView$$ViewBinder in this
     * package assigns them directly.
     */
    @Bind(R.id.iv_goodschecked)
    ImageView iv_goodschecked;
    @Bind(R.id.tv_goodsicon)
    ImageView tv_goodsicon;
    @Bind(R.id.tv_goodsName)
    TextView tv_goodsName;
    @Bind(R.id.tv_goodsPrice)
    TextView tv_goodsPrice;
    @Bind(R.id.myui_goodscount)
    DetailsWindow myui_goodscount;
    @Bind(R.id.tv_delete)
    TextView tv_delete;
    @Bind(R.id.tv_goodsCount)
    TextView tv_goodsCount;

    //是否可删除
    private boolean isChange = false;
    //是否被选中
    private int isChecked = 0;
    //商品可购买的最大数量
    int maxcount = 1;

    String goodsId;

    private String GoodsType;

    public CartItemChildView(Context context) {
        this(context, null);
    }

    public CartItemChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated with no parent and then added, so its root gets this
        // LinearLayout's default layout parameters instead of the ones declared in its XML.
        View inflate = LayoutInflater.from(context).inflate(R.layout.myui_cartitem_content, null);
        addView(inflate);
        ButterKnife.bind(this, inflate);
        init();
    }

    private void init() {
        setListener();
        tv_delete.setVisibility(INVISIBLE);
        myui_goodscount.setVisibility(INVISIBLE);
        tv_goodsCount.setVisibility(VISIBLE);
        tv_goodsName.setVisibility(VISIBLE);
        tv_goodsPrice.setVisibility(VISIBLE);
    }

    private void setListener() {
        iv_goodschecked.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    private View fatherView;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_delete:
                if (onGoodsDeleteListener != null) {
                    onGoodsDeleteListener.onBeDeleted(goodsId, this);
                }
                break;
            case R.id.iv_goodschecked:
                // A state of 0 becomes 1 and any other value becomes 0, and the listener receives
                // the new value: an unchecked row (0) reports 1 after a tap.
                setCheckButtonStatus(isChecked == 0 ? 1 : 0);
                if (onCheckedStatusListener != null) {
                    onCheckedStatusListener.onCheck(CartItemChildView.this, isChecked);
                }
                break;
        }
    }

    private onGoodsDeleteListener onGoodsDeleteListener;

    public void setOnGoodsDeleteListener(CartItemChildView.onGoodsDeleteListener onGoodsDeleteListener) {
        this.onGoodsDeleteListener = onGoodsDeleteListener;
    }

    private OnCheckedStatusListener onCheckedStatusListener;

    public void setOnCheckedStatusListener(OnCheckedStatusListener onCheckedStatusListener) {
        this.onCheckedStatusListener = onCheckedStatusListener;
    }

    public interface onGoodsDeleteListener {
        void onBeDeleted(String goodsId, CartItemChildView cartItemChildView);
    }

    public interface OnCheckedStatusListener {
        void onCheck(View checkedView, int checkedFlag);
    }

    public View getFatherView() {
        return fatherView;
    }

    public void setFatherView(View fatherView) {
        this.fatherView = fatherView;
    }

    /**
     * Only 1 counts as checked; any other value, such as 2 or -1, shows the unchecked image and
     * stores 0.
     */
    public void setCheckButtonStatus(int check) {
        if (check == 1) {
            iv_goodschecked.setImageResource(R.drawable.checked);
            isChecked = 1;
        } else {
            iv_goodschecked.setImageResource(R.drawable.unchecked);
            isChecked = 0;
        }
    }

    public Integer getCheckButtonStatus() {
        return isChecked;
    }

    /**
     * An empty or null URL leaves the current image in place and shows a toast instead of calling
     * Glide.
     */
    public void setGoodsIcon(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            Glide.with(getContext()).load(imgUrl).into(tv_goodsicon);
        } else {
            CommentUtil.showSingleToast(getContext(), "图片加载失败");
        }
    }

    public void setGoodsName(String goodsName) {
        tv_goodsName.setText(goodsName);
    }

    public void setGoodsPrice(String goodsPrice) {
        tv_goodsPrice.setText(goodsPrice);
    }

    public void setGoodsCount(String goodsCount) {
        tv_goodsCount.setText(goodsCount);
    }

    /**
     * Each call flips isChange and then shows either the edit controls or the read-only texts.
     * INVISIBLE keeps the hidden views' space, so the row keeps its layout between modes.
     */
    public void setShowViewStatus() {
        isChange = !isChange;
        if (isChange) {
            tv_delete.setVisibility(VISIBLE);
            myui_goodscount.setVisibility(VISIBLE);
            tv_goodsCount.setVisibility(INVISIBLE);
            tv_goodsName.setVisibility(INVISIBLE);
            tv_goodsPrice.setVisibility(INVISIBLE);
        } else {
            tv_delete.setVisibility(INVISIBLE);
            myui_goodscount.setVisibility(INVISIBLE);
            tv_goodsCount.setVisibility(VISIBLE);
            tv_goodsName.setVisibility(VISIBLE);
            tv_goodsPrice.setVisibility(VISIBLE);
        }
    }

    public boolean isChange() {
        return isChange;
    }

    /**
     * Only the flag changes, not the visibility, and the next setShowViewStatus flips from this
     * value: setChange(true) followed by setShowViewStatus shows normal mode.
     */
    public void setChange(boolean change) {
        isChange = change;
    }

    /**
     * Sets the stepper's limit. setMax below only stores maxcount and never reaches the stepper.
     */
    public void setMaxCountContol(int maxCount) {
        myui_goodscount.setGoodMaxCount(maxCount);
    }

    public void setMax(int count) {
        maxcount = count;
    }

    public int getMaxcount() {
        return maxcount;
    }

    public void setCountContolStart(int start) {
        myui_goodscount.setGoodscount(start);
    }

    public int getCountContolStart() {
        // Drops the first character of the trimmed count text and parses the rest, so "x3" gives
        // 3. A remainder that is not an integer throws NumberFormatException, and an empty text
        // throws StringIndexOutOfBoundsException.
        return Integer.parseInt(tv_goodsCount.getText().toString().trim().substring(1));
    }

    /**
     * Reads the stepper's own counter, which can differ from the number shown in tv_goodsCount.
     */
    public int getGoodsCount() {
        return myui_goodscount.getGoodsCount();
    }

    //商品id
    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }


    //商品的类型：
    public String getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(String goodsType) {
        GoodsType = goodsType;
    }
}
