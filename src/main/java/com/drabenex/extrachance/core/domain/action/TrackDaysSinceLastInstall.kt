/*
 * Reads the stored installation time and sends the days elapsed since then to the attribute
 * tracker under days_since_last_install. When the repository returns null, invoke returns null and
 * nothing is tracked.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.repository.InstallationPreferencesRepository
import com.drabenex.preguntados.analytics.infrastructure.trackers.AmplitudeAttributeTracker
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.period.Period

class TrackDaysSinceLastInstall(
    private val installationPreference: InstallationPreferencesRepository,
    private val tracker: AmplitudeAttributeTracker
) {
    operator fun invoke() = getInstallationDate()?.let { trackDaysSinceLastInstall(it) }

    internal fun getInstallationDate() = installationPreference.get()

    fun trackDaysSinceLastInstall(installationDate: Long) {
        tracker.track(DAYS_SINCE_LAST_INSTALL, daysSinceInstall(installationDate))
    }

    /**
     * The Long is wrapped in Time, the Period runs from it to Time.now(), and asDays turns that
     * span into the tracked value.
     */
    internal fun daysSinceInstall(installationDate: Long) =
        Period(Time(installationDate), Time.now()).asDays()

    private companion object {
        @Deprecated("Nomenclature not compatible among segment naming convention")
        internal const val DAYS_SINCE_LAST_INSTALL = "days_since_last_install"
    }
}
