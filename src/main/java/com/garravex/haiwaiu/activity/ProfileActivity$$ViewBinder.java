/*
 * Fills and clears the view fields of a ProfileActivity through ButterKnife. bind looks up eleven
 * ids in the source and casts each found view to the type of the matching field. unbind sets those
 * same eleven fields back to null. The two methods list the same fields, so a field added to one
 * must be added to the other.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class ProfileActivity$$ViewBinder<T extends ProfileActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls is independent: findRequiredView looks the id up in the source, and its
   * string argument names the field in any error the finder reports for that id. castView then
   * fits the view to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view = finder.findRequiredView(source, R.id.rl_change, "field 'rl_change'");
    target.rl_change = finder.castView(view, R.id.rl_change, "field 'rl_change'");
    view = finder.findRequiredView(source, R.id.rl_changepassword, "field 'rl_changepassword'");
    target.rl_changepassword = finder.castView(view, R.id.rl_changepassword, "field 'rl_changepassword'");
    view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
    target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rl_sex'");
    target.rl_sex = finder.castView(view, R.id.rl_sex, "field 'rl_sex'");
    view = finder.findRequiredView(source, R.id.rl_birth, "field 'rl_birth'");
    target.rl_birth = finder.castView(view, R.id.rl_birth, "field 'rl_birth'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'tv_birth'");
    target.tv_birth = finder.castView(view, R.id.tv_birth, "field 'tv_birth'");
    view = finder.findRequiredView(source, R.id.personimage, "field 'personimage'");
    target.personimage = finder.castView(view, R.id.personimage, "field 'personimage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
  }

  /**
   * Nulling the fields drops the activity's references to the layout views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.tv_title = null;
    target.fl_back = null;
    target.rl_change = null;
    target.rl_changepassword = null;
    target.rl_name = null;
    target.rl_sex = null;
    target.rl_birth = null;
    target.tv_sex = null;
    target.tv_birth = null;
    target.personimage = null;
    target.tv_name = null;
  }
}
