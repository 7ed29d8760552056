/*
 * Connects the fragment's two layout views to its fields when its view is bound, and clears those
 * fields again on unbind so the fragment no longer holds the views.
 */
package com.garravex.haiwaiu.myfragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;

public class MyUShowFragment$$ViewBinder<T extends MyUShowFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each view by id in the source and casts it to the field's type; a missing id fails
   * with the quoted field name as its description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_ushow_ptrl, "field 'fragment_ushow_ptrl'");
    target.fragment_ushow_ptrl = finder.castView(view, R.id.fragment_ushow_ptrl, "field 'fragment_ushow_ptrl'");
    view = finder.findRequiredView(source, R.id.fragment_ushow_container, "field 'fragment_ushow_container'");
    target.fragment_ushow_container = finder.castView(view, R.id.fragment_ushow_container, "field 'fragment_ushow_container'");
  }

  /**
   * Nulls both fields, so any use of them after unbind must come after a new bind.
   */
  @Override public void unbind(T target) {
    target.fragment_ushow_ptrl = null;
    target.fragment_ushow_container = null;
  }
}
