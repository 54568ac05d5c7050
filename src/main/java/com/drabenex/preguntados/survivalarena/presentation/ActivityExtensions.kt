/*
 * Prepares an activity for the survival arena. It enables restrictive edge-to-edge display and
 * sets up the shared attempts module once for the given referral. The attempts tracker and API
 * service are built from the analytics factory, the arena module's session configuration and the
 * shared attempts repository.
 */
package com.drabenex.preguntados.survivalarena.presentation

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory
import com.drabenex.preguntados.androidextensions.enableRestrictiveEdgeToEdge
import com.drabenex.preguntados.attempts.AttemptsProvider
import com.drabenex.preguntados.survivalarena.SurvivalArenaModule
import com.drabenex.preguntados.survivalarena.infrastructure.Factory
import com.drabenex.preguntados.survivalarena.infrastructure.attempts.ApiAttemptsConnectionService
import com.drabenex.preguntados.survivalarena.infrastructure.attempts.AttemptsAnalyticsTracker
import com.drabenex.preguntados.survivalarena.infrastructure.attempts.AttemptsFactory

fun initAttemptsModule(context: Context, referral: String) {
    // The guard makes repeated calls with the same referral do nothing, so each activity can call
    // this freely.
    if (!AttemptsProvider.isInitialized(referral)) {
        // The application context is passed so the module does not keep a reference to a
        // short-lived activity.
        AttemptsProvider.initModule(context.applicationContext,
            referral,
            AttemptsAnalyticsTracker(AnalyticsFactory.createTrackEventAction()),
            ApiAttemptsConnectionService(
                AttemptsFactory.attemptsClient(context),
                SurvivalArenaModule.sessionConfiguration,
                Factory.attemptsRepository
            ),
            "rewarded_general",
            "survival_arena"
        )
    }
}

fun AppCompatActivity.initializeModule() {
    enableRestrictiveEdgeToEdge()
    // The referral is read from SurvivalArenaModule each time, so initialization is keyed to
    // whatever referral it returns.
    initAttemptsModule(applicationContext, SurvivalArenaModule.getReferral())
}
