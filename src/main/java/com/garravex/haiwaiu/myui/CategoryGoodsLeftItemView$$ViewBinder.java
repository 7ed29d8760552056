/*
 * Binds the text view and the coin image of a CategoryGoodsLeftItemView by id from the source and
 * fails if either one is missing. unbind nulls both fields again.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class CategoryGoodsLeftItemView$$ViewBinder<T extends CategoryGoodsLeftItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_content, "field 'left_content'");
    target.left_content = finder.castView(view, R.id.left_content, "field 'left_content'");
    view = finder.findRequiredView(source, R.id.category_goods_left_coin, "field 'category_goods_left_coin'");
    target.category_goods_left_coin = finder.castView(view, R.id.category_goods_left_coin, "field 'category_goods_left_coin'");
  }

  @Override public void unbind(T target) {
    target.left_content = null;
    target.category_goods_left_coin = null;
  }
}
