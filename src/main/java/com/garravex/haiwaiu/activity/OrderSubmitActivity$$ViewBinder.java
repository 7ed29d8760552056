/*
 * Connects each view field of an OrderSubmitActivity to the view with the matching id inside a
 * source, and clears those fields again. bind looks up each of the ten ids as a required view and
 * casts it to the type of its field. unbind sets the same ten fields back to null. The fields are
 * usable only after bind has run.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class OrderSubmitActivity$$ViewBinder<T extends OrderSubmitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines is a required lookup followed by a cast into the target field. The field
    // description passed with the id lets a missing or wrongly typed view be reported by its field
    // name.
    view = finder.findRequiredView(source, R.id.lv_goodslist, "field 'lv_goodslist'");
    target.lv_goodslist = finder.castView(view, R.id.lv_goodslist, "field 'lv_goodslist'");
    view = finder.findRequiredView(source, R.id.tv_allgoodscount, "field 'tv_allgoodscount'");
    target.tv_allgoodscount = finder.castView(view, R.id.tv_allgoodscount, "field 'tv_allgoodscount'");
    view = finder.findRequiredView(source, R.id.tv_goodsprice, "field 'tv_goodsprice'");
    target.tv_goodsprice = finder.castView(view, R.id.tv_goodsprice, "field 'tv_goodsprice'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rl_address'");
    target.rl_address = finder.castView(view, R.id.rl_address, "field 'rl_address'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tv_username'");
    target.tv_username = finder.castView(view, R.id.tv_username, "field 'tv_username'");
    view = finder.findRequiredView(source, R.id.tv_userphone, "field 'tv_userphone'");
    target.tv_userphone = finder.castView(view, R.id.tv_userphone, "field 'tv_userphone'");
    view = finder.findRequiredView(source, R.id.tv_useradress, "field 'tv_useradress'");
    target.tv_useradress = finder.castView(view, R.id.tv_useradress, "field 'tv_useradress'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view = finder.findRequiredView(source, R.id.tv_usercan, "field 'tv_usercan'");
    target.tv_usercan = finder.castView(view, R.id.tv_usercan, "field 'tv_usercan'");
  }

  @Override public void unbind(T target) {
    // Drops the target's references to the bound views. The fields cleared here match the ten
    // assigned in bind one for one.
    target.lv_goodslist = null;
    target.tv_allgoodscount = null;
    target.tv_goodsprice = null;
    target.tv_commit = null;
    target.rl_address = null;
    target.tv_username = null;
    target.tv_userphone = null;
    target.tv_useradress = null;
    target.fl_back = null;
    target.tv_usercan = null;
  }
}
