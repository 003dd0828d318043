/*
 * Opens ActivityChannelDetails from the intent sent by a tap on a home channel. It checks the
 * play, pause and seek controls, a reload into the YouTube player, entering and leaving full
 * screen with Back, and the server's message for an unknown channel. Player state is read from
 * Robolectric's ShadowVideoView, and the test itself fires the prepared callback.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.calnenix.live.activity.ActivityChannelDetails;
import com.calnenix.live.navigationaldrawer.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

public class ChannelDetailsTest extends RunningApp {
    /**
     * Kept so that rotate can deliver configuration changes to the same activity.
     */
    private ActivityController<ActivityChannelDetails> controller;
    private ActivityChannelDetails details;

    /** Taps the home row's first channel (101, "direct") and starts the details from the intent it sends. */
    private Intent tapFirstHomeChannel() {
        MainActivity main = startMain();
        RecyclerView row = main.findViewById(R.id.rvChannels);
        // Idling lets the row lay out its children; before that,
        // findViewHolderForAdapterPosition(0) returns null.
        shadowOf(Looper.getMainLooper()).idle();
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent but does not launch it, so the intent is returned
        // for open to build the activity from.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityChannelDetails.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void open(Intent intent) {
        // setup() runs the activity through create, start and resume until it is visible.
        controller = Robolectric.buildActivity(ActivityChannelDetails.class, intent).setup();
        details = controller.get();
    }

    private <T extends View> T view(int id) {
        return details.findViewById(id);
    }

    /** Opens channel 101 and lets its stream get prepared, as the VideoView would report it. */
    private VideoView openDirectAndPrepare() {
        open(tapFirstHomeChannel());
        VideoView video = view(R.id.livetv_Videoview);
        ShadowVideoView player = shadowOf(video);
        // The prepared listener is set only once the channel's data has loaded, so the test polls
        // for it.
        waitFor(() -> player.getOnPreparedListener() != null);
        // A duration of 125000 ms is 2:05, which becomes the seek bar's maximum.
        player.setDuration(125000);
        player.getOnPreparedListener().onPrepared(new MediaPlayer());
        return video;
    }

    @Test
    public void aDirectChannelPlaysItsUrlWithPlayPauseSeekBarAndTimes() {
        VideoView video = openDirectAndPrepare();
        ShadowVideoView player = shadowOf(video);

        assertEquals("News 24", ((TextView) view(R.id.tvTitle)).getText().toString());
        assertEquals(10, ((RecyclerView) view(R.id.rvYoutube)).getAdapter().getItemCount());
        assertEquals(app.getString(R.string.base_url) + "media/live/101.m3u8", player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, view(R.id.livepause).getVisibility());
        assertTrue(view(R.id.livefullscreen).isEnabled());
        SeekBar seek = view(R.id.seekbarProgress);
        assertEquals(125000, seek.getMax());

        // A user drag (fromUser true) to 65000 seeks the video to that same position.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 65000, true);
        assertEquals(65000, video.getCurrentPosition());
        waitFor(() -> seek.getProgress() == 65000);
        // 65000 ms shows as "01:05", and the remaining 125000 − 65000 = 60000 ms shows as "-
        // 01:00".
        assertEquals("01:05", ((TextView) view(R.id.tvFromTime)).getText().toString());
        assertEquals("- 01:00", ((TextView) view(R.id.tvToTime)).getText().toString());

        // Pause stops playback and swaps the pause button for play; tapping play reverses this.
        view(R.id.livepause).performClick();
        assertEquals(ShadowVideoView.PAUSE, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, view(R.id.liveplay).getVisibility());
        assertEquals(View.GONE, view(R.id.livepause).getVisibility());
        view(R.id.liveplay).performClick();
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertEquals(View.VISIBLE, view(R.id.livepause).getVisibility());

        // The banner gets the AdView; with no ad filled its row is hidden.
        assertEquals(1, ((ViewGroup) view(R.id.adMobView)).getChildCount());
        assertEquals(View.GONE, view(R.id.llAdmob).getVisibility());
    }

    @Test
    public void aProgramTapReloadsWithThatChannelInTheYouTubePlayer() {
        open(tapFirstHomeChannel());
        RecyclerView programs = view(R.id.rvYoutube);
        // The adapter is attached only after the programs arrive.
        waitFor(() -> programs.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        programs.findViewHolderForAdapterPosition(0).itemView.performClick(); // channel 102, "youtube"

        TextView title = view(R.id.tvTitle);
        // The reload has finished once the title reads the new channel's name.
        waitFor(() -> "Music Box".equals(title.getText().toString()));
        // The player fragment's view is read as a TextView whose text was set for channel 102.
        TextView youTube = (TextView) details.getFragmentManager().findFragmentById(R.id.youtubeplayerfragment).getView();
        assertEquals("ytMusic0102", youTube.getText().toString());
        // For a YouTube channel, both the title and the video controls are hidden.
        assertEquals(View.GONE, title.getVisibility());
        assertEquals(View.GONE, view(R.id.framecontrols).getVisibility());
        assertEquals(10, programs.getAdapter().getItemCount());
    }

    @Test
    public void fullScreenTogglesWithTheButtonAndBackThenBackLeaves() {
        openDirectAndPrepare();
        int fullScreen = WindowManager.LayoutParams.FLAG_FULLSCREEN;

        // Full screen requests landscape, sets the full-screen flag, hides the programs and
        // stretches the video container fra to match_parent.
        view(R.id.livefullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, details.getRequestedOrientation());
        assertTrue((details.getWindow().getAttributes().flags & fullScreen) != 0);
        assertEquals(View.GONE, view(R.id.rvYoutube).getVisibility());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, view(R.id.fra).getLayoutParams().height);
        rotate(Configuration.ORIENTATION_LANDSCAPE);

        // The first Back only leaves full screen, restoring portrait and the wrap_content height,
        // and the activity does not finish.
        details.onBackPressed();
        assertFalse(details.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, details.getRequestedOrientation());
        assertEquals(0, details.getWindow().getAttributes().flags & fullScreen);
        assertEquals(View.VISIBLE, view(R.id.rvYoutube).getVisibility());
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, view(R.id.fra).getLayoutParams().height);
        rotate(Configuration.ORIENTATION_PORTRAIT);

        // With full screen already off, Back finishes the activity.
        details.onBackPressed();
        assertTrue(details.isFinishing());
    }

    /** Applies the orientation that the screen asked for, as the system does. */
    private void rotate(int orientation) {
        Configuration config = new Configuration(details.getResources().getConfiguration());
        config.orientation = orientation;
        controller.configurationChange(config);
        assertEquals("the same screen stays", details, controller.get());
    }

    @Test
    public void anUnknownChannelShowsTheServersMessage() {
        Intent intent = tapFirstHomeChannel();
        // The served data is swapped only after the home row has been read, so only the details
        // request receives no-data.json.
        serve("src/test/resources/no-data.json");
        open(intent);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("No channel with id 101", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The channel's name never reaches the title.
        assertNotEquals("News 24", ((TextView) view(R.id.tvTitle)).getText().toString());
    }
}
