/*
 * Connects seven view fields of a LoginActivity to the views with the matching ids and later
 * clears them. bind looks up each id through the ButterKnife finder, which reports an error when a
 * required view is absent, and then casts the view to the field's declared type. unbind sets every
 * one of those fields back to null, so the activity stops holding the views.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class LoginActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for each id. The quoted string in each call names the field in
   * the error raised when that view is missing or has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_login_back, "field 'activity_login_back'");
    target.activity_login_back = finder.castView(view, R.id.activity_login_back, "field 'activity_login_back'");
    view = finder.findRequiredView(source, R.id.activity_login_username, "field 'activity_login_username'");
    target.activity_login_username = finder.castView(view, R.id.activity_login_username, "field 'activity_login_username'");
    view = finder.findRequiredView(source, R.id.activity_login_password, "field 'activity_login_password'");
    target.activity_login_password = finder.castView(view, R.id.activity_login_password, "field 'activity_login_password'");
    view = finder.findRequiredView(source, R.id.activity_login_notice, "field 'activity_login_notice'");
    target.activity_login_notice = finder.castView(view, R.id.activity_login_notice, "field 'activity_login_notice'");
    view = finder.findRequiredView(source, R.id.activity_login_now, "field 'activity_login_now'");
    target.activity_login_now = finder.castView(view, R.id.activity_login_now, "field 'activity_login_now'");
    view = finder.findRequiredView(source, R.id.activity_login_forgot_password, "field 'activity_login_forgot_password'");
    target.activity_login_forgot_password = finder.castView(view, R.id.activity_login_forgot_password, "field 'activity_login_forgot_password'");
    view = finder.findRequiredView(source, R.id.activity_login_register, "field 'activity_login_register'");
    target.activity_login_register = finder.castView(view, R.id.activity_login_register, "field 'activity_login_register'");
  }

  /**
   * Nulls exactly the seven fields that bind assigns, in the same order, and touches nothing else
   * on the target.
   */
  @Override public void unbind(T target) {
    target.activity_login_back = null;
    target.activity_login_username = null;
    target.activity_login_password = null;
    target.activity_login_notice = null;
    target.activity_login_now = null;
    target.activity_login_forgot_password = null;
    target.activity_login_register = null;
  }
}
