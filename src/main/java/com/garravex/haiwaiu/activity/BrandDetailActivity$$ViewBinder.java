/*
 * Wires the brand detail screen's layout views into the fields of a BrandDetailActivity through
 * ButterKnife. bind looks up each view by resource id in the given source and casts it to the type
 * of the field it is assigned to. unbind clears those same fields back to null. Both methods cover
 * the same nineteen fields, so a field added to one must also be added to the other.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class BrandDetailActivity$$ViewBinder<T extends com.garravex.haiwaiu.activity.BrandDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view here is required: findRequiredView throws, naming the field from its description
   * string, when the id is absent from source, so the layout must contain each of these ids.
   * castView casts to the declared type of the target field through generic inference, so a layout
   * view of another class fails here at bind time rather than at a later use. The local view
   * variable is reused for each lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_butten, "field 'back_butten'");
    target.back_butten = finder.castView(view, R.id.back_butten, "field 'back_butten'");
    view = finder.findRequiredView(source, R.id.title_tv, "field 'title_tv'");
    target.title_tv = finder.castView(view, R.id.title_tv, "field 'title_tv'");
    view = finder.findRequiredView(source, R.id.brand_detail_img_up, "field 'brand_detail_img_up'");
    target.brand_detail_img_up = finder.castView(view, R.id.brand_detail_img_up, "field 'brand_detail_img_up'");
    view = finder.findRequiredView(source, R.id.brand_detial_logo, "field 'brand_detial_logo'");
    target.brand_detial_logo = finder.castView(view, R.id.brand_detial_logo, "field 'brand_detial_logo'");
    view = finder.findRequiredView(source, R.id.brand_detail_brand_name, "field 'brand_detail_brand_name'");
    target.brand_detail_brand_name = finder.castView(view, R.id.brand_detail_brand_name, "field 'brand_detail_brand_name'");
    view = finder.findRequiredView(source, R.id.brand_detail_focous_btn, "field 'brand_detail_focous_btn'");
    target.brand_detail_focous_btn = finder.castView(view, R.id.brand_detail_focous_btn, "field 'brand_detail_focous_btn'");
    view = finder.findRequiredView(source, R.id.brand_detail_focous_tv, "field 'brand_detail_focous_tv'");
    target.brand_detail_focous_tv = finder.castView(view, R.id.brand_detail_focous_tv, "field 'brand_detail_focous_tv'");
    view = finder.findRequiredView(source, R.id.brand_detail_content, "field 'brand_detail_content'");
    target.brand_detail_content = finder.castView(view, R.id.brand_detail_content, "field 'brand_detail_content'");
    view = finder.findRequiredView(source, R.id.brand_choose_moren, "field 'brand_choose_moren'");
    target.brand_choose_moren = finder.castView(view, R.id.brand_choose_moren, "field 'brand_choose_moren'");
    view = finder.findRequiredView(source, R.id.brand_choose_sale, "field 'brand_choose_sale'");
    target.brand_choose_sale = finder.castView(view, R.id.brand_choose_sale, "field 'brand_choose_sale'");
    view = finder.findRequiredView(source, R.id.brand_choose_sale_down, "field 'brand_choose_sale_down'");
    target.brand_choose_sale_down = finder.castView(view, R.id.brand_choose_sale_down, "field 'brand_choose_sale_down'");
    view = finder.findRequiredView(source, R.id.brand_choose_price, "field 'brand_choose_price'");
    target.brand_choose_price = finder.castView(view, R.id.brand_choose_price, "field 'brand_choose_price'");
    view = finder.findRequiredView(source, R.id.brand_choose_price_down, "field 'brand_choose_price_down'");
    target.brand_choose_price_down = finder.castView(view, R.id.brand_choose_price_down, "field 'brand_choose_price_down'");
    view = finder.findRequiredView(source, R.id.brand_choose_hot, "field 'brand_choose_hot'");
    target.brand_choose_hot = finder.castView(view, R.id.brand_choose_hot, "field 'brand_choose_hot'");
    view = finder.findRequiredView(source, R.id.brand_choose_hot_down, "field 'brand_choose_hot_down'");
    target.brand_choose_hot_down = finder.castView(view, R.id.brand_choose_hot_down, "field 'brand_choose_hot_down'");
    // The description names the Java field sv, not the id brand_scroll, so an error message points
    // at the field; the same holds for ll, footer and mv.
    view = finder.findRequiredView(source, R.id.brand_scroll, "field 'sv'");
    target.sv = finder.castView(view, R.id.brand_scroll, "field 'sv'");
    view = finder.findRequiredView(source, R.id.ll, "field 'll'");
    target.ll = finder.castView(view, R.id.ll, "field 'll'");
    view = finder.findRequiredView(source, R.id.footer, "field 'footer'");
    target.footer = finder.castView(view, R.id.footer, "field 'footer'");
    view = finder.findRequiredView(source, R.id.mv, "field 'mv'");
    target.mv = finder.castView(view, R.id.mv, "field 'mv'");
  }

  /**
   * Nulls each field that bind set, so the activity stops holding its views. It only clears the
   * fields and does not detach listeners that were set on those views.
   */
  @Override public void unbind(T target) {
    target.back_butten = null;
    target.title_tv = null;
    target.brand_detail_img_up = null;
    target.brand_detial_logo = null;
    target.brand_detail_brand_name = null;
    target.brand_detail_focous_btn = null;
    target.brand_detail_focous_tv = null;
    target.brand_detail_content = null;
    target.brand_choose_moren = null;
    target.brand_choose_sale = null;
    target.brand_choose_sale_down = null;
    target.brand_choose_price = null;
    target.brand_choose_price_down = null;
    target.brand_choose_hot = null;
    target.brand_choose_hot_down = null;
    target.sv = null;
    target.ll = null;
    target.footer = null;
    target.mv = null;
  }
}
