/*
 * Robolectric tests of MainActivity's navigation through the bottom tabs, the drawer rows and the
 * home strip. Each route must show the right screen and mark the matching entries elsewhere. A row
 * is marked by its name's text colour: white in the drawer and the primary colour in the strip. A
 * tab is marked by the primary colour and its white icon. The helper marked also fails when more
 * than one row carries the mark. The last two tests cover back presses with the drawer open and on
 * a tab screen.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenix.live.activity.AboutUs;
import com.calnenix.live.activity.ActivityNotifcation;
import com.calnenix.live.fragment.FragmentCatchup;
import com.calnenix.live.fragment.FragmentRadio;
import com.calnenix.live.fragment.FragmentShows;
import com.calnenix.live.fragment.FragmentTvChannels;
import com.calnenix.live.fragment.FragmentWebView;
import com.calnenix.live.fragment.HomeFragment;
import com.calnenix.live.navigationaldrawer.MainActivity;

import org.junit.Test;

public class NavigationTest extends RunningApp {
    /** The screens of the drawer rows (menu ids 1, 3, 21, 6, 12, 24, 10, 25, 26); null for the two activities. */
    private static final Class<?>[] DRAWER = {HomeFragment.class, FragmentShows.class, FragmentTvChannels.class,
            FragmentRadio.class, FragmentCatchup.class, null, null, FragmentWebView.class, FragmentWebView.class};

    @Test
    public void theBottomTabsOpenTheirScreensAndHighlightTheirTabAndDrawerRow() {
        MainActivity main = startMain();
        View[] tabs = {MainActivity.llHome, MainActivity.llShows, MainActivity.llChannels, MainActivity.llCathup, MainActivity.llRadio};
        Class<?>[] screens = {HomeFragment.class, FragmentShows.class, FragmentTvChannels.class, FragmentCatchup.class, FragmentRadio.class};
        // The drawer lists radio (id 6) before catch-up (id 12), so the catch-up tab (3) marks
        // drawer row 4 and the radio tab (4) marks row 3.
        int[] drawerRows = {0, 1, 2, 4, 3};
        RecyclerView drawer = main.findViewById(R.id.rvMain);
        // The order starts away from home and ends on it, so the home tab is also tapped while
        // another tab is selected.
        for (int tab : new int[] {2, 1, 4, 3, 0}) {
            tabs[tab].performClick();
            assertTrue(screens[tab].isInstance(shown(main)));
            assertTab(main, tab);
            assertEquals(drawerRows[tab], marked(drawer, main.getColor(R.color.white)));
        }
    }

    @Test
    public void eachDrawerRowOpensItsScreenByMenuIdAndMarksItsRows() {
        MainActivity main = startMain();
        RecyclerView drawer = main.findViewById(R.id.rvMain), strip = main.findViewById(R.id.rvMains);
        // Strip position for each drawer row. The strip lacks ids 24 and 10, so rows 5 and 6 map
        // to -1, and rows 7 and 8 shift down to strip items 5 and 6.
        int[] stripRows = {0, 1, 2, 3, 4, -1, -1, 5, 6};
        for (int row = 0; row < DRAWER.length; row++) {
            MainActivity.drawerLayout.openDrawer(GravityCompat.START, false);
            row(drawer, row).findViewById(R.id.ll).performClick();
            // The drawer must be closed before the next pass opens it again.
            closes(MainActivity.drawerLayout);
            if (DRAWER[row] == null) {
                // Row 5 starts notifications and row 6 starts About us. Neither replaces the
                // fragment, so the marks are not checked for them.
                assertEquals((row == 5 ? ActivityNotifcation.class : AboutUs.class).getName(),
                        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
                continue;
            }
            assertTrue(DRAWER[row].isInstance(shown(main)));
            assertEquals(row, marked(drawer, main.getColor(R.color.white)));
            assertEquals(stripRows[row], marked(strip, main.getColor(R.color.colorPrimary)));
        }
    }

    @Test
    public void eachHomeStripItemOpensItsScreenByMenuIdAndMarksItsRowsAndTab() {
        MainActivity main = startMain();
        RecyclerView drawer = main.findViewById(R.id.rvMain), strip = main.findViewById(R.id.rvMains);
        // The reverse of stripRows: strip item i opens drawer row drawerRows[i], with the two web
        // pages at rows 7 and 8.
        int[] drawerRows = {0, 1, 2, 3, 4, 7, 8};
        for (int item = 0; item < drawerRows.length; item++) {
            row(strip, item).findViewById(R.id.ll).performClick();
            Fragment screen = shown(main);
            assertTrue(DRAWER[drawerRows[item]].isInstance(screen));
            assertEquals(item, marked(strip, main.getColor(R.color.colorPrimary)));
            assertEquals(drawerRows[item], marked(drawer, main.getColor(R.color.white)));
            if (item < 5) {
                // Strip items 0 to 4 have bottom tabs. Items 3 and 4 (radio, catch-up) map to tabs
                // 4 and 3 because the tab bar puts catch-up first.
                assertTab(main, new int[] {0, 1, 2, 4, 3}[item]);
            }
            if (screen instanceof FragmentWebView) {
                // Item 5 is id 25 (privacy) and item 6 is id 26 (terms); the fragment receives the
                // full page URL as its url argument.
                assertEquals(app.getString(R.string.base_url) + (item == 5 ? "page/privacy.html" : "page/terms.html"),
                        screen.getArguments().getString("url"));
            }
        }
    }

    @Test
    public void backClosesTheOpenDrawer() {
        MainActivity main = startMain();
        MainActivity.drawerLayout.openDrawer(GravityCompat.START, false);
        assertTrue(MainActivity.drawerLayout.isDrawerOpen(GravityCompat.START));
        // With the drawer open, back only closes it: the activity keeps running and home stays
        // shown.
        main.onBackPressed();
        closes(MainActivity.drawerLayout);
        assertFalse(main.isFinishing());
        assertTrue(shown(main) instanceof HomeFragment);
    }

    @Test
    public void backOnATabScreenReturnsHome() {
        MainActivity main = startMain();
        for (View tab : new View[] {MainActivity.llChannels, MainActivity.llShows, MainActivity.llCathup, MainActivity.llRadio}) {
            tab.performClick();
            assertFalse(shown(main) instanceof HomeFragment);
            // Sends a real back key event rather than calling onBackPressed, so the key path
            // itself must lead home.
            main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(shown(main) instanceof HomeFragment);
            assertTab(main, 0);
        }
    }

    /** Tab i (home, shows, channels, catch-up, radio) has its white icon and the primary colour; the others are grey. */
    private static void assertTab(MainActivity main, int selected) {
        TextView[] texts = {MainActivity.tvHome, MainActivity.tvShows, MainActivity.tvCahnnels, MainActivity.tvCAtchup, MainActivity.tvRadio};
        ImageView[] icons = {MainActivity.ivHOme, MainActivity.ivShows, MainActivity.ivChannels, MainActivity.ivCatchup, MainActivity.ivRadio};
        int[] white = {R.drawable.home_white, R.drawable.tv_shows_white, R.drawable.tv_channelwhite, R.drawable.catchupwhite, R.drawable.radiowhite};
        for (int i = 0; i < texts.length; i++) {
            assertEquals(i == selected, texts[i].getCurrentTextColor() == main.getColor(R.color.colorPrimary));
            assertEquals(i == selected, shadowOf(icons[i].getDrawable()).getCreatedFromResId() == white[i]);
        }
    }

    /** The one row whose name shows in the selected colour, or -1. */
    private static int marked(RecyclerView list, int selectedColour) {
        // Starts at -1 so that a list with no marked row returns -1, and the assertion inside the
        // loop catches a second mark.
        int marked = -1;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (((TextView) row(list, i).findViewById(R.id.name)).getCurrentTextColor() == selectedColour) {
                assertEquals("only one row is marked", -1, marked);
                marked = i;
            }
        }
        list.scrollToPosition(0); // the first row bound after a reset takes the mark: keep it the top one
        return marked;
    }

    private static void closes(DrawerLayout drawer) {
        // Each poll calls computeScroll, which moves the drawer's closing scroll forward until the
        // START drawer reports closed.
        waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
    }
}
