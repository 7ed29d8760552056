/*
 * Wires the layout views of GoodsDetailsActivity into its package-visible fields and clears them
 * again. bind looks up each resource id in the source through the ButterKnife Finder, casts the
 * view to the field's declared type and stores it on the target. unbind sets the same fields back
 * to null. Both methods cover the same set of fields, so a field added to one must also be added
 * to the other.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

/**
 * The type parameter T lets the same binder serve GoodsDetailsActivity and any subclass of it,
 * because it only touches fields declared on GoodsDetailsActivity.
 */
public class GoodsDetailsActivity$$ViewBinder<T extends GoodsDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids makes the Finder
   * throw, and binding stops at that point with the later fields left unassigned. The quoted
   * string names the field in that error message. castView uses the same string when the found
   * view is not of the field's type, for example if R.id.webview were not a WebView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup. Each pair finds the view, then casts and assigns
    // it, so the order of the pairs decides which fields are already filled when a lookup fails.
    view = finder.findRequiredView(source, R.id.rg, "field 'rg'");
    target.rg = finder.castView(view, R.id.rg, "field 'rg'");
    // The layout id is webview while the field is webView; the description string uses the field
    // name, not the id.
    view = finder.findRequiredView(source, R.id.webview, "field 'webView'");
    target.webView = finder.castView(view, R.id.webview, "field 'webView'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.fl_back, "field 'fl_back'");
    target.fl_back = finder.castView(view, R.id.fl_back, "field 'fl_back'");
    view = finder.findRequiredView(source, R.id.iv_share, "field 'iv_share'");
    target.iv_share = finder.castView(view, R.id.iv_share, "field 'iv_share'");
    view = finder.findRequiredView(source, R.id.iv_detailslook, "field 'iv_detailslook'");
    target.iv_detailslook = finder.castView(view, R.id.iv_detailslook, "field 'iv_detailslook'");
    view = finder.findRequiredView(source, R.id.iv_goodsImage, "field 'iv_goodsImage'");
    target.iv_goodsImage = finder.castView(view, R.id.iv_goodsImage, "field 'iv_goodsImage'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_market_price, "field 'tv_market_price'");
    target.tv_market_price = finder.castView(view, R.id.tv_market_price, "field 'tv_market_price'");
    view = finder.findRequiredView(source, R.id.tv_activity_m1, "field 'tv_activity_m1'");
    target.tv_activity_m1 = finder.castView(view, R.id.tv_activity_m1, "field 'tv_activity_m1'");
    view = finder.findRequiredView(source, R.id.tv_activity_m2, "field 'tv_activity_m2'");
    target.tv_activity_m2 = finder.castView(view, R.id.tv_activity_m2, "field 'tv_activity_m2'");
    view = finder.findRequiredView(source, R.id.tv_goodsmeaage, "field 'tv_goodsmeaage'");
    target.tv_goodsmeaage = finder.castView(view, R.id.tv_goodsmeaage, "field 'tv_goodsmeaage'");
    view = finder.findRequiredView(source, R.id.tv_goodscount, "field 'tv_goodscount'");
    target.tv_goodscount = finder.castView(view, R.id.tv_goodscount, "field 'tv_goodscount'");
    view = finder.findRequiredView(source, R.id.rl_select, "field 'rl_select'");
    target.rl_select = finder.castView(view, R.id.rl_select, "field 'rl_select'");
    view = finder.findRequiredView(source, R.id.rl_brand, "field 'rl_brand'");
    target.rl_brand = finder.castView(view, R.id.rl_brand, "field 'rl_brand'");
    view = finder.findRequiredView(source, R.id.iv_brand, "field 'iv_brand'");
    target.iv_brand = finder.castView(view, R.id.iv_brand, "field 'iv_brand'");
    view = finder.findRequiredView(source, R.id.tv_brandname, "field 'tv_brandname'");
    target.tv_brandname = finder.castView(view, R.id.tv_brandname, "field 'tv_brandname'");
    view = finder.findRequiredView(source, R.id.rl_uplook, "field 'rl_uplook'");
    target.rl_uplook = finder.castView(view, R.id.rl_uplook, "field 'rl_uplook'");
    view = finder.findRequiredView(source, R.id.tv_collect, "field 'tv_collect'");
    target.tv_collect = finder.castView(view, R.id.tv_collect, "field 'tv_collect'");
    view = finder.findRequiredView(source, R.id.tv_cart, "field 'tv_cart'");
    target.tv_cart = finder.castView(view, R.id.tv_cart, "field 'tv_cart'");
    view = finder.findRequiredView(source, R.id.tv_addcart, "field 'tv_addcart'");
    target.tv_addcart = finder.castView(view, R.id.tv_addcart, "field 'tv_addcart'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'");
    view = finder.findRequiredView(source, R.id.ll_addViewTohsv, "field 'll_addViewTohsv'");
    target.ll_addViewTohsv = finder.castView(view, R.id.ll_addViewTohsv, "field 'll_addViewTohsv'");
    view = finder.findRequiredView(source, R.id.tv_explain2, "field 'tv_explain2'");
    target.tv_explain2 = finder.castView(view, R.id.tv_explain2, "field 'tv_explain2'");
    view = finder.findRequiredView(source, R.id.tv_goodsname, "field 'tv_goodsname'");
    target.tv_goodsname = finder.castView(view, R.id.tv_goodsname, "field 'tv_goodsname'");
    view = finder.findRequiredView(source, R.id.tv_goodsbrand, "field 'tv_goodsbrand'");
    target.tv_goodsbrand = finder.castView(view, R.id.tv_goodsbrand, "field 'tv_goodsbrand'");
    view = finder.findRequiredView(source, R.id.tv_goodssort, "field 'tv_goodssort'");
    target.tv_goodssort = finder.castView(view, R.id.tv_goodssort, "field 'tv_goodssort'");
    view = finder.findRequiredView(source, R.id.tv_goodsproduct, "field 'tv_goodsproduct'");
    target.tv_goodsproduct = finder.castView(view, R.id.tv_goodsproduct, "field 'tv_goodsproduct'");
    // my_main_loadmore is the pull-up container whose moveToTop the activity calls when
    // iv_detailslook is tapped.
    view = finder.findRequiredView(source, R.id.my_main_loadmore, "field 'my_main_loadmore'");
    target.my_main_loadmore = finder.castView(view, R.id.my_main_loadmore, "field 'my_main_loadmore'");
  }

  /**
   * Clears every field that bind filled, so the activity no longer holds these views. Code that
   * runs afterwards sees null, and the activity's collect callback checks tv_collect for null
   * before touching it.
   */
  @Override public void unbind(T target) {
    target.rg = null;
    target.webView = null;
    target.text = null;
    target.fl_back = null;
    target.iv_share = null;
    target.iv_detailslook = null;
    target.iv_goodsImage = null;
    target.tv_price = null;
    target.tv_market_price = null;
    target.tv_activity_m1 = null;
    target.tv_activity_m2 = null;
    target.tv_goodsmeaage = null;
    target.tv_goodscount = null;
    target.rl_select = null;
    target.rl_brand = null;
    target.iv_brand = null;
    target.tv_brandname = null;
    target.rl_uplook = null;
    target.tv_collect = null;
    target.tv_cart = null;
    target.tv_addcart = null;
    target.tv_buy = null;
    target.ll_addViewTohsv = null;
    target.tv_explain2 = null;
    target.tv_goodsname = null;
    target.tv_goodsbrand = null;
    target.tv_goodssort = null;
    target.tv_goodsproduct = null;
    target.my_main_loadmore = null;
  }
}
