/*
 * Checks what the application's start-up leaves in its statics and logs, then calls onCreate a
 * second time to check the free-storage figure it logs against stats registered just before.
 */
package com.calnenix.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;

public class ApplicationTest extends RunningApp {

    private static List<String> storageLogs() {
        return ShadowLog.getLogsForTag("").stream().map(log -> log.msg)
                .filter(msg -> msg.startsWith("Available MB : ")).collect(Collectors.toList());
    }

    @Test
    public void startUpKeepsTheStaticsStartsTheCrashReportSessionAndLogsTheFreeStorage() {
        // The statics hold this very instance and its application context.
        assertSame(app, UniversalTvApplication.getInstance());
        assertSame(app.getApplicationContext(), UniversalTvApplication.getAppContext());
        assertEquals(1, ShadowLog.getLogsForTag("Mint").size());
        assertTrue(ShadowLog.getLogsForTag("Mint").get(0).msg.contains(app.getPackageName()));
        // The start-up that ran before the test has already logged the storage once, so the next
        // log is at index 1.
        assertEquals(1, storageLogs().size());

        // 262144 free blocks of 4096 bytes are 1024 MB.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 300000, 262144, 262144);
        // A second onCreate appends a new storage line computed from the registered stats.
        app.onCreate();
        assertEquals("Available MB : 1024", storageLogs().get(1));
    }
}
