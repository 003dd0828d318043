/*
 * String values kept in the app's one preferences file: "deviceId" (Splash), "FCM Token"
 * (RegistrationIntentService), read back by MainActivity.updateToken.
 */
package com.calnenix.live.helper;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceVariable {
    private static final String PREFS_NAME = "com.calnenix.live.preferences";

    public static void savePreferences(Context context, String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns the saved value, or "" when nothing was saved under the key.
     */
    public static String loadSavedPreferences(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }
}
