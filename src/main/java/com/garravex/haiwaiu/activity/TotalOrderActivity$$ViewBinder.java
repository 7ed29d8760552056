/*
 * Binds the order list's header and the linear container that holds the order rows to
 * TotalOrderActivity, and nulls both in unbind. Each id is looked up as required and cast to the
 * field's declared type, failing with the quoted field name if absent.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class TotalOrderActivity$$ViewBinder<T extends TotalOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.total_order_header, "field 'total_order_header'");
    target.total_order_header = finder.<BackAndTitleHeader>castView(view, R.id.total_order_header, "field 'total_order_header'");
    view = finder.findRequiredView(source, R.id.total_order__list_container, "field 'total_order__list_container'");
    target.total_order__list_container = finder.<LinearLayout>castView(view, R.id.total_order__list_container, "field 'total_order__list_container'");
  }

  @Override public void unbind(T target) {
    target.total_order_header = null;
    target.total_order__list_container = null;
  }
}
