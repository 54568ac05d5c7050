/*
 * Refreshes the stored ranking configuration from the supported-events service. For each response,
 * the points repository is cleared, the new points events are stored, and the classic game cap is
 * then stored if present. Any failure in fetching or storing surfaces as a ConfigurationException.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.event.RankingPointsEvent
import com.drabenex.preguntados.ranking.v4.core.domain.event.cap.ClassicGameCap
import com.drabenex.preguntados.ranking.v4.core.repository.ClassicGameCapRepository
import com.drabenex.preguntados.ranking.v4.core.repository.RankingPointsEventsRepository
import com.drabenex.preguntados.ranking.v4.core.service.EventsResponse
import com.drabenex.preguntados.ranking.v4.core.service.RankingEventsService
import com.drabenex.preguntados.ranking.v4.core.service.SupportedRankingEventsService
import io.reactivex.rxjava3.core.Completable

class UpdateRankingEventsService(private val supportedRankingEventsService: SupportedRankingEventsService,
                                 private val pointsRepository: RankingPointsEventsRepository,
                                 private val classicGameCapRepository: ClassicGameCapRepository) : RankingEventsService {

    override fun update(): Completable {
        return supportedRankingEventsService
            .findSupportedRankingEvents()
            .flatMapCompletable {
                pointsRepository.clean()
                savePointsEvents(it.events).andThen(handleClassicGameCap(it))
            }
            .onErrorResumeNext(ConfigurationErrorMapper)
    }

    private fun handleClassicGameCap(response: EventsResponse): Completable {
        val cap = response.classicGameCap
        // A missing cap stores nothing and leaves any previously saved cap untouched.
        return if (cap != null) saveClassicGameCap(cap) else Completable.complete()
    }

    private fun savePointsEvents(list: List<RankingPointsEvent>): Completable {
        // Deferred until subscription, so this put runs after clean.
        return Completable.fromCallable { pointsRepository.put(list) }
    }

    private fun saveClassicGameCap(cap: ClassicGameCap): Completable {
        return Completable.fromCallable { classicGameCapRepository.put(cap) }
    }
}
