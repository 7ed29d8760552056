/*
 * Fills ChangePersonActivity's seven view fields from its layout by id and clears them on unbind,
 * so it can only run once the activity's content view is set.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class ChangePersonActivity$$ViewBinder<T extends ChangePersonActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order; the first id missing from source throws with that field's
   * quoted name, leaving later fields unset, and castView requires matching types, e.g. rg must be
   * a RadioGroup and et_name an EditText.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view = finder.findRequiredView(source, R.id.ll_et, "field 'll_et'");
    target.ll_et = finder.castView(view, R.id.ll_et, "field 'll_et'");
    view = finder.findRequiredView(source, R.id.ll_rg, "field 'll_rg'");
    target.ll_rg = finder.castView(view, R.id.ll_rg, "field 'll_rg'");
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.tv_sure, "field 'tv_sure'");
    target.tv_sure = finder.castView(view, R.id.tv_sure, "field 'tv_sure'");
  }

  /**
   * Only the references are cleared; listeners the activity set on these views are left in place.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.fl_back = null;
    target.ll_et = null;
    target.ll_rg = null;
    target.rg = null;
    target.et_name = null;
    target.tv_sure = null;
  }
}
