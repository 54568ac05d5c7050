/*
 * Answers whether the user has lives by passing the economy service's result straight through.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.service.EconomyService
import ht.d0_2

class HasLivesAction(private val economyService: EconomyService) {

    fun execute(): d0_2<Boolean> {
        return economyService.hasLives()
    }
}
