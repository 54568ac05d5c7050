package com.drabenex.preguntados.pro;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabenex.preguntados.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googleplay";
  public static final int VERSION_CODE = 111;
  public static final String VERSION_NAME = "2.11.2";
  public static final String MARKET = "market_google";
}
