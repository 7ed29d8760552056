/*
 * Connects NewGoodsTodayActicity's back text, pull-to-refresh layout and goods grid to their views
 * by resource id, casting each view to its field's type. A missing id makes the required lookup
 * fail during bind. unbind nulls the same three fields, so the activity no longer holds the views
 * once it is unbound.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.GridLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;

public class NewGoodsTodayActicity$$ViewBinder<T extends com.garravex.haiwaiu.activity.NewGoodsTodayActicity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.new_goods_back, "field 'back'");
    target.back = finder.<TextView>castView(view, R.id.new_goods_back, "field 'back'");
    view = finder.findRequiredView(source, R.id.activity_new_goods_ptrl, "field 'mPullToRefreshLayout'");
    target.mPullToRefreshLayout = finder.<PullToRefreshLayout>castView(view, R.id.activity_new_goods_ptrl, "field 'mPullToRefreshLayout'");
    view = finder.findRequiredView(source, R.id.new_goods_gl, "field 'new_goods_gl'");
    target.new_goods_gl = finder.<GridLayout>castView(view, R.id.new_goods_gl, "field 'new_goods_gl'");
  }

  @Override public void unbind(T target) {
    target.back = null;
    target.mPullToRefreshLayout = null;
    target.new_goods_gl = null;
  }
}
