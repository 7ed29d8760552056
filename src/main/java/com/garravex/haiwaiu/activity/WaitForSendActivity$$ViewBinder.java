/*
 * Attaches the awaiting-shipment screen's header and order list container to a
 * WaitForSendActivity's fields by resource id. The quoted field name is reported if a view is
 * missing. unbind nulls both fields so the activity no longer references those views.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class WaitForSendActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.WaitForSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wait_for_send_header, "field 'wait_for_send_header'");
    target.wait_for_send_header = finder.castView(view, R.id.wait_for_send_header, "field 'wait_for_send_header'");
    view = finder.findRequiredView(source, R.id.send_list_container, "field 'send_list_container'");
    target.send_list_container = finder.castView(view, R.id.send_list_container, "field 'send_list_container'");
  }

  @Override public void unbind(T target) {
    target.wait_for_send_header = null;
    target.send_list_container = null;
  }
}
