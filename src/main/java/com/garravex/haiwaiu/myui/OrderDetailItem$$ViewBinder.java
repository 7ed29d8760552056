/*
 * A Butter Knife binder for OrderDetailItem. bind looks up the four required views by id in source
 * and casts each into the matching target field, and unbind nulls the same four fields.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class OrderDetailItem$$ViewBinder<T extends com.garravex.haiwaiu.myui.OrderDetailItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id isn't found in source, so
    // a layout missing any of these ids stops binding.
    view = finder.findRequiredView(source, R.id.order_detail_img, "field 'order_detail_img'");
    target.order_detail_img = finder.castView(view, R.id.order_detail_img, "field 'order_detail_img'");
    view = finder.findRequiredView(source, R.id.order_detail_name, "field 'order_detail_name'");
    target.order_detail_name = finder.castView(view, R.id.order_detail_name, "field 'order_detail_name'");
    view = finder.findRequiredView(source, R.id.order_detail_price, "field 'order_detail_price'");
    target.order_detail_price = finder.castView(view, R.id.order_detail_price, "field 'order_detail_price'");
    view = finder.findRequiredView(source, R.id.order_detail_count, "field 'order_detail_count'");
    target.order_detail_count = finder.castView(view, R.id.order_detail_count, "field 'order_detail_count'");
  }

  /**
   * Clears each field that bind set, so the target keeps no references to the bound views.
   */
  @Override public void unbind(T target) {
    target.order_detail_img = null;
    target.order_detail_name = null;
    target.order_detail_price = null;
    target.order_detail_count = null;
  }
}
