/*
 * Holds the app's single custom permission name as a string constant.
 */
package com.norbenix.mirror;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.norbenix.mirror.permission.C2D_MESSAGE";
  }
}
