/*
 * Rules are due only when no time of last viewing has been recorded.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.service.RulesService

class HasToShowRules(private val rulesService: RulesService) {

    operator fun invoke() = rulesService.lastTimeRulesWereSeen() == null
}
