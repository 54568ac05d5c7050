/*
 * Marks the tutorial as finished for the current user by passing the provided user id to the
 * tutorial repository.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.repository.TutorialFinishedRepository
import com.drabenex.preguntados.onboarding.infrastructure.provider.UserIdProvider

class FinishTutorial(
    private val userIdProvider: UserIdProvider,
    private val tutorialFinishedRepository: TutorialFinishedRepository
) {

    operator fun invoke() = tutorialFinishedRepository.setFinishedBy(userIdProvider.provide())

}
