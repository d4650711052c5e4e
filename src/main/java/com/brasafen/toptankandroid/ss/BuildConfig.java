package com.brasafen.toptankandroid.ss;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brasafen.toptankandroid.ss";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "game";
  public static final int VERSION_CODE = 109;
  public static final String VERSION_NAME = "1.3.0";
}
