/*
 * Forwards a push token to the AppsFlyer SDK as its server uninstall token, using the context
 * given at construction.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.drabenex.preguntados.analytics.UninstallTracker;

public class AppsFlyerUninstallTracker implements UninstallTracker {

    private final AppsFlyerLib appsFlyerLib;
    private final Context context;

    public AppsFlyerUninstallTracker(AppsFlyerLib appsFlyerLib, Context context) {
        this.appsFlyerLib = appsFlyerLib;
        this.context = context;
    }

    @Override
    public void registerToken(String token) {
        appsFlyerLib.updateServerUninstallToken(context, token);
    }
}
