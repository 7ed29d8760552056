/*
 * Binds GetBackPassWordActivity's five view fields: the back text, the phone and code inputs, and
 * the message and next-step texts. Each id is found in the source and cast to the field's type.
 * unbind nulls the same five fields.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class GetBackPassWordActivity$$ViewBinder<T extends GetBackPassWordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if this id is absent, so the layout
    // must contain all five ids.
    view = finder.findRequiredView(source, R.id.activity_getback_password_back, "field 'activity_getback_password_back'");
    target.activity_getback_password_back = finder.castView(view, R.id.activity_getback_password_back, "field 'activity_getback_password_back'");
    view = finder.findRequiredView(source, R.id.getback_phone, "field 'getback_phone'");
    target.getback_phone = finder.castView(view, R.id.getback_phone, "field 'getback_phone'");
    view = finder.findRequiredView(source, R.id.getback_yanzhengma, "field 'getback_yanzhengma'");
    target.getback_yanzhengma = finder.castView(view, R.id.getback_yanzhengma, "field 'getback_yanzhengma'");
    view = finder.findRequiredView(source, R.id.get_message, "field 'get_message'");
    target.get_message = finder.castView(view, R.id.get_message, "field 'get_message'");
    view = finder.findRequiredView(source, R.id.next_step, "field 'next_step'");
    target.next_step = finder.castView(view, R.id.next_step, "field 'next_step'");
  }

  /**
   * Mirrors bind field for field; a view added to bind needs its null here too.
   */
  @Override public void unbind(T target) {
    target.activity_getback_password_back = null;
    target.getback_phone = null;
    target.getback_yanzhengma = null;
    target.get_message = null;
    target.next_step = null;
  }
}
