/*
 * Reports days since installation as an Amplitude attribute, either directly through invoke or in
 * the background through track, which routes back to invoke via Track.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import com.drabenex.preguntados.analytics.infrastructure.trackers.AmplitudeAttributeTracker
import com.drabenex.preguntados.extrachance.core.repository.InstallationPreferencesRepository
import com.drabenex.preguntados.extrachance.infrastructure.service.DateConvertion
import io.reactivex.rxjava3.schedulers.Schedulers

class TrackDaysSinceLastInstall(private val installationPreference: InstallationPreferencesRepository,
                                private val tracker: AmplitudeAttributeTracker) {

    private val DAYS_SINCE = "days_since_last_install"

    /**
     * Does nothing when no installation date is stored; the result is null then.
     */
    operator fun invoke() =
        getInstallationDate()?.let { date ->
            trackDaysSinceInstall(date)
        }

    private fun getInstallationDate() = installationPreference.get()

    private fun trackDaysSinceInstall(installDate: Long) {
        val days = DateConvertion().daysSince(installDate)
        tracker.track(DAYS_SINCE, days)
    }

    fun track() {
        // Fire-and-forget: subscribeOn moves the work to the IO scheduler and the subscription is
        // not kept.
        Track(this).invoke()
                .subscribeOn(Schedulers.io())
                .subscribe()
    }
}
