/*
 * Copies seven views from an inflated hot_top_top_item layout into the matching package-private
 * fields of a MyHotTopActivityModle, and clears them again. bind looks up each id on the source
 * through the finder and casts it to the field's type, and unbind nulls the same fields.
 * MyHotTopActivityModle binds itself once per inflated card, so the fields always point at the
 * card bound most recently.
 */
package com.garravex.haiwaiu.mymodle;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class MyHotTopActivityModle$$ViewBinder<T extends MyHotTopActivityModle> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        View view;
        // findRequiredView fails with an error naming the field when the id is absent from the
        // source, so the layout must contain all seven ids.
        view = finder.findRequiredView(source, R.id.hot_top_country, "field 'hot_top_country'");
        target.hot_top_country = finder.castView(view, R.id.hot_top_country, "field 'hot_top_country'");
        view = finder.findRequiredView(source, R.id.hot_top_goods_img, "field 'hot_top_goods_img'");
        target.hot_top_goods_img = finder.castView(view, R.id.hot_top_goods_img, "field 'hot_top_goods_img'");
        view = finder.findRequiredView(source, R.id.special_price, "field 'special_price'");
        target.special_price = finder.castView(view, R.id.special_price, "field 'special_price'");
        view = finder.findRequiredView(source, R.id.good_text, "field 'good_text'");
        target.good_text = finder.castView(view, R.id.good_text, "field 'good_text'");
        view = finder.findRequiredView(source, R.id.shop_price, "field 'shop_price'");
        target.shop_price = finder.castView(view, R.id.shop_price, "field 'shop_price'");
        view = finder.findRequiredView(source, R.id.market_price, "field 'market_price'");
        target.market_price = finder.castView(view, R.id.market_price, "field 'market_price'");
        view = finder.findRequiredView(source, R.id.hot_top_buy, "field 'hot_top_buy'");
        target.hot_top_buy = finder.castView(view, R.id.hot_top_buy, "field 'hot_top_buy'");
    }

    @Override
    public void unbind(T target) {

        // Drops the target's references to the views of the last bound card.
        target.hot_top_country = null;
        target.hot_top_goods_img = null;
        target.special_price = null;
        target.good_text = null;
        target.shop_price = null;
        target.market_price = null;
        target.hot_top_buy = null;
    }
}
