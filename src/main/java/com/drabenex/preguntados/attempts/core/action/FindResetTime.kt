/*
 * Returns the stored reset time from the repository, or null when none is held.
 */
package com.drabenex.preguntados.attempts.core.action

import com.drabenex.preguntados.attempts.core.domain.ResetTime
import com.drabenex.preguntados.attempts.core.repository.ResetTimeRepository

class FindResetTime(private val resetTimeRepository: ResetTimeRepository) {

    operator fun invoke(): ResetTime? {
        return resetTimeRepository.find()
    }
}
