/*
 * Binds FlashSaleActivity's seven view fields. It finds each id in the source, casts the view to
 * the field's type and stores it on the target. unbind sets the same seven fields back to null.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class FlashSaleActivity$$ViewBinder<T extends FlashSaleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is not in the inflated
    // layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_js, "field 'tv_js'");
    target.tv_js = finder.castView(view, R.id.tv_js, "field 'tv_js'");
    view = finder.findRequiredView(source, R.id.lv_today, "field 'lv_today'");
    target.lv_today = finder.castView(view, R.id.lv_today, "field 'lv_today'");
    view = finder.findRequiredView(source, R.id.lv_tomorrow, "field 'lv_tomorrow'");
    target.lv_tomorrow = finder.castView(view, R.id.lv_tomorrow, "field 'lv_tomorrow'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view = finder.findRequiredView(source, R.id.rl_time, "field 'rl_time'");
    target.rl_time = finder.castView(view, R.id.rl_time, "field 'rl_time'");
  }

  /**
   * Clears exactly the fields bind set, so the activity drops its view references; a field added
   * to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.rg = null;
    target.tv_time = null;
    target.tv_js = null;
    target.lv_today = null;
    target.lv_tomorrow = null;
    target.fl_back = null;
    target.rl_time = null;
  }
}
