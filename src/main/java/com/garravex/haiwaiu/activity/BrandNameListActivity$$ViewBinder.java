/*
 * Copies the four views of a BrandNameListActivity layout into its bound fields and clears them
 * again. bind finds each id in the source, failing when it is absent, and casts the view to the
 * field's type; unbind nulls the same four fields.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class BrandNameListActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.BrandNameListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is found, then cast; the quoted text names the field in the error raised when the
    // id is missing.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.brand_listview, "field 'brandList'");
    target.brandList = finder.castView(view, R.id.brand_listview, "field 'brandList'");
    view = finder.findRequiredView(source, R.id.brand_qib, "field 'brand_qib'");
    target.brand_qib = finder.castView(view, R.id.brand_qib, "field 'brand_qib'");
    view = finder.findRequiredView(source, R.id.tv_show_letter, "field 'tv_show_letter'");
    target.tv_show_letter = finder.castView(view, R.id.tv_show_letter, "field 'tv_show_letter'");
  }

  @Override
  public void unbind(T target) {
    target.back = null;
    target.brandList = null;
    target.brand_qib = null;
    target.tv_show_letter = null;
  }
}
