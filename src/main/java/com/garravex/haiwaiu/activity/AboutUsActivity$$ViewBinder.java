/*
 * Connects AboutUsActivity's back label and web view fields to views in its layout: bind looks up
 * each id in the source, casts the view to the field's type and stores it, and unbind sets both
 * fields back to null.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class AboutUsActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_about_back, "field 'activity_about_back'");
    target.activity_about_back = finder.castView(view, R.id.activity_about_back, "field 'activity_about_back'");
    view = finder.findRequiredView(source, R.id.about_us_wv, "field 'about_us_wv'");
    target.about_us_wv = finder.castView(view, R.id.about_us_wv, "field 'about_us_wv'");
  }

  @Override public void unbind(T target) {
    target.activity_about_back = null;
    target.about_us_wv = null;
  }
}
