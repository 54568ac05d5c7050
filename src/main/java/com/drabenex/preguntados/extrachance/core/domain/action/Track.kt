package com.drabenex.preguntados.extrachance.core.domain.action

import ht.b_2

class Track(private val trackDaysSinceLastInstall: TrackDaysSinceLastInstall) {


    /**
     * Only the lambda calls trackDaysSinceLastInstall; invoke itself does not.
     */
    operator fun invoke(): b_2 = b_2.E { invokeTrack(this) }

    companion object {
        private fun invokeTrack(track: Track) {
            track.trackDaysSinceLastInstall()
        }
    }

}
