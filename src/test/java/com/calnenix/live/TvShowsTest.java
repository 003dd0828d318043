/*
 * Drives the TV Shows tab, which lists shows of all channels as cards with show name, date and
 * channel name. An ad cell sits at position 4. Tapping a card opens VideoDetails with the show id
 * and an empty episode id. Further tests cover paging with a loading row and the server's end
 * message, a fresh first page after returning through the back stack, and the placeholder image
 * for shows with no logo or channel photo.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.live.activity.VideoDetails;
import com.calnenix.live.fragment.FragmentShows;
import com.calnenix.live.fragment.FragmentTvChannels;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.util.List;

import org.junit.Test;

public class TvShowsTest extends RunningApp {
    private MainActivity main;
    private RecyclerView rv;

    /** Opens the TV Shows tab (all channels) and waits for the first page. */
    private void openShows() {
        main = startMain();
        showFirstPage();
    }

    /**
     * Kept apart from openShows so a test can switch the data file after MainActivity's home load
     * and before the tab requests its first page.
     */
    private void showFirstPage() {
        MainActivity.llShows.performClick();
        waitFor(() -> shown(main) instanceof FragmentShows);
        rv = shown(main).getView().findViewById(R.id.rvChannels);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
    }

    /**
     * Scrolls the row into view first, because an off-screen position has no view holder to read
     * from.
     */
    private String text(int position, int id) {
        return ((TextView) row(rv, position).findViewById(id)).getText().toString();
    }

    /** Scrolls the grid down from its top, as a finger would. */
    private void scrollDown() {
        row(rv, 0);
        rv.scrollBy(0, 5000);
    }

    @Test
    public void showsTabListsTheFirstPageWithAnAdCellAndATapOpensVideoDetails() {
        openShows();

        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals("Morning Show", text(0, R.id.tvShowName));
        assertEquals("Mon-Fri 07:00", text(0, R.id.tvShowDate));
        assertEquals("News 24", text(0, R.id.tvChannelName));
        View ad = row(rv, 4);
        // R.id.ll holds the card's content. An ad cell hides it and shows only the ad container.
        assertEquals(View.GONE, ad.findViewById(R.id.ll).getVisibility());
        ViewGroup adContainer = ad.findViewById(R.id.publisherAdView);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(1, adContainer.getChildCount());
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(4), 4); // as when recycled
        assertEquals(1, adContainer.getChildCount());

        // The tap goes to R.id.ll rather than the whole row, since that is the view the card
        // listens on.
        row(rv, 0).findViewById(R.id.ll).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetails.class.getName(), started.getComponent().getClassName());
        assertEquals("201", started.getStringExtra("showId"));
        // A card tap carries no episode, so the extra is the empty string, not null.
        assertEquals("", started.getStringExtra("episodeId"));
    }

    @Test
    public void scrollingLoadsTheNextPageAndPastTheEndShowsTheServersMessage() {
        openShows();
        TextView message = shown(main).getView().findViewById(R.id.tvMessage);
        List<Integer> insertsPastTheEnd = insertsPastTheEnd(rv);

        scrollDown();
        // 10 cards plus the loading row appended at once gives 11.
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals(0, rv.getAdapter().getItemViewType(10)); // the loading row
        // Page 1 holds the second ad and shows 210 to 212; the loading row has gone.
        waitFor(() -> rv.getAdapter().getItemCount() == 14);
        assertEquals("Sky Watch", text(13, R.id.tvShowName));
        assertEquals(List.of(), insertsPastTheEnd);
        assertEquals(View.GONE, message.getVisibility());

        scrollDown();
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No more shows", message.getText().toString());
        // Page 2 fails on the server, so the count falls back to 14 once the loading row is
        // removed.
        assertEquals(14, rv.getAdapter().getItemCount());
    }

    @Test
    public void comingBackToTheShowsStartsAgainFromTheFirstPage() {
        openShows();
        scrollDown();
        waitFor(() -> rv.getAdapter().getItemCount() == 14);
        // Replacing the Shows fragment with Channels puts Shows on the back stack. The pop below
        // brings it back.
        MainActivity.llChannels.performClick();
        waitFor(() -> shown(main) instanceof FragmentTvChannels);

        main.getSupportFragmentManager().popBackStackImmediate();
        // The popped fragment builds a new view, so the grid must be looked up again instead of
        // reusing the old rv.
        rv = shown(main).getView().findViewById(R.id.rvChannels);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        assertEquals("Morning Show", text(0, R.id.tvShowName));
    }

    @Test
    public void showsWithoutALogoOrChannelPhotoListWithThePlaceholder() {
        main = startMain();
        // Swapped after startMain, so home data still comes from the default file and only the
        // Shows request reads the imageless file.
        serve("src/test/resources/shows-without-images.json");
        showFirstPage();
        assertEquals("Morning Show", text(0, R.id.tvShowName));
        // The shadow records the resource a drawable was built from, which shows the placeholder
        // was used.
        assertEquals(R.drawable.placeholder, shadowOf(((ImageView) row(rv, 0).findViewById(R.id.iv)).getDrawable()).getCreatedFromResId());
    }
}
