/*
 * Declares the app's custom permission name as a string constant.
 */
package com.calnenix.live;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.calnenix.live.permission.C2D_MESSAGE";
  }
}
