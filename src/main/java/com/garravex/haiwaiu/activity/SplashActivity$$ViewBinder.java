/*
 * Binds the splash screen's pager, dot row, moving indicator, start button, loading panel and
 * loading image to the activity's fields, and nulls them all in unbind. Each id is looked up as
 * required in the source and cast to the field's type, so a missing id or a view of another type
 * fails at bind time with the quoted field name.
 */
package com.garravex.haiwaiu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.splashui.ParallaxViewPager;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_splash_pvp, "field 'mParallaxViewPager'");
    target.mParallaxViewPager = finder.<ParallaxViewPager>castView(view, R.id.activity_splash_pvp, "field 'mParallaxViewPager'");
    view = finder.findRequiredView(source, R.id.splash_dot_container, "field 'splash_dot_container'");
    target.splash_dot_container = finder.<LinearLayout>castView(view, R.id.splash_dot_container, "field 'splash_dot_container'");
    view = finder.findRequiredView(source, R.id.view_blue_point, "field 'view_blue_point'");
    // The indicator is declared as a plain View, so it is stored without a cast; SplashActivity
    // later reads its layout params as RelativeLayout params.
    target.view_blue_point = view;
    view = finder.findRequiredView(source, R.id.start_now, "field 'start_now'");
    target.start_now = finder.<ImageView>castView(view, R.id.start_now, "field 'start_now'");
    view = finder.findRequiredView(source, R.id.loading_home, "field 'loading_home'");
    target.loading_home = finder.<RelativeLayout>castView(view, R.id.loading_home, "field 'loading_home'");
    view = finder.findRequiredView(source, R.id.loading_gif, "field 'loading_gif'");
    target.loading_gif = finder.<RecyclerImageView>castView(view, R.id.loading_gif, "field 'loading_gif'");
  }

  @Override public void unbind(T target) {
    target.mParallaxViewPager = null;
    target.splash_dot_container = null;
    target.view_blue_point = null;
    target.start_now = null;
    target.loading_home = null;
    target.loading_gif = null;
  }
}
