package com.drabenex.preguntados.survival.v2.infrastructure.repository

import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.tracking.SurvivalAnalytics
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import ht.b_2

class BoosterReceivedTracker(private val survivalAnalytics: SurvivalAnalytics,
                             private val sessionConfiguration: SessionConfiguration) {

    /**
     * Tracks only for the session's own player, found by sessionConfiguration.playerId; nothing is
     * tracked if that player is absent or has no boostPrice.
     */
    fun track(players: Players): b_2 {
        return b_2.A {
            players.findPlayer(sessionConfiguration.playerId)?.let { player ->
                player.boostPrice?.let { boostPrice ->
                    survivalAnalytics.trackBoosterReceived(boostPrice)
                }
            }
        }
    }
}
