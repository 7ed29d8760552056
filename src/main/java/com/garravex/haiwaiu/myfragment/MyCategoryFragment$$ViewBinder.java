/*
 * Fills the six view fields of a MyCategoryFragment from its inflated views, and clears them
 * again. For each field, bind looks the view up by resource id in source, fails if the view is
 * absent (the description string names the field in the error), and casts it to the field's
 * declared type. unbind resets every field to null so the fragment no longer holds those views.
 */
package com.garravex.haiwaiu.myfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;

public class MyCategoryFragment$$ViewBinder<T extends MyCategoryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Reuses the single view variable for each lookup, so each find/cast pair must stay together
    // and in order.
    view = finder.findRequiredView(source, R.id.category_header_rg, "field 'headerRg'");
    target.headerRg = finder.castView(view, R.id.category_header_rg, "field 'headerRg'");
    view = finder.findRequiredView(source, R.id.category_goods_continaer, "field 'goodsContainer'");
    target.goodsContainer = finder.castView(view, R.id.category_goods_continaer, "field 'goodsContainer'");
    view = finder.findRequiredView(source, R.id.category_brand_ll, "field 'brandContainer'");
    target.brandContainer = finder.castView(view, R.id.category_brand_ll, "field 'brandContainer'");
    view = finder.findRequiredView(source, R.id.category_brand_sv_container, "field 'brandSvSontainer'");
    target.brandSvSontainer = finder.castView(view, R.id.category_brand_sv_container, "field 'brandSvSontainer'");
    view = finder.findRequiredView(source, R.id.category_barnd_more, "field 'brandMore'");
    target.brandMore = finder.castView(view, R.id.category_barnd_more, "field 'brandMore'");
    view = finder.findRequiredView(source, R.id.category_goods_more, "field 'goodsMore'");
    target.goodsMore = finder.castView(view, R.id.category_goods_more, "field 'goodsMore'");
  }

  /**
   * Sets the same six fields that bind filled back to null. A field added to bind needs its
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.headerRg = null;
    target.goodsContainer = null;
    target.brandContainer = null;
    target.brandSvSontainer = null;
    target.brandMore = null;
    target.goodsMore = null;
  }
}
