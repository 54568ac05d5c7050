/*
 * Returns whatever the player score repository finds, unchanged.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.ranking.core.repository.PlayerScoreRepository

class FindEarnedPlayerScore(private val playerScoreRepository: PlayerScoreRepository) {

    operator fun invoke() = playerScoreRepository.find()

}
