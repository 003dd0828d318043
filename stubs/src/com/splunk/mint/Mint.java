/*
 * Stand-in for Splunk Mint's crash-report entry point. No report server is here: starting a
 * session only logs that it started, and nothing is ever sent.
 */
package com.splunk.mint;

import android.app.Application;
import android.util.Log;

public final class Mint {
    private Mint() {
    }

    public static void initAndStartSession(Application application, String apiKey) {
        Log.i("Mint", "Mint session started for " + application.getPackageName() + " (stand-in: nothing is sent)");
    }
}
