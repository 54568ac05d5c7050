/*
 * Rx error callback that records a fixed breadcrumb carrying the invite parameters and then tracks
 * the throwable; SendInviteAction attaches it with doOnError.
 */
package com.drabenex.preguntados.invites.domain.action

import com.drabenex.errortracker.ErrorTracker
import io.reactivex.rxjava3.functions.Consumer

class ErrorReporter(private val parameters: Map<String, String>) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        reportError(throwable)
    }

    private fun reportError(throwable: Throwable) {
        ErrorTracker.leaveBreadcrumb("Failed to generate invite link", parameters)
        ErrorTracker.track(throwable)
    }
}
