/*
 * Binds the home fragment's views: bind looks up each layout view by its id inside source and
 * stores it in the matching field of the target fragment, and unbind clears those same fields. The
 * two methods must stay in step, so a field added to one needs its lookup in bind and its reset in
 * unbind. Fields are written directly, which works because the fragment declares them without
 * private access in the same package. Bind runs once the view exists, and unbind runs when it is
 * torn down.
 */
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

/**
 * The type bound lets this binder serve MyHomeFragment or any subclass of it, since every
 * assignment below only needs the fields that MyHomeFragment declares.
 */
public class MyHomeFragment$$ViewBinder<T extends MyHomeFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup-and-cast pair stands alone, but the first missing or mistyped view throws, which
     * leaves the fields before it set and the ones after it unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One scratch variable is reused for every lookup, and it only holds the raw View until
        // the cast on the next line.
        View view;
        // findRequiredView throws instead of returning null when the id is not found in source,
        // and the quoted field name goes into that error, so a layout without home_refresh_layout
        // fails here at bind time rather than later on first use.
        view = finder.findRequiredView(source, R.id.home_refresh_layout, "field 'mPullToRefreshLayout'");
        // castView converts the found View to the field's declared type, here PullToRefreshLayout,
        // and uses the same description in its error if the view in the layout is of another
        // class.
        target.mPullToRefreshLayout = finder.castView(view, R.id.home_refresh_layout, "field 'mPullToRefreshLayout'");
        view = finder.findRequiredView(source, R.id.rl_adroot, "field 'homePageArl'");
        target.homePageArl = finder.castView(view, R.id.rl_adroot, "field 'homePageArl'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = finder.findRequiredView(source, R.id.ly_dots, "field 'ly_dots'");
        target.ly_dots = finder.castView(view, R.id.ly_dots, "field 'ly_dots'");
        view = finder.findRequiredView(source, R.id.home_main_ll, "field 'homeMainContainer'");
        target.homeMainContainer = finder.castView(view, R.id.home_main_ll, "field 'homeMainContainer'");
        view = finder.findRequiredView(source, R.id.home_tv_limit_buy, "field 'limitBuy'");
        target.limitBuy = finder.castView(view, R.id.home_tv_limit_buy, "field 'limitBuy'");
        view = finder.findRequiredView(source, R.id.home_tv_new_goods, "field 'newGoods'");
        target.newGoods = finder.castView(view, R.id.home_tv_new_goods, "field 'newGoods'");
        view = finder.findRequiredView(source, R.id.home_tv_on_top, "field 'topGoods'");
        target.topGoods = finder.castView(view, R.id.home_tv_on_top, "field 'topGoods'");
        view = finder.findRequiredView(source, R.id.home_tv_recommend_gift, "field 'recomendGift'");
        target.recomendGift = finder.castView(view, R.id.home_tv_recommend_gift, "field 'recomendGift'");
        view = finder.findRequiredView(source, R.id.home_fragment_ads_ushow, "field 'ivUshow'");
        target.ivUshow = finder.castView(view, R.id.home_fragment_ads_ushow, "field 'ivUshow'");
        view = finder.findRequiredView(source, R.id.home_fragment_limit_count_buy, "field 'limitCountBuy'");
        target.limitCountBuy = finder.castView(view, R.id.home_fragment_limit_count_buy, "field 'limitCountBuy'");
        view = finder.findRequiredView(source, R.id.home_fragment_beauty, "field 'theBeauty'");
        target.theBeauty = finder.castView(view, R.id.home_fragment_beauty, "field 'theBeauty'");
        view = finder.findRequiredView(source, R.id.home_fragment_single_recommend, "field 'singleRecommend'");
        target.singleRecommend = finder.castView(view, R.id.home_fragment_single_recommend, "field 'singleRecommend'");
        view = finder.findRequiredView(source, R.id.home_fragment_time_hours, "field 'home_fragment_time_hours'");
        target.home_fragment_time_hours = finder.castView(view, R.id.home_fragment_time_hours, "field 'home_fragment_time_hours'");
        view = finder.findRequiredView(source, R.id.home_fragment_time_minu, "field 'home_fragment_time_minu'");
        target.home_fragment_time_minu = finder.castView(view, R.id.home_fragment_time_minu, "field 'home_fragment_time_minu'");
        view = finder.findRequiredView(source, R.id.home_fragment_time_seconds, "field 'home_fragment_time_seconds'");
        target.home_fragment_time_seconds = finder.castView(view, R.id.home_fragment_time_seconds, "field 'home_fragment_time_seconds'");
        view = finder.findRequiredView(source, R.id.home_fragment_hot_top_iv, "field 'hotTop'");
        target.hotTop = finder.castView(view, R.id.home_fragment_hot_top_iv, "field 'hotTop'");
        view = finder.findRequiredView(source, R.id.home_fragment_hot_top_goods, "field 'hotTopGoodsContainer'");
        target.hotTopGoodsContainer = finder.castView(view, R.id.home_fragment_hot_top_goods, "field 'hotTopGoodsContainer'");
        view = finder.findRequiredView(source, R.id.fragment_homen_brand_story_gvp, "field 'brandStoryGvp'");
        target.brandStoryGvp = finder.castView(view, R.id.fragment_homen_brand_story_gvp, "field 'brandStoryGvp'");
        view = finder.findRequiredView(source, R.id.home_fragment_global_container, "field 'globalContainer'");
        target.globalContainer = finder.castView(view, R.id.home_fragment_global_container, "field 'globalContainer'");
        view = finder.findRequiredView(source, R.id.home_fragment_bottom_goods_container, "field 'bottomGoodsContainer'");
        target.bottomGoodsContainer = finder.castView(view, R.id.home_fragment_bottom_goods_container, "field 'bottomGoodsContainer'");
    }

    /**
     * Nulls every field that bind set, so the fragment stops holding the old view tree; code that
     * reads these fields after this gets null until bind runs again.
     */
    @Override
    public void unbind(T target) {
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
