/*
 * Returns the attempts held by the attempts repository synchronously, or null when it has none.
 */
package com.drabenex.preguntados.survivalarena.core.action.player

import com.drabenex.preguntados.survivalarena.core.domain.attempts.Attempts
import com.drabenex.preguntados.survivalarena.core.repository.AttemptsRepository

class FindAttempts(private val attemptsRepository: AttemptsRepository) {

    operator fun invoke(): Attempts? = attemptsRepository.get()

}
