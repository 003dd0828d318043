/*
 * Robolectric tests of MainActivity's start-up request. A good answer fills the static menu lists
 * and the home data, binds both menus and shows the home fragment. An answer whose status is not
 * "true" or whose error_type is not "200" instead shows the server's message, and no menu adapter
 * or fragment is set. A body that is not JSON must still close the loader. The failure tests wait
 * for the loader to close before they check anything.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnenix.live.bean.HomeMenu;
import com.calnenix.live.bean.LeftMenu;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.util.List;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends RunningApp {

    @Test
    public void mainScreenLoadFillsTheMenusAndHomeDataThenShowsHome() {
        MainActivity main = startMain();

        // The drawer keeps all nine menu ids in server order. The home strip keeps seven because
        // it leaves out 24 and 10, which open activities rather than fragments.
        assertEquals(List.of("1", "3", "21", "6", "12", "24", "10", "25", "26"),
                MainActivity.mLeftMenuList.stream().map(LeftMenu::getLeft_menu_id).collect(Collectors.toList()));
        assertEquals(List.of("1", "3", "21", "6", "12", "25", "26"),
                MainActivity.mHomeMenuList.stream().map(HomeMenu::getLeft_menu_id).collect(Collectors.toList()));
        RecyclerView drawer = main.findViewById(R.id.rvMain), strip = main.findViewById(R.id.rvMains);
        assertEquals(9, drawer.getAdapter().getItemCount());
        assertEquals(7, strip.getAdapter().getItemCount());
        // Rows are bound only after pending main-looper work runs; without this idle,
        // findViewHolderForAdapterPosition can return null.
        shadowOf(main.getMainLooper()).idle();
        assertEquals("Home", ((TextView) drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.name)).getText());
        assertEquals("Tv Shows", ((TextView) strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.name)).getText());

        assertEquals(3, MainActivity.arrImages.length());
        assertEquals(11, MainActivity.arrChannels.length());
        assertEquals(12, MainActivity.mShowList.size());
        assertEquals("Morning Show", MainActivity.mShowList.get(0).getShow_name());
        assertEquals(3, MainActivity.arrCatchup.length());
        assertEquals("stub-ad-home", MainActivity.home_banner);
        assertEquals("stub-ad-catchup", MainActivity.catchup_banner);
        assertFalse("the loader is closed", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void withoutStatusTrueAndError200TheMenusStayEmptyHomeNeverShowsAndTheServersMessageDoes() throws Exception {
        String base = app.getString(R.string.base_url);
        // Reads the normal getLiveTv body from base_url and adds a message, so each failing case
        // differs from a good answer only in the two header keys.
        JSONObject answer = new JSONObject(new OkHttpClient().newCall(new Request.Builder().url(base + "getLiveTv").build())
                .execute().body().string()).put("message", "Down for maintenance");
        // The full home payload, once with status "false" and once with error_type "404"; the
        // stand-in always answers getLiveTv with status "true", so a plain server answers it.
        for (String[] head : new String[][] {{"200", "false"}, {"404", "true"}}) {
            // The same JSONObject is edited on each pass, so the second pass overwrites both keys.
            // The first pass sends status "false" with error_type "200", and the second sends
            // "true" with "404", so each fails exactly one half of the check. The HTTP code stays
            // 200, so only the body decides the outcome.
            answer(200, answer.put("error_type", head[0]).put("status", head[1]).toString());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> !loaderShowing());
            assertEquals("Down for maintenance", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
            // A null fragment and null adapters show that the failure stops before either menu or
            // the home screen is set up.
            assertNull(shown(main));
            assertNull(((RecyclerView) main.findViewById(R.id.rvMain)).getAdapter());
            assertNull(((RecyclerView) main.findViewById(R.id.rvMains)).getAdapter());
        }
    }

    @Test
    public void aBodyThatIsNotJsonClosesTheLoader() {
        // The HTTP code is 200 but the body cannot be parsed as JSON; the loader must close all
        // the same, and no screen is shown.
        answer(200, "Service Unavailable");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> !loaderShowing());
        assertNull(shown(main));
    }
}
