/*
 * Launch screen that chooses, by a boolean read through SPUtils, between a first-run guide and a
 * timed loading screen. On first run it fills a four-image pager, adds one dot per image, and
 * moves a separate indicator along the dots as the pager scrolls, using a dot spacing measured
 * once after layout. Reaching the last page reveals a start button that stores the flag and opens
 * HomeActivity. On later launches it hides the guide, plays an animated image and opens
 * HomeActivity after a delay.
 */
package com.garravex.haiwaiu.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.myui.RecyclerImageView;
import com.garravex.haiwaiu.splashui.Mode;
import com.garravex.haiwaiu.splashui.ParallaxViewPager;
import com.garravex.haiwaiu.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends Activity {
    @Bind(R.id.splash_dot_container)
    LinearLayout splash_dot_container;

    @Bind(R.id.activity_splash_pvp)
    ParallaxViewPager mParallaxViewPager;

    @Bind(R.id.view_blue_point)
    View view_blue_point;

    @Bind(R.id.start_now)
    ImageView start_now;
    @Bind(R.id.loading_home)
    RelativeLayout loading_home;
    @Bind(R.id.loading_gif)
    RecyclerImageView loading_gif;

    /**
     * Drawable ids for the guide pages, filled only on the first-run branch; both the adapter and
     * the dot loop read from it.
     */
    private List<Integer> images;

    /**
     * Pixel distance between the left edges of two neighbouring dots; it stays 0 until the first
     * global layout, so scroll events before then leave the indicator at margin 0.
     */
    private int mPointWidth;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        mContext = getApplicationContext();
        init();
    }

    private void init() {
        //从SharedPreferences中读取是否已看过引导页，为false时显示引导页，为true时直接显示加载页
        boolean isFirstOpen = SPUtils.getBoolean(mContext, "isFirstOpen");
        if (!isFirstOpen) {
            images = new ArrayList<Integer>();
            images.add(R.drawable.splash_1);
            images.add(R.drawable.splash_2);
            images.add(R.drawable.splash_3);
            images.add(R.drawable.splash_4);
            //设置ViewPager
            initViewPager();
            //设置ViewPager上的小圆点
            initPageDot();
            //开启动画指示
            mParallaxViewPager.addOnPageChangeListener(mOnPageChangeListener);

        } else {
            // On later launches the guide views are hidden with INVISIBLE, so they keep their
            // space and only the loading panel shows.
            loading_home.setVisibility(View.VISIBLE);
            mParallaxViewPager.setVisibility(View.INVISIBLE);
            splash_dot_container.setVisibility(View.INVISIBLE);
            view_blue_point.setVisibility(View.INVISIBLE);
            start_now.setVisibility(View.INVISIBLE);
            Glide.with(this).load(R.drawable.load_home_gif).centerCrop().into(loading_gif);
            // The Handler is created on the main thread, so the runnable runs there 4000 ms later;
            // the transition is applied right after startActivity and before finish.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                    overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    finish();
                }
            }, 4000L);
        }

    }

    /**
     * 设置ViewPager上的小圆点
     */
    private void initPageDot() {
        for (int i = 0; i < images.size(); i++) {
            // 添加指示的圆点
            View point = new View(this);
            point.setBackgroundResource(R.drawable.splash_dot_whith);
            // 注意, 父控件是谁, 就要使用谁的布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) getResources().getDimension(R.dimen.x20), (int) getResources().getDimension(R.dimen.y20));
            if (i > 0) {
                // Every dot after the first gets a 10 px left margin, so the spacing measured
                // later is dot width plus 10; for example, 20 px dots give mPointWidth 30.
                params.leftMargin = 10;
            }
            point.setLayoutParams(params);
            // 向线性布局中添加圆点
            splash_dot_container.addView(point);
        }
        /**
         * 观察视图树, 以便在View 的事件处理完后, 获取视图的宽高等属性,
         * 从而获得点与点之间的距离：mPointWidth
         */
        splash_dot_container.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // 当视图树完成的时候回调, 因此需要先得到视图树对象
                ViewTreeObserver observer = splash_dot_container.getViewTreeObserver();
                // 防止多次设置指示,所以需要在设置之后移除这个监听器
                observer.removeOnGlobalLayoutListener(this);

                // Needs at least two children; the four guide images give four dots.
                mPointWidth = splash_dot_container.getChildAt(1).getLeft() - splash_dot_container.getChildAt(0).getLeft();
            }
        });
    }

    /**
     * 初始化ViewPager
     */
    private void initViewPager() {
        mParallaxViewPager.setAdapter(mPagerAdapter);
        mParallaxViewPager.setMode(Mode.RIGHT_OVERLAY);
    }

    private PagerAdapter mPagerAdapter = new PagerAdapter() {

        @Override
        public int getCount() {
            // The count is fixed at 4, matching the four drawables added in init; instantiateItem
            // indexes images by position.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page is inflated fresh and added to the container. destroyItem removes the same
            // view object, and isViewFromObject works because the page view itself is the key
            // returned here.
            View view = View.inflate(container.getContext(), R.layout.pager_item, null);
            RecyclerImageView item_img = (RecyclerImageView) view.findViewById(R.id.item_img);
            Glide.with(SplashActivity.this).load(images.get(position)).centerCrop().into(item_img);
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return view;
        }
    };

    /**
     * 页面改变监听器， 主要是监听蓝色的点拖动的位置
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        /**
         *
         * @param position             当前页索引
         * @param positionOffset       滑动百分比
         * @param positionOffsetPixels 偏移的像素值
         */
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // 两点间移动的距离：mPointWidth,总的移动距离是mPointWidth,当前移动了positionOffsetPixels
            // 两点间移动的百分比:当前移动的距离/总的距离
            // 两点间移动的距离 = mPointWidth * positionOffset
            // 当前要显示的点在屏幕上的左边 = 起始点位置 + 两点间移动的距离
            // 起始点位置 = position * mPointWidth
            int len = (int) (mPointWidth * positionOffset) + position * mPointWidth;

            // 下次请求布局时, 生效
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view_blue_point.getLayoutParams();
            // Worked case: with mPointWidth 30, scrolling from page 1 halfway toward page 2 gives
            // positionOffset 0.5, so len = 15 + 30 = 45 and the indicator sits midway between the
            // second and third dots. The cast requires the indicator's parent to be a
            // RelativeLayout.
            params.leftMargin = len;
            view_blue_point.setLayoutParams(params);
        }

        /**
         * 某个页面被选中
         */
        @Override
        public void onPageSelected(final int position) {

            // images is non-null here because this listener is added only in the first-run branch;
            // with four images, the last page is index 3.
            if (position == images.size() - 1)// 最后一页
            {
                start_now.setVisibility(View.VISIBLE);
                start_now.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing true makes the next launch take the loading branch in init and
                        // skip the guide.
                        SPUtils.put(mContext, "isFirstOpen", true);
                        Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                        startActivity(intent);
                        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                        finish();
                    }
                });
            } else {
                // Leaving the last page hides the button again, so it shows only on the final
                // guide page.
                start_now.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }
}
