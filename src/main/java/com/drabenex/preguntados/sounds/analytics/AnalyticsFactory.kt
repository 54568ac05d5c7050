/*
 * Builds the sound-analytics objects by hand, creating fresh instances on every call with no
 * caching. TrackSoundsStatus is assembled from two parts: an AndroidSoundsInfo that reads
 * preferences and the audio service, and an AmplitudeSoundsTracker that forwards values to the
 * shared analytics module's TrackAttribute action.
 */
package com.drabenex.preguntados.sounds.analytics

import android.content.Context
import com.drabenex.preguntados.analytics.core.actions.TrackAttribute
import com.drabenex.preguntados.sounds.analytics.core.action.TrackSoundsStatus
import com.drabenex.preguntados.sounds.analytics.infrastructure.service.AndroidSoundsInfo
import com.drabenex.preguntados.sounds.analytics.infrastructure.tracker.AmplitudeSoundsTracker
import com.drabenex.preguntados.sounds.common.preferences.PreferencesFactory

internal object AnalyticsFactory {

    fun createAndroidSoundsInfo(context: Context): AndroidSoundsInfo =
        AndroidSoundsInfo(context, PreferencesFactory.create(context))

    /**
     * The fully qualified name is needed because the other module's factory has the same simple
     * name as this object.
     */
    fun createTrackAttribute(context: Context): TrackAttribute =
        com.drabenex.preguntados.analytics.infrastructure.factory.AnalyticsFactory.createTrackAttributeAction(context)

    fun createAmplitudeSoundsTracker(context: Context): AmplitudeSoundsTracker =
        AmplitudeSoundsTracker(createTrackAttribute(context))

    fun createTrackSoundsStatus(context: Context): TrackSoundsStatus =
        TrackSoundsStatus(createAndroidSoundsInfo(context), createAmplitudeSoundsTracker(context))
}
