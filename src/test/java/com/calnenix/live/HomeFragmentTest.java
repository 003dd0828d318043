/*
 * Robolectric tests of the home fragment that MainActivity shows once its default data has loaded.
 * They cover the banner slider, the channel, show and catch-up rows, and the three More links. For
 * a row tap the test checks the intent or fragment it produces. When it produces an intent, the
 * target activity is then built from that same intent, which proves the screen loads the tapped
 * item by the id it was sent. The More links are also checked against the static poss fields of
 * both menu adapters. The last test serves a data file with empty lists to check the empty layout.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.calnenix.live.activity.ActivityChannelDetails;
import com.calnenix.live.activity.VideoDetails;
import com.calnenix.live.adapter.AdapterHomeLeftMenu;
import com.calnenix.live.adapter.AdapterLeftMenu;
import com.calnenix.live.fragment.FragmentCatchup;
import com.calnenix.live.fragment.FragmentShows;
import com.calnenix.live.fragment.FragmentTvChannels;
import com.calnenix.live.navigationaldrawer.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class HomeFragmentTest extends RunningApp {

    @Test
    public void homeShowsTheBannersAndItsRowsOpenTheirChannelShowAndCatchUp() {
        MainActivity main = startMain();
        View home = shown(main).getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.cons).getVisibility());
        // The slider pager has one page per banner, and the default data gives three, the same
        // count that MainScreenTest reads from arrImages.
        assertEquals(3, ((ViewPager) home.findViewById(R.id.viewpager)).getAdapter().getCount());

        RecyclerView channels = home.findViewById(R.id.rvChannels);
        assertEquals(11, channels.getAdapter().getItemCount());
        // Row 1 is the second channel, and only its rl1 area is tapped; the started intent must
        // name ActivityChannelDetails and carry that channel's id "102".
        row(channels, 1).findViewById(R.id.rl1).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityChannelDetails.class.getName(), channel.getComponent().getClassName());
        assertEquals("102", channel.getStringExtra("channelId"));
        // Building the details screen from the sent intent means its only source for the channel
        // is the channelId extra; the wait covers the title arriving after the screen's own load.
        ActivityChannelDetails details = Robolectric.buildActivity(ActivityChannelDetails.class, channel).setup().get();
        TextView title = details.findViewById(R.id.tvTitle);
        waitFor(() -> "Music Box".equals(title.getText().toString()));

        RecyclerView shows = home.findViewById(R.id.rvShows);
        assertEquals(12, shows.getAdapter().getItemCount());
        View show = row(shows, 1);
        assertEquals("Evening News", ((TextView) show.findViewById(R.id.tvTitle)).getText().toString());
        show.findViewById(R.id.rl1).performClick();
        Intent episode = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetails.class.getName(), episode.getComponent().getClassName());
        assertEquals("202", episode.getStringExtra("showId"));
        // A show opened from home carries an empty episodeId, so VideoDetails must find the show
        // from showId alone, and its name still arrives.
        assertEquals("", episode.getStringExtra("episodeId"));
        VideoDetails video = Robolectric.buildActivity(VideoDetails.class, episode).setup().get();
        TextView name = video.findViewById(R.id.tvVideoName);
        waitFor(() -> "Evening News".equals(name.getText().toString()));

        RecyclerView catchups = home.findViewById(R.id.rvCatchups);
        assertEquals(3, catchups.getAdapter().getItemCount());
        View catchup = row(catchups, 1);
        assertEquals("Sports One", ((TextView) catchup.findViewById(R.id.tvTitle)).getText().toString());
        // A catch-up tap does not start an activity: it swaps the fragment inside MainActivity and
        // passes the tapped id "402" as the catchupId argument.
        catchup.findViewById(R.id.rl1).performClick();
        Fragment screen = shown(main);
        assertTrue(screen instanceof FragmentCatchup);
        assertEquals("402", screen.getArguments().getString("catchupId"));
    }

    @Test
    public void theThreeMoreLinksOpenTheirScreensAndMarkTheirMenuRows() {
        MainActivity main = startMain();
        shown(main).getView().findViewById(R.id.llChannelMore).performClick();
        assertTrue(shown(main) instanceof FragmentTvChannels);
        // Position 2 is the channels row in both the drawer and the home strip, so both static
        // poss values move to it.
        assertEquals(2, AdapterLeftMenu.poss);
        assertEquals(2, AdapterHomeLeftMenu.poss);

        // The More links sit on the home view only, so each pass returns home through the bottom
        // tab before tapping the next link.
        MainActivity.llHome.performClick();
        shown(main).getView().findViewById(R.id.llShowMore).performClick();
        Fragment shows = shown(main);
        assertTrue(shows instanceof FragmentShows);
        // A More link passes an empty channelId, so the shows screen opens unfiltered rather than
        // for one channel.
        assertEquals("", shows.getArguments().getString("channelId"));
        assertEquals(1, AdapterLeftMenu.poss);
        assertEquals(1, AdapterHomeLeftMenu.poss);

        MainActivity.llHome.performClick();
        shown(main).getView().findViewById(R.id.llMore).performClick();
        Fragment catchups = shown(main);
        assertTrue(catchups instanceof FragmentCatchup);
        assertEquals("", catchups.getArguments().getString("catchupId"));
        assertEquals(4, AdapterLeftMenu.poss);
    }

    @Test
    public void withNoBannersTheSliderIsHiddenAndTheRowsAreEmpty() {
        // serve must come before startMain, because the main screen reads the home lists while it
        // starts.
        serve("src/test/resources/home-empty.json");
        View home = shown(startMain()).getView();
        assertEquals(View.GONE, home.findViewById(R.id.cons).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvChannels)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvShows)).getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvCatchups)).getAdapter().getItemCount());
    }
}
