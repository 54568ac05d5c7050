/*
 * Claims a booster through the remote booster client, filling the request with the session's user
 * tag and player id, a fixed version "2", and the booster id sent in the gameId field.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.service

import com.drabenex.preguntados.survival.v2.booster.infrastructure.BoosterClient
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import io.reactivex.rxjava3.core.Completable

class ApiClaimBoosterService(private val client: BoosterClient,
                             private val sessionConfiguration: SessionConfiguration) {

    fun claim(boosterId: Long): Completable {
        return client.claim(version = "2",
            logTag = sessionConfiguration.userTag,
            userId = sessionConfiguration.getPlayerId(),
            gameId = boosterId)
    }

}
