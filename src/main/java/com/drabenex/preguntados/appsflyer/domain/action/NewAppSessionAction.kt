/*
 * Counts a new app session and reports it to the analytics tracker, but only when the resulting
 * event is trackeable.
 */
package com.drabenex.preguntados.appsflyer.domain.action

import com.drabenex.preguntados.appsflyer.domain.service.AnalyticsTracker
import com.drabenex.preguntados.appsflyer.domain.service.SessionService
import io.reactivex.rxjava3.core.Completable

class NewAppSessionAction(private val sessionService: SessionService, private val analyticsTracker: AnalyticsTracker) {

    /**
     * When the service emits nothing, this completes without tracking. The tracker call is wrapped
     * in a Completable, so it runs only on subscription.
     */
    fun execute() =
        sessionService.incrementAppSessions()
                .filter { it.isTrackeable() }
                .flatMapCompletable { event -> Completable.fromAction { analyticsTracker.trackSession(event) } }

}
