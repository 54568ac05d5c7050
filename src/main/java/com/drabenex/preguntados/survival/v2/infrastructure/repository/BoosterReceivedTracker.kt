/*
 * Sends a booster-received analytics event for the local player, found by the session's player id.
 * It sends only when that player is in the given Players and has a non-null boost price.
 */
package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import io.reactivex.rxjava3.core.Completable

class BoosterReceivedTracker(private val survivalAnalytics: SurvivalAnalytics,
                             private val sessionConfiguration: SessionConfiguration) {

    fun track(players: Players): Completable {
        // The lookup runs when the Completable is subscribed, not when track is called. A missing
        // player or a null price completes without tracking.
        return Completable.fromAction {
            players.findPlayer(sessionConfiguration.getPlayerId())?.let { player ->
                player.boostPrice?.let { boostPrice ->
                    survivalAnalytics.trackBoosterReceived(boostPrice)
                }
            }
        }
    }
}
