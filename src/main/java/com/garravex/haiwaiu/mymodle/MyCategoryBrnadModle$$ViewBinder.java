/*
 * Looks up each of the nine views that MyCategoryBrnadModle's bound fields need in the given
 * source, assigns them, and clears them again on unbind. ButterKnife.bind runs bind once for each
 * inflated card, so the target's fields always hold the views of the latest source.
 */
package com.garravex.haiwaiu.mymodle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.RecyclerImageView;

public class MyCategoryBrnadModle$$ViewBinder<T extends MyCategoryBrnadModle> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source and puts the quoted field name in
   * its message. castView then gives each view its field's declared type: TextView for itemName
   * and RecyclerImageView for the eight logo slots.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_brand_item_name, "field 'itemName'");
    target.itemName = finder.castView(view, R.id.category_brand_item_name, "field 'itemName'");
    // The eight logo slots form two rows of four. MyCategoryBrnadModle fills brands 0-3 into row 1
    // and brands 4-7 into row 2.
    view = finder.findRequiredView(source, R.id.category_brand_row_1_1, "field 'category_brand_row_1_1'");
    target.category_brand_row_1_1 = finder.castView(view, R.id.category_brand_row_1_1, "field 'category_brand_row_1_1'");
    view = finder.findRequiredView(source, R.id.category_brand_row_1_2, "field 'category_brand_row_1_2'");
    target.category_brand_row_1_2 = finder.castView(view, R.id.category_brand_row_1_2, "field 'category_brand_row_1_2'");
    view = finder.findRequiredView(source, R.id.category_brand_row_1_3, "field 'category_brand_row_1_3'");
    target.category_brand_row_1_3 = finder.castView(view, R.id.category_brand_row_1_3, "field 'category_brand_row_1_3'");
    view = finder.findRequiredView(source, R.id.category_brand_row_1_4, "field 'category_brand_row_1_4'");
    target.category_brand_row_1_4 = finder.castView(view, R.id.category_brand_row_1_4, "field 'category_brand_row_1_4'");
    view = finder.findRequiredView(source, R.id.category_brand_row_2_1, "field 'category_brand_row_2_1'");
    target.category_brand_row_2_1 = finder.castView(view, R.id.category_brand_row_2_1, "field 'category_brand_row_2_1'");
    view = finder.findRequiredView(source, R.id.category_brand_row_2_2, "field 'category_brand_row_2_2'");
    target.category_brand_row_2_2 = finder.castView(view, R.id.category_brand_row_2_2, "field 'category_brand_row_2_2'");
    view = finder.findRequiredView(source, R.id.category_brand_row_2_3, "field 'category_brand_row_2_3'");
    target.category_brand_row_2_3 = finder.castView(view, R.id.category_brand_row_2_3, "field 'category_brand_row_2_3'");
    view = finder.findRequiredView(source, R.id.category_brand_row_2_4, "field 'category_brand_row_2_4'");
    target.category_brand_row_2_4 = finder.castView(view, R.id.category_brand_row_2_4, "field 'category_brand_row_2_4'");
  }

  /**
   * Drops every reference set in bind, so the target must be bound again before these fields are
   * read.
   */
  @Override public void unbind(T target) {
    target.itemName = null;
    target.category_brand_row_1_1 = null;
    target.category_brand_row_1_2 = null;
    target.category_brand_row_1_3 = null;
    target.category_brand_row_1_4 = null;
    target.category_brand_row_2_1 = null;
    target.category_brand_row_2_2 = null;
    target.category_brand_row_2_3 = null;
    target.category_brand_row_2_4 = null;
  }
}
