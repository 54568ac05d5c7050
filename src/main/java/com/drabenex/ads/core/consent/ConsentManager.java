package com.drabenex.ads.core.consent;

import android.app.Application;

import com.drabenex.ads.core.consent.networks.AdNetworksManager;

import m.f0.d.m_2;

public final class ConsentManager {
    public static final ConsentManager INSTANCE;

    private static ConsentStatus consentStatus;

    static {
        ConsentManager consentManager = new ConsentManager();
        INSTANCE = consentManager;
    }

    private ConsentManager() {
    }

    /**
     * Falls back to defaultStatus while no status has been stored.
     */
    public final ConsentStatus getStatus(ConsentStatus defaultStatus) {
        m_2.c(defaultStatus, "defaultStatus");
        ConsentStatus status = consentStatus;
        return status != null ? status : defaultStatus;
    }

    public final void initialize(Application application, ConsentStatus consentStatus) {
        m_2.c(application, "application");
        m_2.c(consentStatus, "consentStatus");
        // Each call builds a new AdNetworksManager and forwards the status to it.
        new AdNetworksManager(application).forwardConsentToNetworks(consentStatus);
    }
}
