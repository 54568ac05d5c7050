/*
 * Builds the current player's booster from locally stored data. The repository's players are
 * narrowed to the session's player, and that player is then mapped to a booster from its boost
 * price and score. Any step can end empty, so the result completes with no value when no player
 * matches or either field is missing.
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure.service

import com.drabenex.preguntados.survival.v2.booster.core.domain.Booster
import com.drabenex.preguntados.survival.v2.core.domain.Player
import com.drabenex.preguntados.survival.v2.core.domain.Players
import com.drabenex.preguntados.survival.v2.core.repository.PlayerRepository
import com.drabenex.preguntados.survival.v2.infrastructure.SessionConfiguration
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.MaybeSource
import io.reactivex.rxjava3.functions.Function

class LocalFindBoosterService(private val sessionConfiguration: SessionConfiguration,
                              private val playerRepository: PlayerRepository) {

    fun findCurrentBooster(): Maybe<Booster> {
        return playerRepository
            .find()
            .flatMap(::findPlayerSingle)
            .flatMap(BoosterMapper)
    }

    fun findPlayerSingle(players: Players): Maybe<Player> {
        // fromCallable completes empty if findPlayer returns null, and an exception thrown inside
        // reaches the subscriber as an error.
        return Maybe.fromCallable { players.findPlayer(playerId = sessionConfiguration.getPlayerId()) }
    }

    private object BoosterMapper : Function<Player, MaybeSource<Booster>> {
        override fun apply(player: Player): MaybeSource<Booster> {
            val boostPrice = player.boostPrice
            val score = player.score
            return if (boostPrice != null && score != null) {
                Maybe.just(Booster(boostPrice, score.toInt()))
            } else {
                Maybe.empty()
            }
        }
    }

}
