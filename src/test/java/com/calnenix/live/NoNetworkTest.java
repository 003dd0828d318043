/*
 * Robolectric test that starts MainActivity with no network. It checks that the no-network dialog
 * shows without a loader and that no token or menu request goes out. It also checks that neither
 * menu nor the home fragment is set up.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.support.v7.widget.RecyclerView;

import com.calnenix.live.helper.SharedPreferenceVariable;
import com.calnenix.live.navigationaldrawer.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class NoNetworkTest extends RunningApp {

    @Test
    public void mainWithoutNetworkShowsTheDialogAndFetchesNeitherTokenNorMenus() {
        // With a device id and token already saved, a token request that went out would leave a
        // token stored under "offline-device" on the server.
        SharedPreferenceVariable.savePreferences(app, "deviceId", "offline-device");
        SharedPreferenceVariable.savePreferences(app, "FCM Token", "offline-token");
        noNetwork();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Np Internet", shadowOf(dialog).getMessage().toString());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ProgressDialog); // no loader either
        // settle lets any request that was sent come back before the server and the views are
        // checked.
        settle();
        assertNull(server.tokenOf("offline-device"));
        assertNull(((RecyclerView) main.findViewById(R.id.rvMain)).getAdapter());
        assertNull(shown(main));
    }
}
