/*
 * Turns game change notifications into points events. Each POINTS_UPDATED event triggers a read
 * from PointsEventRepository, and the item emitted comes from the repository, not from the event.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.rxextensions.mapNotNull
import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.PointsEvent
import com.drabenex.preguntados.tugofwar.v1.core.repository.PointsEventRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

class ObservePointsEvents(
    private val gameChangeEvents: GameChangeEvents,
    private val pointsEventRepository: PointsEventRepository
) {

    /**
     * poll() runs once per POINTS_UPDATED event. Every other event is discarded before the
     * repository is touched.
     */
    operator fun invoke(): Observable<PointsEvent> =
        gameChangeEvents.observe()
            .filter(PointsUpdatedFilter)
            .mapNotNull { pointsEventRepository.poll() }

    /**
     * A stateless single object, so one instance serves every subscription. It matches only
     * POINTS_UPDATED, by equality.
     */
    private object PointsUpdatedFilter : Predicate<GameChangeEvent> {

        override fun test(gameChangeEvent: GameChangeEvent): Boolean =
            gameChangeEvent == GameChangeEvent.POINTS_UPDATED
    }
}
