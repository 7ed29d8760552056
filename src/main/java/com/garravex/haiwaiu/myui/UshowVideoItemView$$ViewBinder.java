/*
 * ButterKnife binder for UshowVideoItemView: bind fetches each of the eight annotated views from
 * source by id and casts it to the target field's declared type, and unbind clears all eight
 * fields. The ids, field names and types here must stay in step with the @Bind annotations and the
 * ushow_item layout; a missing id makes findRequiredView fail during bind, and a view whose class
 * does not match its field fails at the cast.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class UshowVideoItemView$$ViewBinder<T extends UshowVideoItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ushow_ptoto, "field 'ushow_ptoto'");
    target.ushow_ptoto = finder.castView(view, R.id.ushow_ptoto, "field 'ushow_ptoto'");
    view = finder.findRequiredView(source, R.id.ushow_person_name, "field 'ushow_person_name'");
    target.ushow_person_name = finder.castView(view, R.id.ushow_person_name, "field 'ushow_person_name'");
    view = finder.findRequiredView(source, R.id.ushow_person_work, "field 'ushow_person_work'");
    target.ushow_person_work = finder.castView(view, R.id.ushow_person_work, "field 'ushow_person_work'");
    view = finder.findRequiredView(source, R.id.facous_count, "field 'facous_count'");
    target.facous_count = finder.castView(view, R.id.facous_count, "field 'facous_count'");
    view = finder.findRequiredView(source, R.id.ushow_hot_count, "field 'ushow_hot_count'");
    target.ushow_hot_count = finder.castView(view, R.id.ushow_hot_count, "field 'ushow_hot_count'");
    view = finder.findRequiredView(source, R.id.ushow_movie_img, "field 'ushow_movie_img'");
    target.ushow_movie_img = finder.castView(view, R.id.ushow_movie_img, "field 'ushow_movie_img'");
    view = finder.findRequiredView(source, R.id.ushow_person_say, "field 'ushow_person_say'");
    target.ushow_person_say = finder.castView(view, R.id.ushow_person_say, "field 'ushow_person_say'");
    // video_bg is cast to RelativeLayout, matching its field, and is the view that later receives
    // video taps.
    view = finder.findRequiredView(source, R.id.video_bg, "field 'video_bg'");
    target.video_bg = finder.castView(view, R.id.video_bg, "field 'video_bg'");
  }

  /**
   * After this runs, the target's setters would dereference null fields, so it belongs at the end
   * of the view's use.
   */
  @Override public void unbind(T target) {
    target.ushow_ptoto = null;
    target.ushow_person_name = null;
    target.ushow_person_work = null;
    target.facous_count = null;
    target.ushow_hot_count = null;
    target.ushow_movie_img = null;
    target.ushow_person_say = null;
    target.video_bg = null;
  }
}
