/*
 * Robolectric tests that open MoviePlayActivity for one video of the test server's feed and check
 * what the screen shows and what its controls do. video(id) fetches the feed and picks the entry
 * by id, and open(id) hands it to the activity as the "VIDEO" extra, so each test depends on the
 * videos the server serves. The first test checks the author, the comments, the goods strip and
 * its clicks, then play and pause, seeking, mute and the screen switch. The second test checks
 * that a video whose goods strip is hidden still plays.
 */
package com.garravex.haiwaiu.activity;

import static com.garravex.haiwaiu.Screens.text;
import static com.garravex.haiwaiu.TestServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.garravex.haiwaiu.R;
import com.garravex.haiwaiu.TestServer;
import com.garravex.haiwaiu.mybean.Video;
import com.garravex.haiwaiu.mybean.VideoList;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

/** The video screen: its author, comments and goods, and the player's controls. */
@RunWith(RobolectricTestRunner.class)
public class MoviePlayActivityTest {

    @Before
    public void startServer() {
        // Runs before each test, so the server has been obtained before open() asks it for the
        // feed.
        TestServer.get();
    }

    /** The server's video of that id, as the feed hands it on. */
    private static Video video(long id) {
        // Fetches the whole feed on each call; only the matching entry is used.
        String json = TestServer.call("/video/listVideoListForApp").toString();
        for (Video video : new Gson().fromJson(json, VideoList.class).getData()) {
            if (video.getId() == id) {
                return video;
            }
        }
        // Failing with an AssertionError makes a wrong id in a test fail at once, naming the id,
        // instead of passing null to the activity.
        throw new AssertionError("no video " + id);
    }

    private static MoviePlayActivity open(long id) {
        // setup() takes the activity through create, start and resume, so its views are filled and
        // its requests sent before the test reads them.
        return Robolectric.buildActivity(MoviePlayActivity.class, new Intent().putExtra("VIDEO", video(id))).setup().get();
    }

    @Test
    public void theScreenShowsTheAuthorCommentsAndGoodsAndTheControlsWork() {
        MoviePlayActivity play = open(1);
        View screen = play.getWindow().getDecorView();
        assertEquals("小美", text(screen, R.id.tv_name));
        assertEquals("美妆博主", text(screen, R.id.tv_starmessage));
        assertEquals("评论(7)", text(screen, R.id.tv_commentcount));
        ViewGroup comments = (ViewGroup) play.findViewById(R.id.ll_addcomment);
        ViewGroup goods = (ViewGroup) play.findViewById(R.id.ll_addViewTohsv);
        // Comments and goods arrive asynchronously, so the test polls. The header count says seven
        // while five rows are awaited, so the screen shows fewer rows than the count it prints.
        waitFor(() -> comments.getChildCount() == 5 && goods.getChildCount() > 0);
        assertEquals("用户10", text(comments.getChildAt(0), R.id.tv_username));
        assertEquals("悦诗风吟 绿茶 面膜 10片", text(goods.getChildAt(0), R.id.goods_details_item_tv));
        goods.getChildAt(0).performClick();
        // Work posted by the click runs only when the main looper is idled, and only then is the
        // started activity recorded.
        shadowOf(Looper.getMainLooper()).idle();
        // Each goods row opens the goods screen with its own id: the first row gives 1009 and the
        // fifth row gives 1013.
        assertEquals("1009", shadowOf(play).getNextStartedActivity().getStringExtra("goodsId"));
        goods.getChildAt(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1013", shadowOf(play).getNextStartedActivity().getStringExtra("goodsId"));

        VideoView video = (VideoView) play.findViewById(R.id.videoview);
        ShadowVideoView player = shadowOf(video);
        // Only the end of the URI is checked, so the test holds whatever host the server is
        // reached on.
        assertTrue(player.getVideoURIString().endsWith("/videos/1.mp4"));
        View playButton = play.findViewById(R.id.controller_play_iv);
        // The same button toggles, so the first click starts the video and the second one pauses
        // it.
        playButton.performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        playButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());

        SeekBar position = (SeekBar) play.findViewById(R.id.controller_position_sb);
        // With the range fixed at 60000, a user-made progress of 30000 must seek the video to
        // exactly 30000 ms, which shows that progress is passed on as milliseconds.
        position.setMax(60000);
        shadowOf(position).getOnSeekBarChangeListener().onProgressChanged(position, 30000, true);
        assertEquals(30000, video.getCurrentPosition());

        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Starting from a known non-zero volume shows that mute sets the music stream to 0 and the
        // second click puts back the 5 it had before.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        play.findViewById(R.id.controller_mute_iv).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        play.findViewById(R.id.controller_mute_iv).performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // The switch toggles the requested orientation from portrait to landscape and back again.
        play.findViewById(R.id.controller_switch_screen_iv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, play.getRequestedOrientation());
        play.findViewById(R.id.controller_switch_screen_iv).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
    }

    @Test
    public void aVideoWhoseAuthorShowsNoGoodsStillPlays() {
        MoviePlayActivity play = open(8);
        // For video 8 the goods strip is gone, and playing must not depend on it.
        assertEquals(View.GONE, play.findViewById(R.id.rl_hori).getVisibility());
        play.findViewById(R.id.controller_play_iv).performClick();
        assertEquals(ShadowVideoView.START, shadowOf((VideoView) play.findViewById(R.id.videoview)).getCurrentVideoState());
    }
}
