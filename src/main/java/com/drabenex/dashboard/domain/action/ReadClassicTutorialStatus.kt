/*
 * Returns true when the opponent-selector tutorial no longer has to be shown, inverting the
 * repository's answer.
 */
package com.drabenex.dashboard.domain.action

import com.drabenex.dashboard.domain.contract.PreguntadosTutorialRepository

class ReadClassicTutorialStatus(private val tutorialRepository: PreguntadosTutorialRepository) {

    operator fun invoke(): Boolean {
        return !tutorialRepository.mustShowOpponentSelectorTutorial()
    }

}
