package com.taltelin.mobile.healthyshopper;

/**
 * Automatically generated file. DO NOT MODIFY.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.taltelin.mobile.healthyshopper";

  public static final String BUILD_TYPE = "release";

  public static final String BUILD_NUMBER = "Build 3609187";

  public static final String VERSION_NAME = "2.33.3";

  public static final int VERSION_CODE = 66;

  public static final String VERSION = "Version 2.33.3";

  public static final String BRANCH = "Branch master";

  public static final String VERSION_NUMBER = "2.33.3";
}
