/*
 * Looks up the current stack challenge through the repository, optionally clearing the repository
 * first.
 */
package com.drabenex.preguntados.stackchallenge.v2.core.action

import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.repository.StackChallengeRepository

import io.reactivex.Maybe

class FindStackChallenge(private val stackChallengeRepository: StackChallengeRepository) {

    fun execute(clear: Boolean = false): Maybe<StackChallenge> {
        // Clearing runs before find, so execute(true) queries a freshly cleared repository.
        clearIfRequested(clear)
        return stackChallengeRepository.find()
    }

    private fun clearIfRequested(clear: Boolean) {
        if (clear) {
            stackChallengeRepository.clear()
        }
    }
}
