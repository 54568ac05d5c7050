/*
 * Extends the shared AppsFlyer tracker so that a push token reaches the uninstall tracker at most
 * once per instance. The first non-empty token is remembered, and later tokens are ignored, even
 * when they differ.
 */
package com.drabenex.preguntados.analytics.appsflyer;

import android.content.Context;

import com.annimon.stream.Optional;

import com.appsflyer.AppsFlyerConversionListener;
import com.drabenex.preguntados.analytics.UninstallTracker;
import com.drabenex.useranalytics.appsflyer.AppsFlyerTracker;
import com.drabenex.utils.Logger;

public class PreguntadosAppsFlyerTracker extends AppsFlyerTracker {

    private final UninstallTracker uninstallTracker;
    private String registeredToken;

    public PreguntadosAppsFlyerTracker(AppsFlyerConversionListener appsFlyerConversionListener,
                                       UninstallTracker uninstallTracker) {
        super(appsFlyerConversionListener);
        this.uninstallTracker = uninstallTracker;
    }

    @Override
    public void registerForPushNotifications(Context context, String token) {
        if (shouldRegisterToken(token)) {
            uninstallTracker.registerToken(token);
            registeredToken = token;
            Logger.d("PreguntadosAppsFlyerTracker", "uninstall token successfully updated: " + token);
        }
    }

    /**
     * True only for a non-null, non-empty token while none is stored yet; e.g. "abc" followed by
     * "xyz" registers only "abc".
     */
    public final boolean shouldRegisterToken(String token) {
        return null != token && !token.isEmpty() && null == registeredToken;

    }

    /**
     * Empty until the first token has been registered.
     */
    public Optional<String> getRegisteredToken() {
        return Optional.ofNullable(registeredToken);
    }
}
