/*
 * Shared by the tests: each test runs the app under Robolectric with the backend stand-in serving
 * stubs/server/data.json at the address of the app's base_url setting.
 */
package com.calnenix.live;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calnenix.live.fragment.HomeFragment;
import com.calnenix.live.navigationaldrawer.MainActivity;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public abstract class RunningApp {
    protected Application app;
    protected BackendServer server;
    private HttpServer failing;

    @Before
    public void startBackend() {
        app = RuntimeEnvironment.getApplication();
        serve("stubs/server/data.json");
    }

    @After
    public void stopBackend() {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** From now on a plain server in the backend's place answers every call with this status and body. */
    protected void answer(int status, String body) {
        server.stop();
        if (failing != null) {
            failing.stop(0);
        }
        try {
            failing = HttpServer.create(new InetSocketAddress("127.0.0.1", Uri.parse(app.getString(R.string.base_url)).getPort()), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        failing.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        failing.start();
    }

    protected static boolean loaderShowing() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof ProgressDialog && dialog.isShowing());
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

    /** From now on, the positions that the list's adapter reports as inserted past its last row. */
    protected static List<Integer> insertsPastTheEnd(RecyclerView list) {
        List<Integer> past = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                if (positionStart + itemCount > list.getAdapter().getItemCount()) {
                    past.add(positionStart);
                }
            }
        });
        return past;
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
