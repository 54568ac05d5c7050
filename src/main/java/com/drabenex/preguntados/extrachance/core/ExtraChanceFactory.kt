/*
 * Builds extra-chance analytics collaborators from app-wide singletons, exposed as static methods
 * for Java callers.
 */
package com.drabenex.preguntados.extrachance.core

import android.content.Context
import com.drabenex.preguntados.analytics.AnalyticsTracker
import com.drabenex.preguntados.analytics.UserInfoAnalyticsAdapter
import com.drabenex.preguntados.analytics.infrastructure.trackers.AmplitudeAttributeTracker
import com.drabenex.preguntados.classic.single.presentation.ClassicModeViewFactory
import com.drabenex.preguntados.extrachance.core.domain.action.TrackDaysSinceLastInstall
import com.drabenex.preguntados.factory.AndroidComponentsFactory
import com.drabenex.useranalytics.amplitude.AmplitudeTracker

object ExtraChanceFactory {

    @JvmStatic
    fun createAmplitudeTrackDaysSinceLastInstall(context: Context,
                                                 amplitudeTracker: AmplitudeTracker): TrackDaysSinceLastInstall {
        // Pairs the shared installation-date repository with an Amplitude attribute tracker built
        // from the arguments; the result reads the stored date and reports it.
        return TrackDaysSinceLastInstall(
                ClassicModeViewFactory.installationSharedPreferencesRepository(),
                AmplitudeAttributeTracker(context, amplitudeTracker)
        )
    }

    /**
     * Uses the application context from AndroidComponentsFactory, so no caller context is needed.
     */
    @JvmStatic
    fun createAnalyticsTracker(): AnalyticsTracker =
            UserInfoAnalyticsAdapter(AndroidComponentsFactory.provideContext())
}
