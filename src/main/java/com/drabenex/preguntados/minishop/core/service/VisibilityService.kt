package com.drabenex.preguntados.minishop.core.service

import com.drabenex.preguntados.minishop.core.repository.VisibilityRepository
import com.drabenex.preguntados.minishop.core.repository.model.VisibilityTrack
import com.drabenex.preguntados.time.Time
import com.drabenex.preguntados.time.minus
import com.drabenex.preguntados.time.plus
import com.drabenex.preguntados.time.duration.Duration
import ht.d0_2

/**
 * limitSupplier is called on each check, so a changed limit applies without rebuilding the
 * service.
 */
class VisibilityService(private val visibilityRepository: VisibilityRepository,
                        private val limitSupplier: () -> Duration) {

    // Without a stored track, a date just past the limit is used so the mini shop can be shown
    fun canShow(): d0_2<Boolean> =
            visibilityRepository.get()
                    .e(VisibilityTrack(Time.now().minus(limitSupplier().plusMillis(1L))
                            .timeInMillis))
                    .q { track -> d0_2.v { isLimitElapsed(track.date) } }

    /**
     * True once date plus limit is before now; e.g. the fallback date gives now minus 1 ms, so
     * true.
     */
    fun isLimitElapsed(date: Long) = Time(date).plus(limitSupplier()).isBeforeNow()

}
