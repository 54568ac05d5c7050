/*
 * Stores a single welcome-back ActiveBooster in memory: put replaces whatever was stored, get
 * returns it, and clean resets it so get yields null, just as it does before the first put.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.repository

import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster
import com.drabenex.preguntados.ranking.v4.core.repository.WelcomeBackRankingBoosterRepository

class InMemoryWelcomeBackRankingBoosterRepository : WelcomeBackRankingBoosterRepository {

    private var welcomeBackRankingBooster: ActiveBooster? = null

    override fun get(): ActiveBooster? = welcomeBackRankingBooster

    override fun put(welcomeBackRankingBooster: ActiveBooster) {
        this.welcomeBackRankingBooster = welcomeBackRankingBooster
    }

    override fun clean() {
        welcomeBackRankingBooster = null
    }
}
