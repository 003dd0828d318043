/*
 * Shared by the tests: each test runs the app under Robolectric with the backend stand-in serving
 * stubs/server/data.json at the address of the app's base_url setting.
 */
package com.calnenix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnenix.live.fragment.HomeFragment;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected Application app;
    protected BackendServer server;

    @Before
    public void startBackend() {
        app = RuntimeEnvironment.getApplication();
        serve("stubs/server/data.json");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Serves another data file from now on. */
    protected void serve(String dataFile) {
        if (server != null) {
            server.stop();
        }
        server = new BackendServer(dataFile);
        server.start(Uri.parse(app.getString(R.string.base_url)).getPort());
    }

    protected void noNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** Runs the main looper, letting the backend's answers arrive, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }

    /** Lets the main looper and the backend run a while, for checks that nothing arrives. */
    protected static void settle() {
        int[] rounds = {0};
        waitFor(() -> ++rounds[0] > 8);
    }

    /** Starts MainActivity and waits until the home data has arrived and HomeFragment shows. */
    protected static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> shown(main) instanceof HomeFragment);
        return main;
    }

    /** The row at that position of a list, scrolled into view. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static Fragment shown(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.framedrawer);
    }
}
