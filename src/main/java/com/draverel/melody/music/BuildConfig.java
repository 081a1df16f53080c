package com.draverel.melody.music;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draverel.melody.music";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "19.4";
  public static final int VERSION_CODE = 22;
}
