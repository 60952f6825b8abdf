package com.dalnovex.sasolqatar;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dalnovex.sasolqatar";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 95;
  public static final String VERSION_NAME = "2.10";
}
