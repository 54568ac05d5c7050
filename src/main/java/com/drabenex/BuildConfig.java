package com.drabenex;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabenex.preguntados.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googlePlayPro";
  public static final String FLAVOR_store = "googlePlay";
  public static final String FLAVOR_appType = "pro";
  public static final String MARKET = "market_google";
  public static final int VERSION_CODE = 231;
  public static final String VERSION_NAME = "2.60.1";
}
