/*
 * Records the given start time as when the rules were last seen, which is the value HasToShowRules
 * checks.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.service.RulesService
import com.drabenex.preguntados.time.Time

class MarkRulesAsSeen(private val rulesService: RulesService) {

    operator fun invoke(startTime: Time) {
        rulesService.updateLastTimeRulesWereSeen(startTime)
    }
}
