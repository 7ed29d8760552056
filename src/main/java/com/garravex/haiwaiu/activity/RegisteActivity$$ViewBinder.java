/*
 * Connects the registration screen's six view fields to the views with the same ids in the given
 * source, and later clears them again.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class RegisteActivity$$ViewBinder<T extends RegisteActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required and cast to the declared type of the field it fills, EditText
   * or TextView. The quoted text names the field in the error the finder reports when a view is
   * missing or the cast fails, so a layout lacking any of the six ids stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_register_back, "field 'activity_register_back'");
    target.activity_register_back = finder.castView(view, R.id.activity_register_back, "field 'activity_register_back'");
    view = finder.findRequiredView(source, R.id.activity_register_phone, "field 'activity_register_phone'");
    target.activity_register_phone = finder.castView(view, R.id.activity_register_phone, "field 'activity_register_phone'");
    view = finder.findRequiredView(source, R.id.activity_register_yanzhengma, "field 'activity_register_yanzhengma'");
    target.activity_register_yanzhengma = finder.castView(view, R.id.activity_register_yanzhengma, "field 'activity_register_yanzhengma'");
    view = finder.findRequiredView(source, R.id.activity_register_password, "field 'activity_register_password'");
    target.activity_register_password = finder.castView(view, R.id.activity_register_password, "field 'activity_register_password'");
    view = finder.findRequiredView(source, R.id.get_message, "field 'get_message'");
    target.get_message = finder.castView(view, R.id.get_message, "field 'get_message'");
    view = finder.findRequiredView(source, R.id.activity_register_now, "field 'activity_register_now'");
    target.activity_register_now = finder.castView(view, R.id.activity_register_now, "field 'activity_register_now'");
  }

  /**
   * Sets every field that bind filled back to null, one for one, so the activity keeps no view
   * references afterwards. A field added to bind must also be cleared here, and any use of these
   * fields after unbinding meets null.
   */
  @Override public void unbind(T target) {
    target.activity_register_back = null;
    target.activity_register_phone = null;
    target.activity_register_yanzhengma = null;
    target.activity_register_password = null;
    target.get_message = null;
    target.activity_register_now = null;
  }
}
