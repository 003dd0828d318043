/*
 * Starts the program under Robolectric, its host here: the backend stand-in at the address of the
 * app's base_url setting, then the launcher activity from its launch intent. It follows the splash
 * into MainActivity, waits until HomeFragment shows the home data, prints the screen's views and
 * writes a PNG of it. Robolectric runs only inside a JUnit runner, so main() runs this class
 * through JUnitCore.
 */
package com.calnenix.live;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenix.live.fragment.HomeFragment;
import com.calnenix.live.navigationaldrawer.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import backend.BackendServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BackendServer server = new BackendServer("stubs/server/data.json");
        server.start(Uri.parse(app.getString(R.string.base_url)).getPort());
        try {
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            Intent next = shadowOf(splash).getNextStartedActivity();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            // Once HomeFragment shows, a second more lets the images that it asked for arrive.
            for (int i = 0, after = 0; i < 200 && after < 20; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                if (main.getSupportFragmentManager().findFragmentById(R.id.framedrawer) instanceof HomeFragment) after++;
            }
            View screen = main.getWindow().getDecorView();
            print(screen, "");
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new android.graphics.Canvas(bitmap));
            File png = new File("target/home.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen written to " + png);
        } finally {
            server.stop();
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        String id = "";
        try {
            id = " #" + view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            // a view with no id, or one made in code
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
