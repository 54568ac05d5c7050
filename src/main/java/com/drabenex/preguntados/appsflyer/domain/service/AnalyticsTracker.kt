/*
 * Receives session events to report to analytics; NewAppSessionAction calls it synchronously.
 */
package com.drabenex.preguntados.appsflyer.domain.service

import com.drabenex.preguntados.appsflyer.domain.model.SessionUpdatedEvent

interface AnalyticsTracker {

    fun trackSession(evt: SessionUpdatedEvent)

}
