/*
 * Exercises VideoDetails as opened from the first TV Shows card, show 201. It shows the first
 * episode's details, plays its direct URL in the VideoView and lists related episodes with an ad
 * at position 5. Tapping one opens VideoDetails for that episode; a "youtube" episode sends its
 * video_id to the YouTube player fragment. Scrolling the NestedScrollView to the bottom pages the
 * list until the server's end message appears in an alert dialog. The fullscreen button asks for
 * landscape; back first leaves full screen and only a second back finishes.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.calnenix.live.activity.VideoDetails;
import com.calnenix.live.fragment.FragmentShows;
import com.calnenix.live.navigationaldrawer.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class VideoDetailsTest extends RunningApp {

    /**
     * Measures and lays out the whole window at a fixed 480x800. RecyclerView only creates view
     * holders for laid-out positions, so findViewHolderForAdapterPosition returns null before this
     * runs.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
    }

    private static RecyclerView related(VideoDetails details) {
        return details.findViewById(R.id.rvYoutube);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps the first card of the TV Shows tab (show 201, whose first episode 301 is "direct"). */
    private ActivityController<VideoDetails> openFirstShow() {
        MainActivity main = startMain();
        MainActivity.llShows.performClick();
        waitFor(() -> shown(main) instanceof FragmentShows);
        RecyclerView grid = shown(main).getView().findViewById(R.id.rvChannels);
        waitFor(() -> grid.getAdapter().getItemCount() > 0);
        layout(main);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll).performClick();
        // Robolectric records the started intent without launching it, so the test builds
        // VideoDetails from that intent itself.
        return open(shadowOf(main).getNextStartedActivity());
    }

    private static ActivityController<VideoDetails> open(Intent intent) {
        ActivityController<VideoDetails> controller = Robolectric.buildActivity(VideoDetails.class, intent).setup();
        // Returns only once the related-episodes list has items, so the screen's data has arrived.
        waitFor(() -> related(controller.get()).getAdapter().getItemCount() > 0);
        return controller;
    }

    /** Waits for the episode's URL to reach the VideoView, then lets the player report it is prepared. */
    private static VideoView play(VideoDetails details) {
        VideoView video = details.findViewById(R.id.livetv_Videoview);
        // The URL reaches the VideoView after the episode data arrives, so the test waits for it.
        // Robolectric never prepares media itself, so onPrepared is then fired by hand.
        waitFor(() -> shadowOf(video).getVideoURIString() != null);
        shadowOf(video).getOnPreparedListener().onPrepared(new MediaPlayer());
        return video;
    }

    private static boolean fullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    @Test
    public void aShowTapShowsItsFirstEpisodePlaysItAndAnEpisodeTapOpensThatEpisode() {
        VideoDetails details = openFirstShow().get();
        View screen = details.getWindow().getDecorView();

        assertEquals("Morning Show", text(screen, R.id.tvVideoName));
        assertEquals("107 Views", text(screen, R.id.tvViews));
        assertEquals("  |  1 days ago", text(screen, R.id.tvWeeks));
        assertEquals("Part 1 of Morning Show.", text(screen, R.id.tvDesc));
        assertEquals(10, related(details).getAdapter().getItemCount());
        VideoView video = play(details);
        assertEquals(app.getString(R.string.base_url) + "media/episode/301.mp4", shadowOf(video).getVideoURIString());
        assertTrue(video.isPlaying());

        // Lays the screen out so the holders at positions 1 and 5 exist for the checks below.
        layout(details);
        RecyclerView.ViewHolder ad = related(details).findViewHolderForAdapterPosition(5);
        related(details).getAdapter().bindViewHolder(ad, 5); // as when recycled
        assertEquals(1, ((ViewGroup) ad.itemView.findViewById(R.id.publisherAdView)).getChildCount());
        View second = related(details).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Part 2 of Morning Show.", text(second, R.id.tvName));
        second.findViewById(R.id.program_layout).performClick();
        Intent episode = shadowOf(details).getNextStartedActivity();
        assertEquals("201", episode.getStringExtra("showId"));
        assertEquals("302", episode.getStringExtra("episodeId"));

        // Episode 302 is a "youtube" one: its video_id goes to the YouTube player, the VideoView's controls hide.
        VideoDetails youtube = open(episode).get();
        assertEquals("207 Views", text(youtube.getWindow().getDecorView(), R.id.tvViews));
        // The player fragment is looked up in the framework FragmentManager, not the support one.
        // Its view is a TextView whose text is the episode's video_id.
        TextView player = (TextView) youtube.getFragmentManager().findFragmentById(R.id.youtubeplayerfragment).getView();
        assertEquals("ytEpisod302", player.getText().toString());
        assertEquals(View.GONE, youtube.findViewById(R.id.framecontrols).getVisibility());
    }

    @Test
    public void scrollingToTheBottomLoadsTheNextPageAndPastTheEndShowsTheServersMessage() {
        VideoDetails details = openFirstShow().get();
        RecyclerView list = related(details);
        NestedScrollView scroll = details.findViewById(R.id.nested);

        // Without a layout the scroll view has no content height, and scrollTo would not move.
        // Scrolling to 100000 clamps to the bottom.
        layout(details);
        scroll.scrollTo(0, 100000);
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(0, list.getAdapter().getItemViewType(10)); // the loading row
        // Page 1 holds episodes 310 and 311; the loading row has gone.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Laid out again so the newly added position 11 gets a view holder.
        layout(details);
        assertEquals("Part 11 of Morning Show.", text(list.findViewHolderForAdapterPosition(11).itemView, R.id.tvName));

        // Going back to the top first makes the next scrollTo a real move down to the new bottom.
        scroll.scrollTo(0, 0);
        layout(details);
        scroll.scrollTo(0, 100000);
        // String.valueOf turns a not-yet-set null message into "null", so polling compares instead
        // of throwing.
        waitFor(() -> "No more episodes".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(12, list.getAdapter().getItemCount());
    }

    @Test
    public void fullScreenTurnsToLandscapeAndBackThereLeavesFullScreenBeforeClosing() {
        ActivityController<VideoDetails> controller = openFirstShow();
        play(controller.get());

        // The fullscreen button only requests landscape. Robolectric does not rotate, so the
        // qualifiers are switched and the configuration change is sent by hand.
        controller.get().findViewById(R.id.livefullscreen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, controller.get().getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+land"); // the device turns as asked
        controller.configurationChange();
        // The activity is fetched again after the configuration change, since the controller may
        // hold a new instance.
        VideoDetails details = controller.get();
        assertTrue(fullScreen(details));
        assertEquals(View.GONE, related(details).getVisibility());

        // The first back leaves full screen, shows the list again and requests portrait, without
        // finishing.
        details.onBackPressed();
        assertFalse(details.isFinishing());
        assertFalse(fullScreen(details));
        assertEquals(View.VISIBLE, related(details).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, details.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange();

        // Only after returning to portrait does back finish the activity.
        controller.get().onBackPressed();
        assertTrue(controller.get().isFinishing());
    }
}
