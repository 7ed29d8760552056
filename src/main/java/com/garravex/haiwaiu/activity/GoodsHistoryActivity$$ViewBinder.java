/*
 * Fills the four view fields of the browsing-history screen from source by id and cast. unbind
 * nulls the same four fields so the views are not held after the screen goes away.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.RecyclerImageView;

public class GoodsHistoryActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.GoodsHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a layout without one of these ids makes bind fail with the quoted
    // field name.
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.lv_history, "field 'lv_history'");
    target.lv_history = finder.castView(view, R.id.lv_history, "field 'lv_history'");
  }

  @Override public void unbind(T target) {
    target.fl_back = null;
    target.tv_title = null;
    target.iv_share = null;
    target.lv_history = null;
  }
}
