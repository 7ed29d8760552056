/*
 * Connects NewAddressActivity's six annotated view fields to the views in its content, and lets
 * them go again. bind looks up each resource id through the ButterKnife Finder, whose required
 * lookup fails when the id is missing. It then casts the view to the field's type. The quoted
 * field name is only used in those failure messages. unbind nulls the same six fields, so the
 * activity stops holding the views. bind has to run before any of these fields is read.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class NewAddressActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.NewAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save'");
    target.tv_save = finder.<TextView>castView(view, R.id.tv_save, "field 'tv_save'");
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = finder.<EditText>castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.et_userphone, "field 'et_userphone'");
    target.et_userphone = finder.<EditText>castView(view, R.id.et_userphone, "field 'et_userphone'");
    view = finder.findRequiredView(source, R.id.et_inputplace, "field 'et_inputplace'");
    target.et_inputplace = finder.<EditText>castView(view, R.id.et_inputplace, "field 'et_inputplace'");
    view = finder.findRequiredView(source, R.id.ll_selectPlace, "field 'll_selectPlace'");
    target.ll_selectPlace = finder.<LinearLayout>castView(view, R.id.ll_selectPlace, "field 'll_selectPlace'");
    view = finder.findRequiredView(source, R.id.tv_showplacemessage, "field 'tv_showplacemessage'");
    target.tv_showplacemessage = finder.<TextView>castView(view, R.id.tv_showplacemessage, "field 'tv_showplacemessage'");
  }

  /**
   * Must clear exactly the fields that bind sets; a field added to one method needs adding to the
   * other.
   */
  @Override public void unbind(T target) {
    target.tv_save = null;
    target.et_username = null;
    target.et_userphone = null;
    target.et_inputplace = null;
    target.ll_selectPlace = null;
    target.tv_showplacemessage = null;
  }
}
