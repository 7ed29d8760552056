/*
 * Copies the three views of CategoryGoodsActivity's layout into the activity's bound fields, and
 * clears those fields again on unbind.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class CategoryGoodsActivity$$ViewBinder<T extends CategoryGoodsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required lookup fails with the quoted field name if the id is absent from source, and
   * castView converts the found view to the field's declared type, so the layout must contain all
   * three ids with matching view types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avtivity_category_goods_header, "field 'avtivity_category_goods_header'");
    target.avtivity_category_goods_header = finder.castView(view, R.id.avtivity_category_goods_header, "field 'avtivity_category_goods_header'");
    view = finder.findRequiredView(source, R.id.activity_category_goods_left_container, "field 'activity_category_goods_left_container'");
    target.activity_category_goods_left_container = finder.castView(view, R.id.activity_category_goods_left_container, "field 'activity_category_goods_left_container'");
    view = finder.findRequiredView(source, R.id.activity_category_goods_right_container, "field 'activity_category_goods_right_container'");
    target.activity_category_goods_right_container = finder.castView(view, R.id.activity_category_goods_right_container, "field 'activity_category_goods_right_container'");
  }

  /**
   * Nulling the fields lets the activity drop its references to the views; nothing in the layout
   * is touched.
   */
  @Override public void unbind(T target) {
    target.avtivity_category_goods_header = null;
    target.activity_category_goods_left_container = null;
    target.activity_category_goods_right_container = null;
  }
}
