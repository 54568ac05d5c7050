package com.drabenex.preguntados.survival.v1.infrastructure.connection;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds all the survival information to build endpoint urls.
 */
public final class SurvivalConnectionProperties {

  /**
   * Host names only, without a scheme; getRestUrl and getSocketUrl prepend the scheme.
   */
  public static final String devServerUrl = "game-dev.example";
  public static final String prodServerUrl = "game.example";
  public static final SurvivalConnectionProperties INSTANCE = new SurvivalConnectionProperties();

  private SurvivalConnectionProperties() {}

  /**
   * Release builds always get prodServerUrl. Otherwise a host stored by setServerUrl wins, falling
   * back to devServerUrl.
   */
  private String resolveServerUrl(final Context pContext) {
    if (isReleaseBuild()) {
      return prodServerUrl;
    } else {
      final String survivalPreferencesName = "SURVIVAL";
      final String SURVIVAL_DEBUG_URL_V1 = "SURVIVAL_DEBUG_URL_V1";
      return pContext.getSharedPreferences(survivalPreferencesName, Context.MODE_PRIVATE)
          .getString(SURVIVAL_DEBUG_URL_V1, devServerUrl);
    }
  }

  public static String getServerUrl(final Context context) {
    return INSTANCE.resolveServerUrl(context);
  }

  public static void setServerUrl(final Context context, final String newUrl) {
    final String survivalPreferencesName = "SURVIVAL";
    final String SURVIVAL_DEBUG_URL_V1 = "SURVIVAL_DEBUG_URL_V1";
    SharedPreferences preferences =
        context.getSharedPreferences(survivalPreferencesName, Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();
    editor.putString(SURVIVAL_DEBUG_URL_V1, newUrl);
    // apply updates the in-memory preferences at once and writes to disk in the background, so a
    // following getServerUrl already sees the value.
    editor.apply();
  }

  /**
   * Build the server url to execute the http request.
   *
   * <ul>
   *   <li>http the http protocol is used for the debug builds.
   *   <li>https the https protocol is use when the builds are the release one.
   * </ul>
   */
  public String getRestUrl(final Context context) {
    if (isReleaseBuild()) {
      return "https://" + resolveServerUrl(context);
    } else {
      return "http://" + resolveServerUrl(context);
    }
  }

  public String getSocketUrl(final Context context) {
    if (isReleaseBuild()) {
      return "wss://" + resolveServerUrl(context);
    } else {
      return "ws://" + resolveServerUrl(context);
    }
  }

  /**
   * Indicates if the build is a release or not.
   *
   * @return true when the piece of code was generated with release mode. Otherwise it will be in
   *     debug mode.
   */
  private boolean isReleaseBuild() {
    final String BUILD_TYPE_RELEASE = "release";
    // Build type this module was compiled with
    final String buildType = "release";
    return BUILD_TYPE_RELEASE.equals(buildType);
  }
}
