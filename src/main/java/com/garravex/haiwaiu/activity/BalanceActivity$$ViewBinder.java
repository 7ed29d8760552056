/*
 * Looks up each of the eight views that BalanceActivity's screen uses by resource id and stores it
 * in the matching field of the target, then clears those same fields on unbind. bind has to run
 * after the layout is set, because findRequiredView raises an error naming the field string when
 * an id is not in the source view tree. After unbind every bound field is null, so any later use
 * of them fails.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T>{

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds each lookup result only until it is cast and stored in its field.
    View view;
    view = finder.findRequiredView(source, R.id.lv_goodslist, "field 'lv_goodslist'");
    // castView converts the found view to the field's declared type; if a view of another class
    // sits under that id, the error it raises uses the same field string.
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
  }

  @Override
  public void unbind(T target) {
    // Fields are cleared in the order bind set them, so the target stops holding references into
    // the view tree.
    target.lv_goodslist = null;
    target.tv_allgoodscount = null;
    target.tv_goodsprice = null;
    target.tv_commit = null;
    target.rl_address = null;
    target.tv_username = null;
    target.tv_userphone = null;
    target.tv_useradress = null;
  }
}
