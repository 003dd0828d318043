/*
 * Started by Splash: gets this device's push token from Firebase Instance ID and saves it under
 * "FCM Token", which MainActivity.updateToken sends to the backend.
 */
package com.calnenix.live.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.calnenix.live.helper.SharedPreferenceVariable;
import com.google.firebase.iid.FirebaseInstanceId;

public class RegistrationIntentService extends IntentService {

    public RegistrationIntentService() {
        super("RegistrationIntentService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String token = FirebaseInstanceId.getInstance().getToken();
        SharedPreferenceVariable.savePreferences(this, "FCM Token", token);
    }
}
