/*
 * Thin wrapper over LastTimeRulesSeenRepository that reads and records when the rules were last
 * seen.
 */
package com.drabenex.preguntados.survivalarena.core.service

import com.drabenex.preguntados.survivalarena.core.repository.LastTimeRulesSeenRepository
import com.drabenex.preguntados.time.Time

class RulesService(private val lastTimeRulesSeenRepository: LastTimeRulesSeenRepository) {

    /**
     * The result may be null.
     */
    fun lastTimeRulesWereSeen() = lastTimeRulesSeenRepository.find()

    /**
     * Records startTime as given, not the current clock.
     */
    fun updateLastTimeRulesWereSeen(startTime: Time) {
        lastTimeRulesSeenRepository.put(startTime)
    }
}
