package com.garravex.haiwaiu.myfragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.GalleryViewPager;
import com.garravex.haiwaiu.myui.HomePageViewPage;
import com.garravex.haiwaiu.myui.PullToRefreshLayout;
import com.garravex.haiwaiu.myui.RecyclerImageView;

public class MyHomeFragment$$ViewBinder<T extends MyHomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the layout lacks this id. The quoted field name appears in
        // that error message.
        view = (View) finder.findRequiredView(source, R.id.home_refresh_layout, "field 'mPullToRefreshLayout'");
        // castView fails if the view in the layout is not a PullToRefreshLayout. The same applies
        // to each typed field below.
        target.mPullToRefreshLayout = (PullToRefreshLayout) finder.castView(view, R.id.home_refresh_layout, "field 'mPullToRefreshLayout'");
        // The binding order has no effect, because each pair only writes its own field.
        view = (View) finder.findRequiredView(source, R.id.rl_adroot, "field 'homePageArl'");
        target.homePageArl = (RelativeLayout) finder.castView(view, R.id.rl_adroot, "field 'homePageArl'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = (HomePageViewPage) finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.ly_dots, "field 'ly_dots'");
        target.ly_dots = (LinearLayout) finder.castView(view, R.id.ly_dots, "field 'ly_dots'");
        view = (View) finder.findRequiredView(source, R.id.home_main_ll, "field 'homeMainContainer'");
        target.homeMainContainer = (LinearLayout) finder.castView(view, R.id.home_main_ll, "field 'homeMainContainer'");
        view = (View) finder.findRequiredView(source, R.id.home_tv_limit_buy, "field 'limitBuy'");
        target.limitBuy = (TextView) finder.castView(view, R.id.home_tv_limit_buy, "field 'limitBuy'");
        view = (View) finder.findRequiredView(source, R.id.home_tv_new_goods, "field 'newGoods'");
        target.newGoods = (TextView) finder.castView(view, R.id.home_tv_new_goods, "field 'newGoods'");
        view = (View) finder.findRequiredView(source, R.id.home_tv_on_top, "field 'topGoods'");
        target.topGoods = (TextView) finder.castView(view, R.id.home_tv_on_top, "field 'topGoods'");
        view = (View) finder.findRequiredView(source, R.id.home_tv_recommend_gift, "field 'recomendGift'");
        target.recomendGift = (TextView) finder.castView(view, R.id.home_tv_recommend_gift, "field 'recomendGift'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_ads_ushow, "field 'ivUshow'");
        target.ivUshow = (RecyclerImageView) finder.castView(view, R.id.home_fragment_ads_ushow, "field 'ivUshow'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_limit_count_buy, "field 'limitCountBuy'");
        target.limitCountBuy = (RecyclerImageView) finder.castView(view, R.id.home_fragment_limit_count_buy, "field 'limitCountBuy'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_beauty, "field 'theBeauty'");
        target.theBeauty = (RecyclerImageView) finder.castView(view, R.id.home_fragment_beauty, "field 'theBeauty'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_single_recommend, "field 'singleRecommend'");
        target.singleRecommend = (RecyclerImageView) finder.castView(view, R.id.home_fragment_single_recommend, "field 'singleRecommend'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_time_hours, "field 'home_fragment_time_hours'");
        target.home_fragment_time_hours = (TextView) finder.castView(view, R.id.home_fragment_time_hours, "field 'home_fragment_time_hours'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_time_minu, "field 'home_fragment_time_minu'");
        target.home_fragment_time_minu = (TextView) finder.castView(view, R.id.home_fragment_time_minu, "field 'home_fragment_time_minu'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_time_seconds, "field 'home_fragment_time_seconds'");
        target.home_fragment_time_seconds = (TextView) finder.castView(view, R.id.home_fragment_time_seconds, "field 'home_fragment_time_seconds'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_hot_top_iv, "field 'hotTop'");
        target.hotTop = (RecyclerImageView) finder.castView(view, R.id.home_fragment_hot_top_iv, "field 'hotTop'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_hot_top_goods, "field 'hotTopGoodsContainer'");
        target.hotTopGoodsContainer = (LinearLayout) finder.castView(view, R.id.home_fragment_hot_top_goods, "field 'hotTopGoodsContainer'");
        // This id keeps the spelling "fragment_homen" so that it matches the layout resource.
        view = (View) finder.findRequiredView(source, R.id.fragment_homen_brand_story_gvp, "field 'brandStoryGvp'");
        target.brandStoryGvp = (GalleryViewPager) finder.castView(view, R.id.fragment_homen_brand_story_gvp, "field 'brandStoryGvp'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_global_container, "field 'globalContainer'");
        target.globalContainer = (LinearLayout) finder.castView(view, R.id.home_fragment_global_container, "field 'globalContainer'");
        view = (View) finder.findRequiredView(source, R.id.home_fragment_bottom_goods_container, "field 'bottomGoodsContainer'");
        target.bottomGoodsContainer = (LinearLayout) finder.castView(view, R.id.home_fragment_bottom_goods_container, "field 'bottomGoodsContainer'");
    }

    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order as they are bound, so a missing reset is easy to
        // spot.
        target.mPullToRefreshLayout = null;
        target.homePageArl = null;
        target.viewpager = null;
        target.ly_dots = null;
        target.homeMainContainer = null;
        target.limitBuy = null;
        target.newGoods = null;
        target.topGoods = null;
        target.recomendGift = null;
        target.ivUshow = null;
        target.limitCountBuy = null;
        target.theBeauty = null;
        target.singleRecommend = null;
        target.home_fragment_time_hours = null;
        target.home_fragment_time_minu = null;
        target.home_fragment_time_seconds = null;
        target.hotTop = null;
        target.hotTopGoodsContainer = null;
        target.brandStoryGvp = null;
        target.globalContainer = null;
        target.bottomGoodsContainer = null;
    }
}
