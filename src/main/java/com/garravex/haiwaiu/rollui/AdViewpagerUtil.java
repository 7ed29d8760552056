/*
 * Builds a carousel on a given pager and dots row. initVps makes one dot per url, an adapter that
 * loads each url into a new ImageView with Glide, and a page listener that recolours the dots. It
 * then starts turn, which moves to the next page every TURN_MILLIS and reposts itself on a
 * main-thread handler. Only a later initVps removes turn, and it does so just before posting it
 * again.
 */
package com.garravex.haiwaiu.rollui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

/**
 * A picture carousel: fills the pager with the pictures at urls, puts one dot a picture into the
 * dots row with the current one marked, and turns the pages by itself.
 */
public class AdViewpagerUtil {

    /** How long each picture stays before the next one comes. */
    private static final long TURN_MILLIS = 4000;

    public interface OnAdItemClickListener {
        void onItemClick(View v, int position);
    }

    private final Context context;
    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final int dotSize;
    private final int dotMargin;
    private final String[] urls;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnAdItemClickListener onAdItemClickListener;

    /**
     * With one url or none the page stays put, but the runnable still reposts itself. Example:
     * with 3 urls, page 2 goes to (2+1)%3 = 0, back to the first.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (urls.length > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % urls.length);
            }
            handler.postDelayed(this, TURN_MILLIS);
        }
    };

    /**
     * dotSize and dotMargin are in dp.
     */
    public AdViewpagerUtil(Context context, ViewPager viewPager, LinearLayout dots, int dotSize, int dotMargin, String[] urls) {
        this.context = context;
        this.viewPager = viewPager;
        this.dots = dots;
        // Converted to pixels once here; the dots use them as width, height and side margins.
        this.dotSize = dp(dotSize);
        this.dotMargin = dp(dotMargin);
        this.urls = urls;
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    public void setOnAdItemClickListener(OnAdItemClickListener onAdItemClickListener) {
        this.onAdItemClickListener = onAdItemClickListener;
    }

    /**
     * Builds the pages and dots anew and (re)starts the turning; calling it again replaces what an
     * earlier call built.
     */
    public void initVps() {
        dots.removeAllViews();
        for (int i = 0; i < urls.length; i++) {
            View dot = new View(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
            params.setMargins(dotMargin, 0, dotMargin, 0);
            dots.addView(dot, params);
        }
        // Clearing first keeps the listeners of earlier calls from piling up; it also drops any
        // listener other code added to this pager.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                markDot(position);
            }
        });
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page is its own key: instantiateItem returns the ImageView it adds, and
                // destroyItem removes that same view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView page = new ImageView(context);
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // position is captured as final, so a click reports the index of the url this page
                // was made from.
                Glide.with(context).load(urls[position]).into(page);
                page.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onAdItemClickListener != null) {
                            onAdItemClickListener.onItemClick(v, position);
                        }
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The current item's dot is marked directly rather than waiting for onPageSelected, which
        // fires only on a later page change.
        markDot(viewPager.getCurrentItem());
        // Removing before posting leaves one turn running after a repeated initVps, not two that
        // each advance the page.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, TURN_MILLIS);
    }

    /**
     * Gives every dot a new oval, white at position and gray elsewhere; a position with no dot
     * leaves them all gray.
     */
    private void markDot(int position) {
        for (int i = 0; i < dots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : Color.GRAY);
            dots.getChildAt(i).setBackgroundDrawable(dot);
        }
    }
}
