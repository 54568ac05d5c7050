/*
 * Read-only wrapper that passes find to the injected repository, returning null when it holds no
 * Attempts.
 */
package com.drabenex.preguntados.attempts.infrastructure.service

import com.drabenex.preguntados.attempts.core.domain.Attempts
import com.drabenex.preguntados.attempts.core.repository.AttemptsRepository

class AttemptsService(private val attemptsRepository: AttemptsRepository) {

    fun find(): Attempts? {
        return attemptsRepository.find()
    }

}
