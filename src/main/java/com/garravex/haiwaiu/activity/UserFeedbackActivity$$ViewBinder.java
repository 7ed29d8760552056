/*
 * Attaches five views of the feedback screen to the matching fields of a UserFeedbackActivity.
 * bind looks up each view by resource id in the given source and casts it to the field's declared
 * type. unbind clears the same five fields so the activity no longer holds those views.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class UserFeedbackActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.UserFeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is not in the inflated
    // layout, so every id listed here must exist in it.
    view = finder.findRequiredView(source, R.id.activity_feedback_back, "field 'activity_feedback_back'");
    target.activity_feedback_back = finder.castView(view, R.id.activity_feedback_back, "field 'activity_feedback_back'");
    view = finder.findRequiredView(source, R.id.feedback_words, "field 'feedback_words'");
    target.feedback_words = finder.castView(view, R.id.feedback_words, "field 'feedback_words'");
    view = finder.findRequiredView(source, R.id.feedback_phone_num, "field 'feedback_phone_num'");
    target.feedback_phone_num = finder.castView(view, R.id.feedback_phone_num, "field 'feedback_phone_num'");
    view = finder.findRequiredView(source, R.id.words_count, "field 'words_count'");
    target.words_count = finder.castView(view, R.id.words_count, "field 'words_count'");
    view = finder.findRequiredView(source, R.id.commit_btn, "field 'commit_btn'");
    target.commit_btn = finder.castView(view, R.id.commit_btn, "field 'commit_btn'");
  }

  /**
   * Nulls exactly the fields set in bind and nothing else.
   */
  @Override public void unbind(T target) {
    target.activity_feedback_back = null;
    target.feedback_words = null;
    target.feedback_phone_num = null;
    target.words_count = null;
    target.commit_btn = null;
  }
}
