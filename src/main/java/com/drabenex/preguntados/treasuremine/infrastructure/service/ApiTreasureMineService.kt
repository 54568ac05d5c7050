/*
 * Adapts the remote treasure mine endpoints to the domain TreasureMineService. Each call reads the
 * current player id from SessionInfoProvider and passes it to TreasureMineClient. For the two
 * reads, it maps the returned representation to a domain model. Nothing is cached, so every call
 * goes to the client again, and client errors reach the caller unchanged.
 */
package com.drabenex.preguntados.treasuremine.infrastructure.service

import com.drabenex.preguntados.treasuremine.core.domain.model.Summary
import com.drabenex.preguntados.treasuremine.core.domain.model.SupportedFeatures
import com.drabenex.preguntados.treasuremine.core.domain.service.TreasureMineService
import com.drabenex.preguntados.treasuremine.infrastructure.mapper.SummaryMapper
import com.drabenex.preguntados.treasuremine.infrastructure.mapper.SupportedFeaturesMapper
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

internal class ApiTreasureMineService(private val treasureMineClient: TreasureMineClient,
                             private val summaryMapper: SummaryMapper,
                             private val supportedFeaturesMapper: SupportedFeaturesMapper,
                             private val sessionInfoProvider: SessionInfoProvider) : TreasureMineService {

    override fun getSummary(): Single<Summary> {
        // The id is read when getSummary is called, not when the returned Single is subscribed, so
        // a later subscription still uses the id of that moment.
        val playerId = sessionInfoProvider.getPlayerId()
        return treasureMineClient.getSummary(playerId).map(summaryMapper::map)
    }

    override fun collectReward(): Completable {
        val playerId = sessionInfoProvider.getPlayerId()
        return treasureMineClient.collect(playerId)
    }

    override fun getSupportedFeatures(): Single<SupportedFeatures> {
        return treasureMineClient.getSupportedFeatures(sessionInfoProvider.getPlayerId()).map { supportedFeaturesMapper(it) }
    }

}
