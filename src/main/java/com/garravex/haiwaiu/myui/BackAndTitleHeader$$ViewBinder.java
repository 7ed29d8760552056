/*
 * Connects a BackAndTitleHeader to its back and title text views. bind finds each one by id in the
 * given source and casts it into the target field, and unbind clears both fields.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class BackAndTitleHeader$$ViewBinder<T extends com.garravex.haiwaiu.myui.BackAndTitleHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text if no view in the source has this id.
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.title = null;
  }
}
