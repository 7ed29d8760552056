/*
 * ButterKnife binder for SearchResultHeader: bind looks up the three sort-label views by id in the
 * source and casts them into the target's fields, and unbind nulls those same fields so the target
 * drops its view references.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class SearchResultHeader$$ViewBinder<T extends SearchResultHeader> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field description names the field when findRequiredView reports an id the inflated
   * layout lacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.price_order, "field 'price_order'");
    target.price_order = finder.castView(view, R.id.price_order, "field 'price_order'");
    view = finder.findRequiredView(source, R.id.count_order, "field 'count_order'");
    target.count_order = finder.castView(view, R.id.count_order, "field 'count_order'");
    view = finder.findRequiredView(source, R.id.hot_order, "field 'hot_order'");
    target.hot_order = finder.castView(view, R.id.hot_order, "field 'hot_order'");
  }

  @Override public void unbind(T target) {
    target.price_order = null;
    target.count_order = null;
    target.hot_order = null;
  }
}
