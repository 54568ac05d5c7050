/*
 * Records the user's A/B test group under the Crashlytics custom key AB_Test_group so crash
 * reports carry it; a later call overwrites the earlier value.
 */
package com.drabenex.preguntados.config.infrastructure.services;

import com.drabenex.preguntados.config.domain.services.AppConfigTracker;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class CrashlyticsAppConfigTracker implements AppConfigTracker {

    @Override
    public void trackUserTag(String userTag) {
        FirebaseCrashlytics.getInstance().setCustomKey("AB_Test_group", userTag);
    }
}
