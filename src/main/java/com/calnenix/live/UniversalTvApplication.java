/*
 * Application subclass that keeps itself and its application context in static fields for global
 * lookup. It also starts a Mint session and logs the free external storage in megabytes.
 */
package com.calnenix.live;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.splunk.mint.Mint;

public class UniversalTvApplication extends Application {
    /**
     * Both statics stay null until onCreate runs, so getInstance and getAppContext return null if
     * they are called earlier.
     */
    private static UniversalTvApplication mInstance;
    private static Context context;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        context = getApplicationContext();
        // Any exception from Mint or StatFs is caught and printed, so a failure here does not stop
        // app startup.
        try {
            Mint.initAndStartSession(this, "YOUR_MINT_API_KEY");

            StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long blockSize;
            long availableBlocks;
            if (Build.VERSION.SDK_INT >= 18) {
                blockSize = stat.getBlockSizeLong();
                availableBlocks = stat.getAvailableBlocksLong();
            }
            else{
                blockSize = stat.getBlockSize();
                availableBlocks = stat.getAvailableBlocks();
            }
            // Bytes are divided by 1048576 (1024 × 1024) to get megabytes. For example, 4096-byte
            // blocks × 262144 free blocks = 1073741824 bytes, logged as 1024.
            long megAvailable = blockSize * availableBlocks / 1048576;
            Log.e("", "Available MB : " + megAvailable);
        } catch (Exception e) {e.printStackTrace();}
    }

    public static synchronized UniversalTvApplication getInstance() {
        return mInstance;
    }

    public static Context getAppContext() {
        return context;
    }
}
