/*
 * Two create overloads, chosen by the argument's contract type, each build a presenter over that
 * view, a find action from the v2 infrastructure factory and the logger from
 * ExceptionLoggerFactory. Neither calls start, so the caller owns the presenter and has to start
 * it.
 */
package com.drabenex.preguntados.stackchallenge.v1.presentation

import com.drabenex.preguntados.factory.ExceptionLoggerFactory
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonContract
import com.drabenex.preguntados.stackchallenge.v1.presentation.button.StackChallengeButtonPresenter
import com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoContract
import com.drabenex.preguntados.stackchallenge.v1.presentation.info.StackChallengeInfoPresenter
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.StackChallengeInfrastructureFactory

/**
 * Makes the v1 info screen's and button's presenters over the stack challenge's find action.
 */
class StackChallengePresenterFactory {

    companion object {
        /**
         * The info presenter built here asks the find action with false.
         */
        fun create(view: StackChallengeInfoContract): StackChallengeInfoPresenter =
            StackChallengeInfoPresenter(
                view,
                StackChallengeInfrastructureFactory.createFindStackChallengeAction(),
                ExceptionLoggerFactory.provide()
            )

        /**
         * The button presenter built here asks the find action with true.
         */
        fun create(view: StackChallengeButtonContract): StackChallengeButtonPresenter =
            StackChallengeButtonPresenter(
                view,
                StackChallengeInfrastructureFactory.createFindStackChallengeAction(),
                ExceptionLoggerFactory.provide()
            )
    }
}
