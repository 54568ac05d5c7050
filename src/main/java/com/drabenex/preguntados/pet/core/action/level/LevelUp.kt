/*
 * Runs a level-up, hands the resulting Status to UpdateStatusService.update, and turns any failure
 * in either step into a LevelUpException error.
 */
package com.drabenex.preguntados.pet.core.action.level

import com.drabenex.preguntados.pet.core.service.UpdateStatusService
import com.drabenex.preguntados.pet.core.service.level.LevelUpService

class LevelUp(private val levelUpService: LevelUpService,
              private val updateStatusService: UpdateStatusService) {

    /**
     * The update runs only when levelUp succeeds, and an exception thrown by update is routed
     * downstream as an error, so the fallback replaces it as well.
     */
    operator fun invoke() =
            levelUpService
                    .levelUp()
                    .doOnSuccess { updateStatusService.update(it) }
                    .onErrorResumeNext(LevelUpErrorFallback)

}
