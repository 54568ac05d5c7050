/*
 * Records the install of an in-app update as a single "install_inapp_update" analytics event.
 */
package app.analytics

import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import mn.AppUpdateTracking

class InAppUpdateTracker(private val trackEvent: TrackEvent) : AppUpdateTracking {

    override fun trackInstallInAppUpdate() {
        trackEvent.invoke("install_inapp_update")
    }
}
