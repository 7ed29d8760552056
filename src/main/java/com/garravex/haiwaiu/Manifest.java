/*
 * Holds the permission name string constant for the app package.
 */
package com.garravex.haiwaiu;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.garravex.haiwaiu.permission.JPUSH_MESSAGE";
  }
}
