/*
 * Returns the welcome back ranking booster held by the repository, which
 * HasWelcomeBackRankingBooster stores there. The result is nullable.
 */
package com.drabenex.preguntados.ranking.v4.core.action

import com.drabenex.preguntados.ranking.common.core.domain.activeboosters.ActiveBooster
import com.drabenex.preguntados.ranking.v4.core.repository.WelcomeBackRankingBoosterRepository

class GetWelcomeBackRankingBooster(
    private val welcomeBackRankingBoosterRepository: WelcomeBackRankingBoosterRepository
) {

    operator fun invoke(): ActiveBooster? {
        return welcomeBackRankingBoosterRepository.get()
    }

}
