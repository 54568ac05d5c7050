package com.drabenex.preguntados;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drabenex.preguntados.pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "googlePlayPro";
  public static final String FLAVOR_marketPlace = "googlePlay";
  public static final String FLAVOR_appType = "pro";
  public static final int VERSION_CODE = 3830;
  public static final String VERSION_NAME = "3.364.0";
}
