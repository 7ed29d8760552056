/*
 * Fills the twelve view fields of a CartItem from a source view and clears them again. bind finds
 * each view by its id, casts it to the field's type and stores it, and unbind sets every field to
 * null. CartItem runs this through ButterKnife.bind with its inflated layout as the source, so all
 * fields are set before init adds click listeners.
 */
package com.garravex.haiwaiu.myui;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class CartItem$$ViewBinder<T extends com.garravex.haiwaiu.myui.CartItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout lacking any of these ids stops binding with an
   * error that names the field from its description string. None of the fields is optional.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_check, "field 'iv_check'");
    // castView casts the found view to the declared type of the field, here an ImageView, so an id
    // placed on a view of another type also fails at bind time.
    target.iv_check = finder.castView(view, R.id.iv_check, "field 'iv_check'");
    view = finder.findRequiredView(source, R.id.tv_poststyle, "field 'tv_poststyle'");
    target.tv_poststyle = finder.castView(view, R.id.tv_poststyle, "field 'tv_poststyle'");
    view = finder.findRequiredView(source, R.id.tv_postmessage, "field 'tv_postmessage'");
    target.tv_postmessage = finder.castView(view, R.id.tv_postmessage, "field 'tv_postmessage'");
    view = finder.findRequiredView(source, R.id.tv_editorfinish, "field 'tv_editorfinish'");
    target.tv_editorfinish = finder.castView(view, R.id.tv_editorfinish, "field 'tv_editorfinish'");
    view = finder.findRequiredView(source, R.id.ll_addcartItem, "field 'll_addcartItem'");
    target.ll_addcartItem = finder.castView(view, R.id.ll_addcartItem, "field 'll_addcartItem'");
    view = finder.findRequiredView(source, R.id.rl_pd, "field 'rl_pd'");
    target.rl_pd = finder.castView(view, R.id.rl_pd, "field 'rl_pd'");
    view = finder.findRequiredView(source, R.id.tv_cd2, "field 'tv_cd2'");
    target.tv_cd2 = finder.castView(view, R.id.tv_cd2, "field 'tv_cd2'");
    view = finder.findRequiredView(source, R.id.rl_cd, "field 'rl_cd'");
    target.rl_cd = finder.castView(view, R.id.rl_cd, "field 'rl_cd'");
    view = finder.findRequiredView(source, R.id.tv_pd1, "field 'tv_pd1'");
    target.tv_pd1 = finder.castView(view, R.id.tv_pd1, "field 'tv_pd1'");
    view = finder.findRequiredView(source, R.id.tv_pd2, "field 'tv_pd2'");
    target.tv_pd2 = finder.castView(view, R.id.tv_pd2, "field 'tv_pd2'");
    view = finder.findRequiredView(source, R.id.tv_yfprice, "field 'tv_yfprice'");
    target.tv_yfprice = finder.castView(view, R.id.tv_yfprice, "field 'tv_yfprice'");
    view = finder.findRequiredView(source, R.id.tv_bgallprice, "field 'tv_bgallprice'");
    target.tv_bgallprice = finder.castView(view, R.id.tv_bgallprice, "field 'tv_bgallprice'");
  }

  /**
   * After unbind the target must not call its setters or getters that use these views, since each
   * would then dereference null.
   */
  @Override public void unbind(T target) {
    target.iv_check = null;
    target.tv_poststyle = null;
    target.tv_postmessage = null;
    target.tv_editorfinish = null;
    target.ll_addcartItem = null;
    target.rl_pd = null;
    target.tv_cd2 = null;
    target.rl_cd = null;
    target.tv_pd1 = null;
    target.tv_pd2 = null;
    target.tv_yfprice = null;
    target.tv_bgallprice = null;
  }
}
