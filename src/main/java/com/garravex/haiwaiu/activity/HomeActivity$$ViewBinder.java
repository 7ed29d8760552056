/*
 * Fills HomeActivity's four annotated view fields from the given source and clears them again.
 * bind looks up each view by id as required, casts it to the field's type, and passes a field
 * label for error messages. unbind sets the same four fields back to null, so it is only
 * meaningful after bind.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class HomeActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_activity_header, "field 'header'");
    target.header = finder.castView(view, R.id.home_activity_header, "field 'header'");
    view = finder.findRequiredView(source, R.id.home_page_nsvp, "field 'home_page_nsvp'");
    target.home_page_nsvp = finder.castView(view, R.id.home_page_nsvp, "field 'home_page_nsvp'");
    view = finder.findRequiredView(source, R.id.home_page_rg, "field 'home_page_rg'");
    target.home_page_rg = finder.castView(view, R.id.home_page_rg, "field 'home_page_rg'");
    view = finder.findRequiredView(source, R.id.bt, "field 'cartButton'");
    target.cartButton = finder.castView(view, R.id.bt, "field 'cartButton'");
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.home_page_nsvp = null;
    target.home_page_rg = null;
    target.cartButton = null;
  }
}
