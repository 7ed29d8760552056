/*
 * Wires the seven views of a cart row into a CartItemChildView. bind finds each id in the source
 * with findRequiredView, casts the view to the field's declared type and stores it on the target.
 * unbind sets the same seven fields back to null. Each quoted string only names the field in the
 * error ButterKnife raises when an id is missing or has the wrong type, so a layout without one of
 * these ids fails during binding.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class CartItemChildView$$ViewBinder<T extends CartItemChildView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_goodschecked, "field 'iv_goodschecked'");
    target.iv_goodschecked = finder.castView(view, R.id.iv_goodschecked, "field 'iv_goodschecked'");
    view = finder.findRequiredView(source, R.id.tv_goodsicon, "field 'tv_goodsicon'");
    target.tv_goodsicon = finder.castView(view, R.id.tv_goodsicon, "field 'tv_goodsicon'");
    view = finder.findRequiredView(source, R.id.tv_goodsName, "field 'tv_goodsName'");
    target.tv_goodsName = finder.castView(view, R.id.tv_goodsName, "field 'tv_goodsName'");
    view = finder.findRequiredView(source, R.id.tv_goodsPrice, "field 'tv_goodsPrice'");
    target.tv_goodsPrice = finder.castView(view, R.id.tv_goodsPrice, "field 'tv_goodsPrice'");
    view = finder.findRequiredView(source, R.id.myui_goodscount, "field 'myui_goodscount'");
    target.myui_goodscount = finder.castView(view, R.id.myui_goodscount, "field 'myui_goodscount'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tv_delete'");
    target.tv_delete = finder.castView(view, R.id.tv_delete, "field 'tv_delete'");
    view = finder.findRequiredView(source, R.id.tv_goodsCount, "field 'tv_goodsCount'");
    target.tv_goodsCount = finder.castView(view, R.id.tv_goodsCount, "field 'tv_goodsCount'");
  }

  /**
   * Releases the target's hold on its child views; any setter of the target that runs after this
   * reaches a null field.
   */
  @Override public void unbind(T target) {
    target.iv_goodschecked = null;
    target.tv_goodsicon = null;
    target.tv_goodsName = null;
    target.tv_goodsPrice = null;
    target.myui_goodscount = null;
    target.tv_delete = null;
    target.tv_goodsCount = null;
  }
}
