/*
 * Hosts MyUShowFragment in a bare FragmentActivity through host(), which UnopenedScreensTest also
 * reuses for other fragments. The test waits for the first page of eight video rows and checks the
 * first row's fields. It then pulls up to load two more rows and clicks the first row's video
 * background, which must start MoviePlayActivity carrying that row's Video.
 */
package com.garravex.haiwaiu.myfragment;

import static com.garravex.haiwaiu.Screens.text;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garravex.haiwaiu.Gestures;
import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.activity.MoviePlayActivity;
import com.garravex.haiwaiu.mybean.Video;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The video feed, which no tab holds, hosted as any FragmentActivity can host it. */
@RunWith(RobolectricTestRunner.class)
public class MyUShowFragmentTest {

    /** Shows the fragment in a plain FragmentActivity. */
    static FragmentActivity host(Fragment fragment) {
        // Called here so callers outside this class need not prepare the server themselves.
        TestServer.get();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment to the content view synchronously, and the following
        // idle runs work it posted to the main looper.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    @Test
    public void theFeedShowsEightVideosAPageAndOpensOne() {
        MyUShowFragment feed = new MyUShowFragment();
        FragmentActivity host = host(feed);
        waitFor(() -> feed.fragment_ushow_container.getChildCount() == 8);
        View first = feed.fragment_ushow_container.getChildAt(0);
        assertEquals("小美", text(first, R.id.ushow_person_name));
        assertEquals("美妆博主", text(first, R.id.ushow_person_work));
        assertEquals("113", text(first, R.id.ushow_hot_count));
        assertEquals("我的夏日防晒，和大家分享一下。", text(first, R.id.ushow_person_say));

        Gestures.pullUp(feed.fragment_ushow_ptrl);
        // Advancing the main looper by 1500 ms lets delayed work started by the pull run; the page
        // then grows from 8 to 10 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor(() -> feed.fragment_ushow_container.getChildCount() == 10);

        first.findViewById(R.id.video_bg).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(MoviePlayActivity.class.getName(), play.getComponent().getClassName());
        // The extra is read back as a Video parcelable; its id must be 1, the first row's video.
        assertEquals(1L, (long) ((Video) play.getParcelableExtra("VIDEO")).getId());
    }
}
