/*
 * Robolectric tests of SplashActivity's two starts, chosen by the "isFirstOpen" preference. With
 * the preference unset, a four-page guide is shown, and its last page's button stores the
 * preference as true and opens HomeActivity. With it already true, the loading view shows and
 * HomeActivity opens by itself after a delay that the second test pins between 3900 and 4000 ms.
 */
package com.garravex.haiwaiu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.garravex.haiwaiu.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The guide on a first run, the loading view on a later one, and the way on to HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void firstRunShowsTheGuideAndItsLastPageStartsTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The adapter and the dot row both hold four entries, one dot per guide page.
        assertEquals(4, splash.mParallaxViewPager.getAdapter().getCount());
        assertEquals(4, splash.splash_dot_container.getChildCount());
        // The middle pages 1 and 2 keep the start button hidden; only page 3 shows it.
        for (int page = 1; page < 3; page++) {
            splash.mParallaxViewPager.setCurrentItem(page);
            assertEquals(View.INVISIBLE, splash.start_now.getVisibility());
        }
        splash.mParallaxViewPager.setCurrentItem(3);
        assertEquals(View.VISIBLE, splash.start_now.getVisibility());

        splash.start_now.performClick();
        // The preference is true once the guide has been passed, which is why the later-run test
        // sets it to true.
        assertTrue(SPUtils.getBoolean(RuntimeEnvironment.getApplication(), "isFirstOpen"));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunShowsTheLoadingViewAndOpensHomeAfterFourSeconds() {
        // Setting the preference before the activity is built selects the loading view instead of
        // the guide.
        SPUtils.put(RuntimeEnvironment.getApplication(), "isFirstOpen", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.VISIBLE, splash.loading_home.getVisibility());
        assertEquals(View.INVISIBLE, splash.mParallaxViewPager.getVisibility());

        // After 3900 ms nothing has started; 100 ms more reaches 4000 ms, where HomeActivity must
        // start and the splash finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
