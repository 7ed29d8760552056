/*
 * Binds the five views of a BrandStoryDetailActivity layout to its fields and releases them. bind
 * looks up each id in the source, failing when one is absent, and casts the view to the field's
 * declared type, such as WebView or LinearLayout; unbind sets the same five fields back to null.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class BrandStoryDetailActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.BrandStoryDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each field is found and then cast; the quoted name appears only in the error raised for a
    // missing id or a wrong type.
    view = finder.findRequiredView(source, R.id.brand_story_header, "field 'brand_story_header'");
    target.brand_story_header = finder.castView(view, R.id.brand_story_header, "field 'brand_story_header'");
    view = finder.findRequiredView(source, R.id.activity_beand_story_sv, "field 'activity_beand_story_sv'");
    target.activity_beand_story_sv = finder.castView(view, R.id.activity_beand_story_sv, "field 'activity_beand_story_sv'");
    view = finder.findRequiredView(source, R.id.brand_story_top, "field 'brand_story_top'");
    target.brand_story_top = finder.castView(view, R.id.brand_story_top, "field 'brand_story_top'");
    view = finder.findRequiredView(source, R.id.brand_story_wv, "field 'brand_story_wv'");
    target.brand_story_wv = finder.castView(view, R.id.brand_story_wv, "field 'brand_story_wv'");
    view = finder.findRequiredView(source, R.id.brand_story_bottom_goods, "field 'brand_story_bottom_goods'");
    target.brand_story_bottom_goods = finder.castView(view, R.id.brand_story_bottom_goods, "field 'brand_story_bottom_goods'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.brand_story_header = null;
    target.activity_beand_story_sv = null;
    target.brand_story_top = null;
    target.brand_story_wv = null;
    target.brand_story_bottom_goods = null;
  }
}
