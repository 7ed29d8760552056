/*
 * Connects OrderDetailActivity's nine view fields to views by resource id: the header, the
 * receiver and order text views, the contact text and the goods container. bind takes each id
 * through the ButterKnife Finder, whose required lookup fails for an id absent from the content.
 * It then casts the view to the field's declared type, and the quoted name only labels those
 * failures. unbind sets the same nine fields to null so the activity drops its view references.
 * The fields are usable only between these two calls.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.BackAndTitleHeader;

public class OrderDetailActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in onCreate, after setContentView, so the ids can be found.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_order_detail_header, "field 'activity_order_detail_header'");
    target.activity_order_detail_header = finder.<BackAndTitleHeader>castView(view, R.id.activity_order_detail_header, "field 'activity_order_detail_header'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personal_name'");
    target.personal_name = finder.<TextView>castView(view, R.id.personal_name, "field 'personal_name'");
    view = finder.findRequiredView(source, R.id.personal_phone, "field 'personal_phone'");
    target.personal_phone = finder.<TextView>castView(view, R.id.personal_phone, "field 'personal_phone'");
    view = finder.findRequiredView(source, R.id.personal_address, "field 'personal_address'");
    target.personal_address = finder.<TextView>castView(view, R.id.personal_address, "field 'personal_address'");
    view = finder.findRequiredView(source, R.id.order_id, "field 'order_id'");
    target.order_id = finder.<TextView>castView(view, R.id.order_id, "field 'order_id'");
    view = finder.findRequiredView(source, R.id.order_time, "field 'order_time'");
    target.order_time = finder.<TextView>castView(view, R.id.order_time, "field 'order_time'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'order_status'");
    target.order_status = finder.<TextView>castView(view, R.id.order_status, "field 'order_status'");
    view = finder.findRequiredView(source, R.id.contact_us, "field 'contact_us'");
    target.contact_us = finder.<TextView>castView(view, R.id.contact_us, "field 'contact_us'");
    // The LinearLayout the activity appends one row to for each ordered item.
    view = finder.findRequiredView(source, R.id.order_item_container, "field 'order_item_container'");
    target.order_item_container = finder.<LinearLayout>castView(view, R.id.order_item_container, "field 'order_item_container'");
  }

  /**
   * Any field added to bind needs the matching null here.
   */
  @Override public void unbind(T target) {
    target.activity_order_detail_header = null;
    target.personal_name = null;
    target.personal_phone = null;
    target.personal_address = null;
    target.order_id = null;
    target.order_time = null;
    target.order_status = null;
    target.contact_us = null;
    target.order_item_container = null;
  }
}
