/*
 * Decides whether the top players feature applies. The ranking variants must enable it, with a
 * null variants object counting as disabled, and the stored ranking must report top players;
 * cleanTopPlayers clears the top players repository only when the feature is enabled.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.RankingVariants
import com.drabenex.preguntados.ranking.v4.core.repository.RankingRepository
import com.drabenex.preguntados.ranking.v4.core.repository.TopPlayersRankingRepository

class TopPlayersService(
    private val rankingRepository: RankingRepository,
    private val topPlayersRepository: TopPlayersRankingRepository,
    private val rankingVariants: RankingVariants?
) {

    fun rankingHasTopPlayers(): Boolean {
        val ranking = rankingRepository.find()
        // Returns false when the repository holds no ranking.
        return ranking?.hasTopPlayers ?: false
    }

    fun cleanTopPlayers() {
        if (rankingVariants?.isTopPlayersEnabled() ?: false) {
            topPlayersRepository.clean()
        }
    }

    fun isARankingWithTopPlayers(): Boolean {
        // Checks the variants first, so the repository is not read when the feature is disabled.
        return (rankingVariants?.isTopPlayersEnabled() ?: false) && rankingHasTopPlayers()
    }

}
