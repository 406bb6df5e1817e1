package com.norbenix.figma;

/**
 * The build's constants, written by hand for the Maven build (Gradle would generate this file).
 * The project builds its debug variant.
 */
public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String APPLICATION_ID = "com.norbenix.figma";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = 91;
  public static final String VERSION_NAME = "28.0.0";
}
