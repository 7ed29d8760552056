/*
 * Copies the collect screen's views into its fields and clears them again. bind looks up each id
 * in source, casts the view to the field's type and stores it on target. unbind sets the same six
 * fields back to null so the views are not held.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.RecyclerImageView;

public class GoodsCollectActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.GoodsCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from source, so
    // every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.lv_collectlist, "field 'lv_collectlist'");
    target.lv_collectlist = finder.castView(view, R.id.lv_collectlist, "field 'lv_collectlist'");
    view = finder.findRequiredView(source, R.id.lv_brandList, "field 'lv_brandList'");
    target.lv_brandList = finder.castView(view, R.id.lv_brandList, "field 'lv_brandList'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
  }

  @Override public void unbind(T target) {
    // Must null exactly the fields bind set; a field added to bind without a matching line here
    // keeps its view reachable after unbind.
    target.tv_title = null;
    target.iv_share = null;
    target.rg = null;
    target.lv_collectlist = null;
    target.lv_brandList = null;
    target.fl_back = null;
  }
}
