/*
 * Attaches the pending-payment screen's header and order list container to a WaitForPayActivity's
 * fields by resource id, failing with the quoted field name if either view is missing. unbind
 * nulls both fields so the activity stops referencing them.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class WaitForPayActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.WaitForPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wait_for_pay_header, "field 'wait_for_pay_header'");
    target.wait_for_pay_header = finder.castView(view, R.id.wait_for_pay_header, "field 'wait_for_pay_header'");
    view = finder.findRequiredView(source, R.id.list_container, "field 'list_container'");
    target.list_container = finder.castView(view, R.id.list_container, "field 'list_container'");
  }

  @Override public void unbind(T target) {
    target.wait_for_pay_header = null;
    target.list_container = null;
  }
}
