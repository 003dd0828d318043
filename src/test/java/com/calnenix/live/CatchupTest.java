/*
 * Drives the catch-up screen inside MainActivity, both from the bottom tab and from a home
 * catch-up row, and checks the URL the VideoView is given for live, for a chosen date and time,
 * and for Now again. It also checks volume, the banner row and full-screen behaviour. Each test
 * first resets the static selections, then builds a new MainActivity and waits for HomeFragment,
 * so the tab and home rows exist before anything is tapped.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.calnenix.live.adapter.AdapterCatchupDates;
import com.calnenix.live.adapter.AdapterCatchupTImes;
import com.calnenix.live.fragment.FragmentCatchup;
import com.calnenix.live.fragment.HomeFragment;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CatchupTest extends RunningApp {
    /**
     * Kept so that rotate can deliver a configuration change to this same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private String base;

    @Before
    public void startMainAsANewProcessWould() {
        // The strips keep their selection in statics, which a new process starts at -1.
        AdapterCatchupDates.poss = -1;
        AdapterCatchupTImes.poss = -1;
        // Expected player URLs are this base plus a relative path, so "media/live/101.m3u8" must
        // appear as base + "media/live/101.m3u8".
        base = app.getString(R.string.base_url);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        waitFor(() -> shown(main) instanceof HomeFragment);
    }

    private <T extends View> T view(int id) {
        return main.findViewById(id);
    }

    /**
     * The row view at that adapter position in the given RecyclerView.
     */
    private View item(int recycler, int position) {
        return row(view(recycler), position);
    }

    private String text(int recycler, int position, int id) {
        return ((TextView) item(recycler, position).findViewById(id)).getText().toString();
    }

    /** Waits for the catch-up screen to load and play its channel live ("Now"). */
    private VideoView playingLive(String channelUrl) {
        // The live URL is set only after the screen's data loads, so the fragment showing is not
        // enough; the test keeps polling until the VideoView's URI matches.
        waitFor(() -> shown(main) instanceof FragmentCatchup);
        VideoView video = view(R.id.livetv_Videoview);
        waitFor(() -> (base + channelUrl).equals(shadowOf(video).getVideoURIString()));
        return video;
    }

    @Test
    public void theCatchUpTabShowsDatesAndTimesPlaysATimeAndNowWithVolumeFullScreenAndAds() {
        // The catch-up tab is a static view on MainActivity.
        MainActivity.llCathup.performClick();
        VideoView video = playingLive("media/live/101.m3u8");
        // The served data gives the tab's catch-up four dates and four times.
        assertEquals(4, ((RecyclerView) view(R.id.catchuprecyclerview_date)).getAdapter().getItemCount());
        assertEquals(4, ((RecyclerView) view(R.id.rV_time)).getAdapter().getItemCount());
        assertEquals("18:00", text(R.id.rV_time, 2, R.id.tvTime));

        // Tapping the third time, "18:00", builds catchup/401/<today>/1800.mp4, where the date is
        // in LocalDate's yyyy-MM-dd form and the time drops its colon.
        item(R.id.rV_time, 2).performClick();
        LocalDate today = LocalDate.now();
        waitFor(() -> (base + "media/catchup/401/" + today + "/1800.mp4").equals(shadowOf(video).getVideoURIString()));
        // Choosing the second date, then the second time, gives yesterday's date with 1200 in the
        // same pattern.
        item(R.id.catchuprecyclerview_date, 1).performClick();
        item(R.id.rV_time, 1).performClick();
        waitFor(() -> (base + "media/catchup/401/" + today.minusDays(1) + "/1200.mp4").equals(shadowOf(video).getVideoURIString()));
        // Now switches back from the recorded stream to the channel's live URL.
        view(R.id.llNow).performClick();
        playingLive("media/live/101.m3u8");

        // No ad is filled: the banner row hides until a stream is prepared.
        assertEquals(1, ((ViewGroup) view(R.id.adMobView)).getChildCount());
        // The publisher banner likewise holds exactly one child view.
        assertEquals(1, ((ViewGroup) view(R.id.publisherAdView)).getChildCount());
        assertEquals(View.GONE, view(R.id.llAdmob).getVisibility());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = view(R.id.volumeSpeaker);
        // The volume bar spans the whole music stream range, from 0 to the stream's maximum.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        int before = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        // A volume-up key raises both the bar and the stream by one step, and volume-down brings
        // both back.
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(before + 1, volume.getProgress());
        assertEquals(before + 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        main.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(before, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // Dragging the bar to 0 mutes the stream and swaps the speaker icon to the mute drawable.
        volume.setProgress(0);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(R.drawable.mute, shadowOf(((ImageView) view(R.id.volume)).getDrawable()).getCreatedFromResId());

        // Calling the prepared listener, as the VideoView would once the stream is ready, makes
        // the banner row visible.
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.VISIBLE, view(R.id.llAdmob).getVisibility());
        // Entering full screen requests landscape, sets the window's full-screen flag, hides the
        // toolbar and rvMain, and locks the drawer closed.
        view(R.id.livefullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, main.getRequestedOrientation());
        assertTrue((main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(View.GONE, MainActivity.toolbar.getVisibility());
        assertEquals(View.GONE, view(R.id.rvMain).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, MainActivity.drawerLayout.getDrawerLockMode(Gravity.START));
        // Applying the rotation must keep the same activity and fragment; a recreate would lose
        // the playing state.
        rotate(Configuration.ORIENTATION_LANDSCAPE);

        view(R.id.framecontrols).performClick(); // shows the controls and the full-screen button again
        // Leaving full screen reverses every one of those changes.
        view(R.id.livefullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, main.getRequestedOrientation());
        assertEquals(0, main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals(View.VISIBLE, MainActivity.toolbar.getVisibility());
        assertEquals(View.VISIBLE, view(R.id.rvMain).getVisibility());
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, MainActivity.drawerLayout.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void withNoNetworkNowPlaysNothing() {
        // With no network, tapping Now never gives the VideoView a URI.
        noNetwork();
        MainActivity.llCathup.performClick();
        waitFor(() -> shown(main) instanceof FragmentCatchup);
        view(R.id.llNow).performClick();
        assertNull(shadowOf((VideoView) view(R.id.livetv_Videoview)).getVideoURIString());
    }

    /** Applies the orientation that the screen asked for, as the system does. */
    private void rotate(int orientation) {
        // Works on a copy, so the activity's current Configuration object is left unchanged.
        Configuration config = new Configuration(main.getResources().getConfiguration());
        config.orientation = orientation;
        // Robolectric recreates an activity that does not handle the change itself, so checking
        // for the same instance proves the activity handles orientation changes.
        controller.configurationChange(config);
        assertEquals("the same screen stays", main, controller.get());
        assertTrue(shown(main) instanceof FragmentCatchup);
    }

    @Test
    public void aHomeCatchUpRowOpensItsCatchUpWhoseDateStripLabelsTodayToday() {
        item(R.id.rvCatchups, 1).performClick(); // the row holds 401, 402, 403
        playingLive("media/live/103.m3u8"); // catch-up 402 is channel 103's

        // Catch-up 402 has three dates in the served data.
        assertEquals(3, ((RecyclerView) view(R.id.catchuprecyclerview_date)).getAdapter().getItemCount());
        LocalDate today = LocalDate.now(), yesterday = today.minusDays(1);
        // The first date is labelled "Today", and each day of the month is zero-padded, so the 5th
        // shows "05".
        assertEquals("Today", text(R.id.catchuprecyclerview_date, 0, R.id.tvDay));
        assertEquals(String.format("%02d", today.getDayOfMonth()), text(R.id.catchuprecyclerview_date, 0, R.id.tvDate));
        // Other days show the short weekday name in the default locale, such as "Mon" for an
        // English locale.
        String weekday = yesterday.getDayOfWeek().getDisplayName(TextStyle.SHORT, Locale.getDefault());
        assertEquals(weekday, text(R.id.catchuprecyclerview_date, 1, R.id.tvDay));
        assertEquals(String.format("%02d", yesterday.getDayOfMonth()), text(R.id.catchuprecyclerview_date, 1, R.id.tvDate));
        assertNotEquals("Today", text(R.id.catchuprecyclerview_date, 2, R.id.tvDay));
        // Catch-up 402 has two times, and the second one is "20:00".
        assertEquals(2, ((RecyclerView) view(R.id.rV_time)).getAdapter().getItemCount());
        assertEquals("20:00", text(R.id.rV_time, 1, R.id.tvTime));
    }
}
