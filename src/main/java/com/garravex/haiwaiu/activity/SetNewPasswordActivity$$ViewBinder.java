/*
 * Binds the four views of the set-new-password screen to the activity's fields and clears them
 * again. ButterKnife.bind on the activity reaches bind, which looks up each id in the source and
 * casts it to the field's declared type; unbind nulls the same four fields. The quoted field names
 * appear only in the errors the finder raises when an id is missing or the view has the wrong
 * type.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class SetNewPasswordActivity$$ViewBinder<T extends SetNewPasswordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so the layout set before binding must contain all four ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_set_new_password_back, "field 'activity_set_new_password_back'");
    target.activity_set_new_password_back = finder.castView(view, R.id.activity_set_new_password_back, "field 'activity_set_new_password_back'");
    view = finder.findRequiredView(source, R.id.activity_set_new_password, "field 'activity_set_new_password'");
    target.activity_set_new_password = finder.castView(view, R.id.activity_set_new_password, "field 'activity_set_new_password'");
    view = finder.findRequiredView(source, R.id.activity_set_new_password_again, "field 'activity_set_new_password_again'");
    target.activity_set_new_password_again = finder.castView(view, R.id.activity_set_new_password_again, "field 'activity_set_new_password_again'");
    view = finder.findRequiredView(source, R.id.activity_set_new_password_again_xiugai, "field 'activity_set_new_password_again_xiugai'");
    target.activity_set_new_password_again_xiugai = finder.castView(view, R.id.activity_set_new_password_again_xiugai, "field 'activity_set_new_password_again_xiugai'");
  }

  @Override public void unbind(T target) {
    target.activity_set_new_password_back = null;
    target.activity_set_new_password = null;
    target.activity_set_new_password_again = null;
    target.activity_set_new_password_again_xiugai = null;
  }
}
