/*
 * Process-wide singleton that remembers the consent status passed to initialize and forwards it to
 * ad networks through a new AdNetworksManager built from the application. Until initialize has
 * run, getStatus returns the caller's default instead of a stored status.
 */
package com.drabenex.ads.core.consent;

import android.app.Application;

import com.drabenex.ads.core.consent.networks.AdNetworksManager;

import kotlin.jvm.internal.Intrinsics;

public final class ConsentManager {
    public static final ConsentManager INSTANCE;

    /**
     * Static and unset until initialize; each later initialize call overwrites it and forwards the
     * new value again.
     */
    private static ConsentStatus consentStatus;

    static {
        ConsentManager consentManager = new ConsentManager();
        INSTANCE = consentManager;
    }

    private ConsentManager() {
    }

    public final ConsentStatus getStatus(ConsentStatus defaultStatus) {
        Intrinsics.checkParameterIsNotNull(defaultStatus, "defaultStatus");
        ConsentStatus status = consentStatus;
        return status != null ? status : defaultStatus;
    }

    public final void initialize(Application application, ConsentStatus consentStatus) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(consentStatus, "consentStatus");
        ConsentManager.consentStatus = consentStatus;
        new AdNetworksManager(application).forwardConsentToNetworks(consentStatus);
    }
}
