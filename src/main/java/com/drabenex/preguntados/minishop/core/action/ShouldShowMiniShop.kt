/*
 * Decides whether the mini shop may appear by combining the visibility check with the setting
 * stored under USER_PLAYED_FIRST_TURN. The inner lambda yields true only when that setting's value
 * and canShow are both true.
 */
package com.drabenex.preguntados.minishop.core.action

import com.drabenex.preguntados.minishop.core.service.ConfigurationService
import com.drabenex.preguntados.minishop.core.service.VisibilityService
import ht.d0_2

const val USER_PLAYED_FIRST_TURN = "USER_PLAYED_FIRST_TURN"

class ShouldShowMiniShop(private val visibilityService: VisibilityService,
                         private val configurationService: ConfigurationService) {

    fun invoke(): d0_2<Boolean> = visibilityService.canShow()
            .q { canShow ->
                configurationService.get(USER_PLAYED_FIRST_TURN)
                        .z { it.value && canShow }
            }

}
