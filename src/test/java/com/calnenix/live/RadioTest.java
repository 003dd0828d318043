/*
 * Robolectric tests of the radio tab, driven through its next, previous, play and pause arrows on
 * the station pager. The setup registers the three station URLs with the shadow media player,
 * opens the tab and waits for the first station. The helpers find views outside the pager, step
 * the pager's scroll to a given station, and sample the sound icon to see whether it animates. The
 * tests check which URL FragmentRadio.mp plays, the arrow states at either end, and that the
 * player a page replaces is released.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.live.adapter.Radio_Adapter;
import com.calnenix.live.fragment.FragmentRadio;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class RadioTest extends RunningApp {
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void openTheRadioTab() {
        for (int i = 1; i <= 3; i++) {
            // Each station URL gets a 600000 ms clip that prepares with no delay, so the shadow
            // player can load whichever station is selected.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url(i)), new ShadowMediaPlayer.MediaInfo(600000, 0));
        }
        main = startMain();
        MainActivity.llRadio.performClick();
        waitFor(() -> shown(main) instanceof FragmentRadio);
        pager = main.findViewById(R.id.ivViewPager);
        waitFor(() -> !station().isEmpty()); // the pager's first layout selects the first station
    }

    private String url(int station) {
        // Station 2, for example, resolves to base_url plus "media/radio/2.mp3".
        return app.getString(R.string.base_url) + "media/radio/" + station + ".mp3";
    }

    /** A view of the radio screen itself: each pager page holds views with the same ids. */
    @SuppressWarnings("unchecked")
    private <T extends View> T view(int id) {
        ViewGroup screen = (ViewGroup) pager.getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            // The pager itself is skipped because each of its pages holds views with the same ids.
            // Only its siblings are searched, in child order.
            View found = screen.getChildAt(i) == pager ? null : screen.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        throw new AssertionError("no view " + id);
    }

    private String station() {
        return ((TextView) view(R.id.tvRadioName)).getText().toString();
    }

    /** Taps an arrow and runs the pager's scroll, which Robolectric does not draw, to its end. */
    private void tap(int arrow, String expectedStation) {
        view(arrow).performClick();
        scrollUntil(expectedStation);
    }

    private void scrollUntil(String expectedStation) {
        waitFor(() -> {
            // Each poll advances the pager's scroll one step; the pager does not move on its own
            // in Robolectric.
            pager.computeScroll();
            return expectedStation.equals(station());
        });
        // Runs the work posted when the page settles, so the player and the arrows are updated
        // before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertPlaying(int station) {
        // Checks both the data source and the playing state, so a player left on the old URL or
        // left paused both fail.
        assertEquals(DataSource.toDataSource(url(station)), shadowOf(FragmentRadio.mp).getDataSource());
        assertTrue(FragmentRadio.mp.isPlaying());
    }

    private int image(int id) {
        return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
    }

    private boolean animates() {
        // The sound icon moves through drawable frames. A different resource id after 200 ms of
        // main-looper time means the frames are advancing.
        int frame = image(R.id.ivSound);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return frame != image(R.id.ivSound);
    }

    @Test
    public void stationsPlayTheirUrlsWithNextPreviousPlayPauseAndTheSoundAnimation() {
        // The default data has three stations, and the first one plays as soon as the tab opens.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("City FM", station());
        assertPlaying(1);
        assertTrue(animates());
        assertFalse("real swipes reach the pager", pager.isFakeDragging());

        // Starts the move to station 2 but stops after 50 ms and one scroll step, before the page
        // settles.
        view(R.id.ivnxt).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        pager.computeScroll(); // a frame in the middle of the scroll keeps the station playing
        assertPlaying(1);
        scrollUntil("Jazz Radio");
        assertPlaying(2);
        tap(R.id.ivPre, "City FM");
        assertPlaying(1);

        // Pause must stop the player, swap the pause button for play and halt the animation; play
        // reverses all three.
        view(R.id.ivPause).performClick();
        assertFalse(FragmentRadio.mp.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.ivPlay).getVisibility());
        assertEquals(View.GONE, view(R.id.ivPause).getVisibility());
        assertFalse(animates());
        view(R.id.ivPlay).performClick();
        assertTrue(FragmentRadio.mp.isPlaying());
        assertEquals(View.VISIBLE, view(R.id.ivPause).getVisibility());
        assertTrue(animates());

        // The banner gets the AdView; with no ad filled its row is hidden.
        assertEquals(1, ((ViewGroup) view(R.id.adMobView)).getChildCount());
        assertEquals(View.GONE, view(R.id.llAdmob).getVisibility());

        // Leaving the tab must stop the sound animation.
        MainActivity.llHome.performClick();
        waitFor(() -> !(shown(main) instanceof FragmentRadio));
        assertFalse("the animation ends with the screen", animates());
    }

    @Test
    public void previousIsDisabledOnTheFirstStationAndNextOnTheLast() {
        // As on a device, a call in a state that the player does not allow is an error.
        shadowOf(FragmentRadio.mp).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        // Kept from before paging, so its state can be checked after moving to a new page.
        MediaPlayer builtPagesPlayer = Radio_Adapter.mp;
        // On the first station the previous arrow is disabled and shows its disabled image, while
        // next stays enabled.
        assertFalse(view(R.id.ivPre).isEnabled());
        assertEquals(R.drawable.radioprevarrowdisbale, image(R.id.ivPre));
        assertTrue(view(R.id.ivnxt).isEnabled());
        assertEquals(R.drawable.radionextarrowenable, image(R.id.ivnxt));

        tap(R.id.ivnxt, "Jazz Radio");
        assertPlaying(2);
        assertEquals("building a page releases the player it replaces",
                ShadowMediaPlayer.State.END, shadowOf(builtPagesPlayer).getState());
        assertTrue(view(R.id.ivPre).isEnabled());
        assertEquals(R.drawable.radioprevarrowenabled, image(R.id.ivPre));
        assertEquals(R.drawable.radionextarrowenable, image(R.id.ivnxt));

        tap(R.id.ivnxt, "Talk 99");
        assertPlaying(3);
        assertTrue(view(R.id.ivPre).isEnabled());
        assertEquals(R.drawable.radioprevarrowenabled, image(R.id.ivPre));
        // On the last station the next arrow is disabled and shows its disabled image, while
        // previous stays enabled.
        assertFalse(view(R.id.ivnxt).isEnabled());
        assertEquals(R.drawable.radionextarrowdsiable, image(R.id.ivnxt));
    }
}
