/*
 * Robolectric tests of the drawer rows that leave the fragment area: 24 and 10 start the
 * notifications and About us activities, while 25 and 26 show web pages inside MainActivity.
 * tapMenu finds a row by its left_menu_id and taps it, and open takes the intent that tap sent and
 * builds the target screen from it. The tests use serve, answer and noNetwork to switch to other
 * data, failing answers or no network before opening a screen. They then check the shown content,
 * the empty or error states, and that the loader closes.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnenix.live.activity.AboutUs;
import com.calnenix.live.activity.ActivityNotifcation;
import com.calnenix.live.fragment.FragmentWebView;
import com.calnenix.live.navigationaldrawer.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 12-14: the drawer rows 24 (notifications), 10 (about us), 25 and 26 (web pages). */
public class MenuScreensTest extends RunningApp {
    /**
     * Shared by every tap in one test; tapMenu starts it only when it is still null, so a test
     * that starts it first keeps that screen.
     */
    private MainActivity main;

    /**
     * Measures and lays out the whole window at exactly 480 by 1600, so the RecyclerViews create
     * holders for their visible rows. findViewHolderForAdapterPosition returns null for a row that
     * has not been laid out.
     */
    private static void layout(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 1600);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens the drawer of the main screen and taps the row with that left_menu_id. */
    private void tapMenu(String leftMenuId) {
        if (main == null) main = startMain();
        // Opening without animation makes the drawer open at once, before the layout pass below.
        MainActivity.drawerLayout.openDrawer(GravityCompat.START, false);
        layout(main);
        int row = 0;
        while (!MainActivity.mLeftMenuList.get(row).getLeft_menu_id().equals(leftMenuId)) row++;
        RecyclerView menu = main.findViewById(R.id.rvMain);
        menu.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Builds the activity from the intent the tapped row sent. */
    private <T extends Activity> T open(String leftMenuId, Class<T> screen) {
        tapMenu(leftMenuId);
        // getNextStartedActivity removes the intent from the queue, so each open reads only the
        // intent its own tap sent.
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), sent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, sent).setup().get();
    }

    private static void assertCloseReturnsToMain(Activity screen) {
        // The close button must both start MainActivity and finish the screen it sits on.
        screen.findViewById(R.id.ivClose).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void notificationsListTheServersNotificationsAndCloseReturnsToMain() {
        ActivityNotifcation screen = open("24", ActivityNotifcation.class);
        RecyclerView list = screen.findViewById(R.id.rvNoti);
        // The list gets its adapter only after the server answers, so until then the adapter is
        // null.
        waitFor(() -> list.getAdapter() != null);

        assertEquals(3, list.getAdapter().getItemCount());
        layout(screen);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Evening News", ((TextView) first.findViewById(R.id.tvMainHeading)).getText().toString());
        assertEquals("Tonight at 20:00 on News 24.", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        // The views line joins the view count and the day with a bar, as the adapter formats it.
        assertEquals("950 | Today", ((TextView) first.findViewById(R.id.tvViews)).getText().toString());
        // With at least one notification, both the empty-state text and the image stay hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.tvNoti).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ivNoti).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loader is closed
        assertCloseReturnsToMain(screen);
    }

    @Test
    public void withNoNotificationsTheEmptyStateShows() {
        // Starting main before serve keeps the drawer built from the default data, and tapMenu
        // then reuses this screen.
        main = startMain();
        serve("src/test/resources/data-without-notifications-and-about.json");
        ActivityNotifcation screen = open("24", ActivityNotifcation.class);
        waitFor(() -> screen.findViewById(R.id.tvNoti).getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ivNoti).getVisibility());
        assertNull(((RecyclerView) screen.findViewById(R.id.rvNoti)).getAdapter());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aboutUsShowsTheVendorsTextAndCloseReturnsToMain() {
        AboutUs screen = open("10", AboutUs.class);
        waitFor(() -> !text(screen, R.id.tv).isEmpty());

        assertEquals("Calnenix Live brings live TV channels, shows, catch-up TV and radio to your phone.", text(screen, R.id.tv));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertCloseReturnsToMain(screen);
    }

    @Test
    public void aboutUsShowsTheServersMessageOnAnErrorAndSendsNothingWithoutNetwork() {
        main = startMain();
        serve("src/test/resources/data-without-notifications-and-about.json");
        AboutUs failed = open("10", AboutUs.class);
        // The loader is a ProgressDialog, which is also an AlertDialog, so the wait skips it to
        // reach the dialog holding the server's message.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        assertEquals("No about-us text yet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals("", text(failed, R.id.tv));

        // Restores the default data and cuts the network; the no-network dialog is already showing
        // when open returns, so the screen checks the network before it sends anything.
        serve("stubs/server/data.json");
        noNetwork();
        AboutUs offline = open("10", AboutUs.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Np Internet", shadowOf(dialog).getMessage().toString());
        // settle gives any request time to come back; text that is still empty shows that none was
        // sent.
        settle();
        assertEquals("", text(offline, R.id.tv)); // no request: the text never arrives
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void notificationsAndAboutUsCloseTheLoaderWhenTheAnswerFailsOrIsNotJson() {
        main = startMain();
        // One pass sends an HTTP 500, and the other sends an HTML page with code 200. Both screens
        // must close their loader and leave their content unset.
        for (String[] failure : new String[][] {{"500", "Internal Server Error"}, {"200", "<html></html>"}}) {
            answer(Integer.parseInt(failure[0]), failure[1]);
            ActivityNotifcation notifications = open("24", ActivityNotifcation.class);
            waitFor(() -> !loaderShowing());
            assertNull(((RecyclerView) notifications.findViewById(R.id.rvNoti)).getAdapter());
            AboutUs about = open("10", AboutUs.class);
            waitFor(() -> !loaderShowing());
            assertEquals("", text(about, R.id.tv));
        }
    }

    @Test
    public void menuItems25And26OpenTheirWebPages() {
        String base = app.getString(R.string.base_url);
        tapMenu("25");
        // Row 25 replaces the fragment inside main rather than starting an activity; the page URL
        // is base_url plus its path.
        waitFor(() -> shown(main) instanceof FragmentWebView);
        WebView page = shown(main).getView().findViewById(R.id.webView);
        assertEquals(base + "page/privacy.html", shadowOf(page).getLastLoadedUrl());

        tapMenu("26");
        // Waiting for a different WebView makes sure the terms fragment has replaced the privacy
        // one before its URL is read.
        waitFor(() -> shown(main).getView().findViewById(R.id.webView) != page);
        WebView terms = shown(main).getView().findViewById(R.id.webView);
        assertEquals(base + "page/terms.html", shadowOf(terms).getLastLoadedUrl());
    }
}
