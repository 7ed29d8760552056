/*
 * Binds RecommendGiftActivity's web view and header to their layout ids through ButterKnife, and
 * unbind clears both fields. bind needs both ids to be present in the source.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class RecommendGiftActivity$$ViewBinder<T extends RecommendGiftActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_recommend_wv, "field 'activity_recommend_wv'");
    target.activity_recommend_wv = finder.castView(view, R.id.activity_recommend_wv, "field 'activity_recommend_wv'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
  }

  @Override public void unbind(T target) {
    target.activity_recommend_wv = null;
    target.header = null;
  }
}
