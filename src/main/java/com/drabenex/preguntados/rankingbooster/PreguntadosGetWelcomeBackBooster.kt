/*
 * Adapts the ranking module's optional active booster into the onboarding model, returning null
 * when no booster was supplied at construction.
 */
package com.drabenex.preguntados.rankingbooster

import com.drabenex.preguntados.onboarding.OnboardingGetWelcomeBackBooster
import com.drabenex.preguntados.onboarding.domain.model.ActiveBooster
import com.drabenex.preguntados.ranking.RankingModule

class PreguntadosGetWelcomeBackBooster(private val activeBooster: RankingModule.ActiveBooster?) : OnboardingGetWelcomeBackBooster {

    override fun invoke(): ActiveBooster? {
        return if (activeBooster != null) {
            // Copies the four fields by position; the captured value never changes, so repeated
            // calls yield equal data in new objects.
            ActiveBooster(activeBooster.id, activeBooster.name, activeBooster.expirationDate, activeBooster.multiplier)
        } else {
            null
        }
    }
}
