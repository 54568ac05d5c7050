/*
 * Wraps TrackDaysSinceLastInstall in a Completable so the tracking runs only when subscribed, on
 * the subscribing thread.
 */
package com.drabenex.preguntados.extrachance.core.domain.action

import io.reactivex.rxjava3.core.Completable

class Track(private val trackDaysSinceLastInstall: TrackDaysSinceLastInstall) {


    operator fun invoke(): Completable = Completable.fromRunnable { invokeTrack(this) }

    companion object {
        private fun invokeTrack(track: Track) {
            track.trackDaysSinceLastInstall()
        }
    }

}
