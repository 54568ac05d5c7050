/*
 * Returns the stored attempts straight from the repository, or null when the repository has none.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.action

import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository

class FindAttempts(private val attemptsRepository: AttemptsRepository) {

    operator fun invoke(): Attempts? {
        return attemptsRepository.find()
    }

}
