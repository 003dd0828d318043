/*
 * Part of the host: a device's runtime loads every dex file itself, so MultiDex.install does
 * nothing there. Robolectric's JVM is no such runtime and has no APK to read, so this shadow gives
 * install that device behaviour. robolectric.properties names it for the tests and the start.
 */
package com.calnenix.live;

import android.content.Context;
import android.support.multidex.MultiDex;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(MultiDex.class)
public class ShadowMultiDex {

    @Implementation
    protected static void install(Context context) {
    }
}
