/*
 * Snapshot of a session's count and last access time, handed to the analytics tracker.
 */
package com.drabenex.preguntados.appsflyer.domain.model

import com.drabenex.preguntados.time.Time

data class SessionUpdatedEvent(val totalSessions: Int, val lastAccessTime: Time) {

    /**
     * Matches only a count of exactly seven, which is also the cap at which Session.increment
     * stops.
     */
    fun isTrackeable(): Boolean =
            totalSessions == 7

    companion object {
        fun from(session: Session) =
                SessionUpdatedEvent(session.sessionCount, session.lastAccessTime)
    }

}
