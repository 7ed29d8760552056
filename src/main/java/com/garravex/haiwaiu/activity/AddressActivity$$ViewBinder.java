/*
 * Binds AddressActivity's five layout views (title, new-address row, placeholder container,
 * address list and back frame) into its fields. bind resolves each id against the source and casts
 * the view to the field's type. unbind clears every field so the activity no longer holds the
 * views. The field names and ids must match the @Bind fields in AddressActivity.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class AddressActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.AddressActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a layout that lacks any of these ids makes binding fail and
   * reports the quoted field description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.rl_addNew, "field 'rl_addNew'");
    target.rl_addNew = finder.castView(view, R.id.rl_addNew, "field 'rl_addNew'");
    view = finder.findRequiredView(source, R.id.ll_addview, "field 'll_addview'");
    target.ll_addview = finder.castView(view, R.id.ll_addview, "field 'll_addview'");
    view = finder.findRequiredView(source, R.id.lv_addresslist, "field 'lv_addresslist'");
    target.lv_addresslist = finder.castView(view, R.id.lv_addresslist, "field 'lv_addresslist'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
  }

  @Override public void unbind(T target) {
    target.tv_title = null;
    target.rl_addNew = null;
    target.ll_addview = null;
    target.lv_addresslist = null;
    target.fl_back = null;
  }
}
