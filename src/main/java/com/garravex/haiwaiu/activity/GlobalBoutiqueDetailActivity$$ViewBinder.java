/*
 * Binds GlobalBoutiqueDetailActivity's four views: a BackAndTitleHeader, a PullToRefreshLayout, a
 * RecyclerImageView banner and a GridLayout. Each is found by id in the source and cast to its
 * field's type. unbind sets all four fields back to null.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.GridLayout;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;

public class GlobalBoutiqueDetailActivity$$ViewBinder<T extends GlobalBoutiqueDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when an id is missing, so the layout must
    // declare all four ids with compatible view types.
    view = finder.findRequiredView(source, R.id.activity_globle_boutique_header, "field 'activity_globle_boutique_header'");
    target.activity_globle_boutique_header = finder.castView(view, R.id.activity_globle_boutique_header, "field 'activity_globle_boutique_header'");
    view = finder.findRequiredView(source, R.id.activity_globle_boutique_ptrl, "field 'activity_globle_boutique_ptrl'");
    target.activity_globle_boutique_ptrl = finder.castView(view, R.id.activity_globle_boutique_ptrl, "field 'activity_globle_boutique_ptrl'");
    view = finder.findRequiredView(source, R.id.activity_globle_boutique_banner, "field 'activity_globle_boutique_banner'");
    target.activity_globle_boutique_banner = finder.castView(view, R.id.activity_globle_boutique_banner, "field 'activity_globle_boutique_banner'");
    view = finder.findRequiredView(source, R.id.activity_globle_boutique_gl, "field 'activity_globle_boutique_gl'");
    target.activity_globle_boutique_gl = finder.castView(view, R.id.activity_globle_boutique_gl, "field 'activity_globle_boutique_gl'");
  }

  /**
   * Same four fields as bind, in the same order, so the activity no longer holds its views.
   */
  @Override public void unbind(T target) {
    target.activity_globle_boutique_header = null;
    target.activity_globle_boutique_ptrl = null;
    target.activity_globle_boutique_banner = null;
    target.activity_globle_boutique_gl = null;
  }
}
