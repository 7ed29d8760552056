/*
 * Fills HotTopActivity's five annotated view fields and clears them again. bind looks up each view
 * by id in the source as required, then casts it to the field's type, passing a field label for
 * error messages. The pull-to-refresh layout, back text, banner, item container and grid are all
 * bound this way.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class HotTopActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.HotTopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_hot_top_ptrl, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.castView(view, R.id.activity_hot_top_ptrl, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.hot_top_activity_banner, "field 'hotTopBaner'");
    target.hotTopBaner = finder.castView(view, R.id.hot_top_activity_banner, "field 'hotTopBaner'");
    view = finder.findRequiredView(source, R.id.hot_top_item_container, "field 'hotTopItemContainer'");
    target.hotTopItemContainer = finder.castView(view, R.id.hot_top_item_container, "field 'hotTopItemContainer'");
    view = finder.findRequiredView(source, R.id.hot_top_gl, "field 'hotTopGl'");
    target.hotTopGl = finder.castView(view, R.id.hot_top_gl, "field 'hotTopGl'");
  }

  /**
   * Nulls the same five fields that bind set, in the same order.
   */
  @Override public void unbind(T target) {
    target.mPullToRefreshLayout = null;
    target.back = null;
    target.hotTopBaner = null;
    target.hotTopItemContainer = null;
    target.hotTopGl = null;
  }
}
