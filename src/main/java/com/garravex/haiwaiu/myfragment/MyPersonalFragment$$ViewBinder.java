/*
 * Connects MyPersonalFragment's view fields to the views in its inflated layout for ButterKnife.
 * The framework calls bind with a Finder and a source: bind looks up each id and assigns the
 * matching field on the target, and unbind clears those same fields. The fields must stay
 * non-private and in this package, because this class writes them directly.
 */
package com.garravex.haiwaiu.myfragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

/**
 * The type bound lets one binder serve MyPersonalFragment and any subclass of it, since every
 * field it writes is declared there.
 */
public class MyPersonalFragment$$ViewBinder<T extends MyPersonalFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value is consumed by the next castView before
    // it is overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.pasonal_setting, "field 'pasonal_setting'");
    target.pasonal_setting = finder.castView(view, R.id.pasonal_setting, "field 'pasonal_setting'");
    view = finder.findRequiredView(source, R.id.personal_center_photo, "field 'personal_center_photo'");
    target.personal_center_photo = finder.castView(view, R.id.personal_center_photo, "field 'personal_center_photo'");
    view = finder.findRequiredView(source, R.id.personal_center_nickname, "field 'personal_center_nickname'");
    target.personal_center_nickname = finder.castView(view, R.id.personal_center_nickname, "field 'personal_center_nickname'");
    view = finder.findRequiredView(source, R.id.wait_for_pay, "field 'wait_for_pay'");
    target.wait_for_pay = finder.castView(view, R.id.wait_for_pay, "field 'wait_for_pay'");
    view = finder.findRequiredView(source, R.id.wait_for_send, "field 'wait_for_send'");
    target.wait_for_send = finder.castView(view, R.id.wait_for_send, "field 'wait_for_send'");
    view = finder.findRequiredView(source, R.id.wait_for_recive, "field 'wait_for_recive'");
    target.wait_for_recive = finder.castView(view, R.id.wait_for_recive, "field 'wait_for_recive'");
    view = finder.findRequiredView(source, R.id.all_of_reders, "field 'all_of_reders'");
    target.all_of_reders = finder.castView(view, R.id.all_of_reders, "field 'all_of_reders'");
    view = finder.findRequiredView(source, R.id.collection_goods, "field 'collection_goods'");
    target.collection_goods = finder.castView(view, R.id.collection_goods, "field 'collection_goods'");
    view = finder.findRequiredView(source, R.id.collection_brand, "field 'collection_brand'");
    target.collection_brand = finder.castView(view, R.id.collection_brand, "field 'collection_brand'");
    view = finder.findRequiredView(source, R.id.my_purse, "field 'my_purse'");
    target.my_purse = finder.castView(view, R.id.my_purse, "field 'my_purse'");
    view = finder.findRequiredView(source, R.id.location_setting, "field 'location_setting'");
    target.location_setting = finder.castView(view, R.id.location_setting, "field 'location_setting'");
    view = finder.findRequiredView(source, R.id.watch_history, "field 'watch_history'");
    target.watch_history = finder.castView(view, R.id.watch_history, "field 'watch_history'");
    view = finder.findRequiredView(source, R.id.new_frinds, "field 'new_frinds'");
    target.new_frinds = finder.castView(view, R.id.new_frinds, "field 'new_frinds'");
    view = finder.findRequiredView(source, R.id.give_call, "field 'give_call'");
    target.give_call = finder.castView(view, R.id.give_call, "field 'give_call'");
    view = finder.findRequiredView(source, R.id.user_feedback, "field 'user_feedback'");
    target.user_feedback = finder.castView(view, R.id.user_feedback, "field 'user_feedback'");
    view = finder.findRequiredView(source, R.id.about_us, "field 'about_us'");
    target.about_us = finder.castView(view, R.id.about_us, "field 'about_us'");
    // The login-and-register container and its two buttons are bound even though the fragment
    // shows either them or the nickname. All three must therefore exist in the layout in both
    // login states, or bind throws.
    view = finder.findRequiredView(source, R.id.personal_center_login_and_registe, "field 'personal_center_login_and_registe'");
    target.personal_center_login_and_registe = finder.castView(view, R.id.personal_center_login_and_registe, "field 'personal_center_login_and_registe'");
    view = finder.findRequiredView(source, R.id.personal_center_login, "field 'personal_center_login'");
    target.personal_center_login = finder.castView(view, R.id.personal_center_login, "field 'personal_center_login'");
    view = finder.findRequiredView(source, R.id.personal_center_registe, "field 'personal_center_registe'");
    target.personal_center_registe = finder.castView(view, R.id.personal_center_registe, "field 'personal_center_registe'");
  }

  /**
   * Clears every field that bind sets, nineteen in all, so the fragment holds no views after its
   * layout is torn down. A field added to bind needs a matching line here.
   */
  @Override
  public void unbind(T target) {
    target.pasonal_setting = null;
    target.personal_center_photo = null;
    target.personal_center_nickname = null;
    target.wait_for_pay = null;
    target.wait_for_send = null;
    target.wait_for_recive = null;
    target.all_of_reders = null;
    target.collection_goods = null;
    target.collection_brand = null;
    target.my_purse = null;
    target.location_setting = null;
    target.watch_history = null;
    target.new_frinds = null;
    target.give_call = null;
    target.user_feedback = null;
    target.about_us = null;
    target.personal_center_login_and_registe = null;
    target.personal_center_login = null;
    target.personal_center_registe = null;
  }
}
