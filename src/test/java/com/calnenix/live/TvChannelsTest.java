package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenix.live.activity.ActivityChannelDetails;
import com.calnenix.live.fragment.FragmentTvChannels;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.util.List;

import org.junit.Test;

public class TvChannelsTest extends RunningApp {
    /**
     * Both fields are set by openChannels. rv is the grid inside the shown FragmentTvChannels.
     */
    private MainActivity main;
    private RecyclerView rv;

    /** Opens the Channels tab and waits for the first page. */
    private void openChannels() {
        main = startMain();
        // llChannels is a static view of MainActivity; clicking it swaps the fragment in
        // R.id.framedrawer.
        MainActivity.llChannels.performClick();
        waitFor(() -> shown(main) instanceof FragmentTvChannels);
        rv = shown(main).getView().findViewById(R.id.rvChannels);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
    }

    /** Scrolls the grid down from its top, as a finger would. */
    private void scrollDown() {
        // Jumping to position 0 first and idling makes every scroll start from the top. A 5000 px
        // drag then reaches the bottom of the grid.
        row(rv, 0);
        rv.scrollBy(0, 5000);
    }

    private String channelIdOpenedBy(int position) {
        // Taps the row after scrolling it into view and checks that ActivityChannelDetails was
        // started. Returns the "channelId" extra the tap put on the intent.
        row(rv, position).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityChannelDetails.class.getName(), started.getComponent().getClassName());
        return started.getStringExtra("channelId");
    }

    @Test
    public void channelsTabShowsTheFirstPageWithAnAdCellAndATapOpensTheChannel() {
        openChannels();

        assertEquals(10, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.iv).getVisibility());
        View ad = row(rv, 4);
        // An ad cell hides the channel image and shows the ad container, which must hold exactly
        // one ad view.
        assertEquals(View.GONE, ad.findViewById(R.id.iv).getVisibility());
        ViewGroup adContainer = ad.findViewById(R.id.publisherAdView);
        assertEquals(View.VISIBLE, adContainer.getVisibility());
        assertEquals(1, adContainer.getChildCount());
        // Binding the same holder again, as recycling would, must not add a second ad view to the
        // container.
        rv.getAdapter().bindViewHolder(rv.findViewHolderForAdapterPosition(4), 4); // as when recycled
        assertEquals(1, adContainer.getChildCount());
        assertEquals("101", channelIdOpenedBy(0));
        assertEquals("109", channelIdOpenedBy(9));
    }

    /** Opens the Channels tab anew and waits until its loader has closed. */
    private TextView openChannelsUntilTheLoaderCloses() {
        // Clicking the tab again opens the Channels fragment anew even when one is already shown,
        // so each call starts a fresh first-page request.
        MainActivity.llChannels.performClick();
        waitFor(() -> shown(main) instanceof FragmentTvChannels && !loaderShowing());
        return shown(main).getView().findViewById(R.id.tvMessage);
    }

    @Test
    public void theLoaderClosesWhenTheFirstPageIsFalseFailsOrIsNotJson() {
        main = startMain();
        // The envelope's "message" is expected in tvMessage. The two later answers only check that
        // the loader closes.
        answer(200, "{\"error_type\":\"404\",\"status\":\"false\",\"message\":\"No channels\"}");
        assertEquals("No channels", openChannelsUntilTheLoaderCloses().getText().toString());
        answer(500, "");
        openChannelsUntilTheLoaderCloses();
        answer(200, "<html></html>");
        openChannelsUntilTheLoaderCloses();
    }

    @Test
    public void scrollingLoadsTheNextPageAndPastTheEndShowsTheServersMessage() {
        openChannels();
        TextView message = shown(main).getView().findViewById(R.id.tvMessage);
        // Registered before scrolling, so every insert from here on is checked against the
        // adapter's count at the time it is reported.
        List<Integer> insertsPastTheEnd = insertsPastTheEnd(rv);

        scrollDown();
        // The loading row is appended at once, before the server answers: 10 cells plus 1 gives
        // 11.
        assertEquals(11, rv.getAdapter().getItemCount());
        assertEquals(0, rv.getAdapter().getItemViewType(10)); // the loading row
        // Page 1 holds the second ad and channels 110 and 111; the loading row has gone.
        waitFor(() -> rv.getAdapter().getItemCount() == 13);
        assertEquals(1, rv.getAdapter().getItemViewType(12));
        assertEquals("111", channelIdOpenedBy(12));
        // Empty means every insert the adapter reported fell within its item count.
        assertEquals(List.of(), insertsPastTheEnd);
        assertEquals(View.GONE, message.getVisibility());

        scrollDown();
        waitFor(() -> message.getVisibility() == View.VISIBLE);
        assertEquals("No more channels", message.getText().toString());
        // Page 2 fails on the server, so the loading row goes again and the count stays at 13. No
        // tap happened, so no activity was started.
        assertEquals(13, rv.getAdapter().getItemCount());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
