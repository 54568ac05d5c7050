/*
 * Tells whether the current user has finished the tutorial. The id provider is asked on each call,
 * and the repository answers for that id.
 */
package com.drabenex.preguntados.onboarding.domain.action

import com.drabenex.preguntados.onboarding.domain.repository.TutorialFinishedRepository
import com.drabenex.preguntados.onboarding.infrastructure.provider.UserIdProvider

class IsTutorialFinished(
    private val userIdProvider: UserIdProvider,
    private val tutorialFinishedRepository: TutorialFinishedRepository
) {

    operator fun invoke(): Boolean = tutorialFinishedRepository.isFinishedBy(userIdProvider.provide())
}
