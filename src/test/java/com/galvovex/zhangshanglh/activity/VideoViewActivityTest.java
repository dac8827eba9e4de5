/*
 * Opens both video screens with a "url" extra that points at the test server's sample file. The PL
 * screen is driven through pause and resume to check that playback follows the screen's lifecycle.
 * The Ali screen is checked for its player config and for playing through to completion while the
 * screen stays open. A last test repeats the launch with an empty theme colour to make sure
 * neither screen fails to open.
 */
package com.galvovex.zhangshanglh.activity;

import android.content.Intent;
import android.view.ViewGroup;

import com.aliplayer.model.widget.AliyunVodPlayerView;
import com.galvovex.zhangshanglh.AppTestBase;
import com.galvovex.zhangshanglh.R;
import com.galvovex.zhangshanglh.ThemeData;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Both players open the "url" extra through the player stand-ins and follow the screen's pause / resume. */
public class VideoViewActivityTest extends AppTestBase {

    /**
     * Runs before every test; the last test overwrites some of the copied theme fields afterwards.
     */
    @Before
    public void themeFromTheStart() {
        // what the start (SplashActivity) copies from the server's config before any of these screens opens
        copyServerTheme();
    }


    /**
     * Uses the application context and the server's address, so the player requests the sample
     * file from the local test server.
     */
    private static Intent play(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", server.address() + "/video/sample.mp4");
    }

    @Test
    public void plPlayerPlaysTheUrlAndPausesWithTheScreen() {
        ActivityController<VideoViewActivity> c = Robolectric.buildActivity(VideoViewActivity.class, play(VideoViewActivity.class)).setup();
        PLVideoTextureView video = c.get().findViewById(R.id.show_video_view);
        // setup() has already resumed the screen, so playback must be running without any further
        // call.
        assertTrue("playing", video.isPlaying());
        // Pausing the screen must stop playback, and resuming must start it again on the same
        // view.
        c.pause();
        assertFalse("paused with the screen", video.isPlaying());
        c.resume();
        assertTrue(video.isPlaying());
    }

    @Test
    public void aliPlayerPlaysTheUrlToTheEnd() {
        ActivityController<VideoAliPlayerViewActivity> c = Robolectric.buildActivity(VideoAliPlayerViewActivity.class, play(VideoAliPlayerViewActivity.class)).setup();
        ViewGroup layout = c.get().findViewById(R.id.player_layout);
        // The Ali player view is added to player_layout at runtime, so exactly one child means one
        // player was created.
        assertEquals(1, layout.getChildCount());
        AliyunVodPlayerView player = (AliyunVodPlayerView) layout.getChildAt(0);
        // The screen configures a 5000 ms network timeout on the player.
        assertEquals(5000, player.getPlayerConfig().mNetworkTimeout);
        // Waits up to 3 s for the player to reach its completion state, which needs the source to
        // be prepared and played through.
        assertTrue("source prepared and played", waitFor(() -> player.getPlayerState() == AliyunVodPlayerView.STATE_COMPLETION, 3000));
        // Reaching the end of the video must not close the screen.
        assertFalse(c.get().isFinishing());
    }

    @Test
    public void bothPlayersOpenWhenTheConfigHasNoThemeColour() {
        // what SplashDownloadService makes of a config whose theme has no colour
        ThemeData app = (ThemeData) RuntimeEnvironment.getApplication();
        // Set after the @Before copy, so these values replace the server's theme for both screens
        // opened below.
        app.themeColor = "";
        app.themeGray = 2;
        ActivityController<VideoViewActivity> pl = Robolectric.buildActivity(VideoViewActivity.class, play(VideoViewActivity.class)).setup();
        assertTrue(((PLVideoTextureView) pl.get().findViewById(R.id.show_video_view)).isPlaying());
        ActivityController<VideoAliPlayerViewActivity> ali = Robolectric.buildActivity(VideoAliPlayerViewActivity.class, play(VideoAliPlayerViewActivity.class)).setup();
        // For the Ali screen, one child in player_layout is enough to show that the screen got
        // through creating its player.
        assertEquals(1, ((ViewGroup) ali.get().findViewById(R.id.player_layout)).getChildCount());
    }
}
