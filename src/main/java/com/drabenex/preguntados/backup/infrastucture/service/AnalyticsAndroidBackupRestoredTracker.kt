/*
 * Sends an analytics event when a backup is restored. The constructor whitelists the
 * session-restored event, and each trackBackupRestored call sends it with both the current and the
 * restored installation id.
 */
package com.drabenex.preguntados.backup.infrastucture.service

import com.drabenex.preguntados.analytics.core.actions.WhiteListEvent
import com.drabenex.preguntados.analytics.core.domain.TrackEvent
import com.drabenex.preguntados.backup.core.service.AndroidBackupRestoredTracker

class AnalyticsAndroidBackupRestoredTracker(private val trackEvent: TrackEvent,
                                            whiteListEvent: WhiteListEvent) : AndroidBackupRestoredTracker {

    init {
        // This runs once for each instance, so the event is whitelisted before any
        // trackBackupRestored call can send it.
        whiteListEvent(SESSION_RESTORED_EVENT)
    }

    override fun trackBackupRestored(installationId: String, restoredInstallationId: String) {

        trackEvent(SESSION_RESTORED_EVENT, mapOf(
                INSTALLATION_ID_VALUE to installationId,
                RESTORED_INSTALLATION_ID_VALUE to restoredInstallationId))

    }

    companion object {
        private const val SESSION_RESTORED_EVENT = "ssn_session_restored"
        private const val INSTALLATION_ID_VALUE = "installation_id"
        private const val RESTORED_INSTALLATION_ID_VALUE = "restored_installation_id"
    }

}
