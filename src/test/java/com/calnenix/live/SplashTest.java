package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManager;
import android.widget.TextView;

import com.calnenix.live.helper.SharedPreferenceVariable;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.service.RegistrationIntentService;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends RunningApp {

    /**
     * Uses the package's own launch intent, so the splash starts as it would from the launcher.
     * setup() runs create, start and resume before returning.
     */
    private ActivityController<Splash> launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash.class, launch).setup();
    }

    @Test
    public void launchGoesFullScreenSavesTheDeviceIdAndOpensMainAfterThreeSeconds() {
        // Set before launch, since the deviceId assertion below expects the splash to have stored
        // exactly this value.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Splash splash = launch().get();

        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals("a1b2c3", SharedPreferenceVariable.loadSavedPreferences(app, "deviceId"));
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(splash).getNextStartedService().getComponent().getClassName());

        // Idling 2900 ms and then 100 ms more confines the delayed start to the window after 2.9 s
        // and no later than 3.0 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashCancelsItsPendingStartAndComingBackStartsMainOnce() {
        ActivityController<Splash> controller = launch();
        // After one second of the three-second wait, the splash is paused and stopped. Idling
        // three more seconds (four in all) is past the moment the pending start would have fired.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        // After coming back, one full wait gives exactly one start. The second
        // getNextStartedActivity returning null shows that the start cancelled earlier did not
        // also fire.
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void withNoNetworkTheSplashStaysAndOffersTheSettings() {
        // Must come before launch, because the active network is cleared on the shadow
        // ConnectivityManager.
        noNetwork();
        Splash splash = launch().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // The snackbar's views are looked up by the design library's own ids.
        TextView text = splash.findViewById(android.support.design.R.id.snackbar_text);
        assertNotNull(text);
        assertEquals("No Internet", text.getText().toString());
        TextView action = splash.findViewById(android.support.design.R.id.snackbar_action);
        assertEquals("Settings", action.getText().toString());
        action.performClick();
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
    }

    @Test
    public void pushTokenIsSavedAndSentToTheBackend() {
        // The service is expected to use this stored deviceId when the token reaches the backend,
        // as the tokenOf("device-7") check below shows.
        SharedPreferenceVariable.savePreferences(app, "deviceId", "device-7");
        Robolectric.buildService(RegistrationIntentService.class, new Intent()).create().get()
                .onStartCommand(new Intent(), 0, 1);
        // Polls up to 400 rounds of about 75 ms (25 ms sleep plus 50 ms of looper time) until the
        // service has saved a non-empty token.
        waitFor(() -> !SharedPreferenceVariable.loadSavedPreferences(app, "FCM Token").isEmpty());
        String token = SharedPreferenceVariable.loadSavedPreferences(app, "FCM Token");

        startMain();
        // The backend keeps the last token per device id. The check waits only after MainActivity
        // has started, so the token is sent by then at the latest.
        waitFor(() -> token.equals(server.tokenOf("device-7")));
    }
}
