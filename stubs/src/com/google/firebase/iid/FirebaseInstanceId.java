/*
 * Stand-in for Firebase's FirebaseInstanceId: gives this install's push token. No Firebase server
 * is here, so the token is made once at random and kept in a SharedPreferences file of the
 * stand-in's own, so that it stays the same across restarts of the process. The context comes
 * from the app's UniversalTvApplication.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.calnenix.live.UniversalTvApplication;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final String PREFS = "firebase_instance_id_stand_in";
    private static final String KEY_TOKEN = "token";

    private final Context context;

    private FirebaseInstanceId(Context context) {
        this.context = context;
    }

    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId(UniversalTvApplication.getAppContext());
    }

    public String getToken() {
        // Locked so that two threads asking at once cannot make two different tokens.
        synchronized (FirebaseInstanceId.class) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String token = prefs.getString(KEY_TOKEN, null);
            if (token == null) {
                token = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_TOKEN, token).commit();
            }
            return token;
        }
    }
}
