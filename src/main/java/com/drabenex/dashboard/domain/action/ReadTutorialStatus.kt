/*
 * Reads the stored tutorial status for a key and then writes false for that key, returning the
 * value read before the write.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.TutorialRepository

class ReadTutorialStatus(private val tutorialRepository: TutorialRepository) {

    operator fun invoke(key: String) =
        tutorialRepository
            .findTutorialStatus(key)
            .also { tutorialRepository.writeTutorialStatus(key, false) }
}
