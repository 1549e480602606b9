package com.teldalin.meipei;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.teldalin.meipei";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "AppMarket_001_360";
  public static final int VERSION_CODE = 2520;
  public static final String VERSION_NAME = "2.5.2";
  // Fields from product flavor: AppMarket_001_360
  public static final int SERVER_TYPE = 0;
}
