/*
 * Connects the search screen's eleven view fields to the views with the same ids, and clears them
 * again. The fields cover the back and search buttons, input box, history chip container and its
 * clear button, the history and result panes, the sort header, the pull-to-refresh layout, the
 * results grid and the empty-result image.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.FlowLayout;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.myui.SearchResultHeader;

public class SearchForActivity$$ViewBinder<T extends SearchForActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is looked up as required and cast to the type of the field it fills, such as
   * FlowLayout for search_fl, GridLayout for activity_search_gl and SearchResultHeader for
   * activity_srl. The quoted text names the field in the error raised when a view is missing or
   * the cast fails, so a layout lacking any of the eleven ids stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'back'");
    target.back = finder.castView(view, R.id.back, "field 'back'");
    view = finder.findRequiredView(source, R.id.edit_text, "field 'edit_text'");
    target.edit_text = finder.castView(view, R.id.edit_text, "field 'edit_text'");
    view = finder.findRequiredView(source, R.id.search_bt, "field 'search_bt'");
    target.search_bt = finder.castView(view, R.id.search_bt, "field 'search_bt'");
    view = finder.findRequiredView(source, R.id.search_fl, "field 'search_fl'");
    target.search_fl = finder.castView(view, R.id.search_fl, "field 'search_fl'");
    view = finder.findRequiredView(source, R.id.serach_clear, "field 'serach_clear'");
    target.serach_clear = finder.castView(view, R.id.serach_clear, "field 'serach_clear'");
    view = finder.findRequiredView(source, R.id.history_container, "field 'history_container'");
    target.history_container = finder.castView(view, R.id.history_container, "field 'history_container'");
    view = finder.findRequiredView(source, R.id.result_container, "field 'result_container'");
    target.result_container = finder.castView(view, R.id.result_container, "field 'result_container'");
    view = finder.findRequiredView(source, R.id.activity_srl, "field 'activity_srl'");
    target.activity_srl = finder.castView(view, R.id.activity_srl, "field 'activity_srl'");
    view = finder.findRequiredView(source, R.id.activity_search_ptrl, "field 'activity_search_ptrl'");
    target.activity_search_ptrl = finder.castView(view, R.id.activity_search_ptrl, "field 'activity_search_ptrl'");
    view = finder.findRequiredView(source, R.id.activity_search_gl, "field 'activity_search_gl'");
    target.activity_search_gl = finder.castView(view, R.id.activity_search_gl, "field 'activity_search_gl'");
    view = finder.findRequiredView(source, R.id.search_no_result, "field 'search_no_result'");
    target.search_no_result = finder.castView(view, R.id.search_no_result, "field 'search_no_result'");
  }

  /**
   * Sets all eleven fields back to null, matching bind one for one, so a field added to bind must
   * be cleared here too.
   */
  @Override public void unbind(T target) {
    target.back = null;
    target.edit_text = null;
    target.search_bt = null;
    target.search_fl = null;
    target.serach_clear = null;
    target.history_container = null;
    target.result_container = null;
    target.activity_srl = null;
    target.activity_search_ptrl = null;
    target.activity_search_gl = null;
    target.search_no_result = null;
  }
}
