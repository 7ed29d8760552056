/*
 * Binds the title text and the GridLayout of a CategoryGoodsRightItemView by id from the source
 * and throws with the quoted field name if either is missing. unbind clears both references so the
 * target no longer holds them.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class CategoryGoodsRightItemView$$ViewBinder<T extends CategoryGoodsRightItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_goods_right_title, "field 'category_goods_right_title'");
    target.category_goods_right_title = finder.castView(view, R.id.category_goods_right_title, "field 'category_goods_right_title'");
    view = finder.findRequiredView(source, R.id.category_goods_right_gl, "field 'category_goods_right_gl'");
    target.category_goods_right_gl = finder.castView(view, R.id.category_goods_right_gl, "field 'category_goods_right_gl'");
  }

  @Override public void unbind(T target) {
    target.category_goods_right_title = null;
    target.category_goods_right_gl = null;
  }
}
