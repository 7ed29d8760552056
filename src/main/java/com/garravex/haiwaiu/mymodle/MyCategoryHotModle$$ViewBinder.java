/*
 * Assigns the three views a hot-category card needs from the source: the cover image, its caption
 * and the flow container for keyword labels. unbind nulls them again.
 */
package com.garravex.haiwaiu.mymodle;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.FlowLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;

public class MyCategoryHotModle$$ViewBinder<T extends MyCategoryHotModle> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails when the id is missing from the source and names the field in its message;
   * castView gives topImg, tv and namesContainer their declared types.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_goods_item_top_img, "field 'topImg'");
    target.topImg = finder.castView(view, R.id.category_goods_item_top_img, "field 'topImg'");
    view = finder.findRequiredView(source, R.id.top_img_tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.top_img_tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.category_name_list_container, "field 'namesContainer'");
    target.namesContainer = finder.castView(view, R.id.category_name_list_container, "field 'namesContainer'");
  }

  /**
   * Clears all three references, so the target must be rebound before use.
   */
  @Override public void unbind(T target) {
    target.topImg = null;
    target.tv = null;
    target.namesContainer = null;
  }
}
