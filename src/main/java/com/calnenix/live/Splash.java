/*
 * Launch screen that goes full screen, starts the registration service and saves the device's
 * Android ID. Three seconds after each resume it either opens MainActivity or shows a no-internet
 * Snackbar. Because the check runs in onResume, a user who goes to system settings and comes back
 * gets a fresh delayed check; leaving the splash cancels the pending one.
 */
package com.calnenix.live;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.calnenix.live.helper.IsNetworkAvailable;
import com.calnenix.live.helper.SharedPreferenceVariable;
import com.calnenix.live.navigationaldrawer.MainActivity;
import com.calnenix.live.service.RegistrationIntentService;

public class Splash extends AppCompatActivity {
    /**
     * Delay in milliseconds before the network check, so 3000 gives a three-second splash.
     */
    private static int SPLASH_TIME_OUT = 3000;
    Handler handler ;
    Snackbar bar;
    View parentLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView below, or Android throws because
        // content has already been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Portrait is requested only on API levels below 26, and on 26 and above no orientation is
        // set here.
        if (Build.VERSION.SDK_INT < 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        setContentView(R.layout.activity_splash_);

        startService(new Intent(this, RegistrationIntentService.class));

        handler = new Handler();
        parentLayout = findViewById(android.R.id.content);

        // Stores Settings.Secure.ANDROID_ID in shared preferences under the key deviceId.
        SharedPreferenceVariable.savePreferences(Splash.this,"deviceId", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // setStatusBarColor exists only from API 21, hence the guard.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!IsNetworkAvailable.isNetworkAvailable(Splash.this)){

                    // LENGTH_INDEFINITE keeps the bar visible until it is dismissed, so the user
                    // stays on the splash until they leave and the activity resumes again.
                    bar = Snackbar.make(parentLayout, "No Internet", Snackbar.LENGTH_INDEFINITE)
                            .setActionTextColor(ContextCompat.getColor(Splash.this,R.color.colorPrimary))
                            .setAction("Settings", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    bar.dismiss();
                                    Intent intent = new Intent(Settings.ACTION_SETTINGS);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                }
                            });

                    bar.show();

                }
                else {

                    Intent i = new Intent(Splash.this, MainActivity.class);
                    startActivity(i);
                    // Finishing removes the splash from the back stack, so Back from MainActivity
                    // does not return here.
                    finish();
                }
            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }
}
