package com.drabenex.preguntados.stackchallenge.v1.presentation.info

import com.drabenex.preguntados.stackchallenge.v1.core.domain.ChallengeStage
import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger

/**
 * Loads the player's stack challenge and shows its stages, numbered in order, each with the right
 * answers (its target) that reach it; a failure is logged and shown as an error.
 */
class StackChallengeInfoPresenter(
    private val view: StackChallengeInfoContract,
    private val findStackChallenge: FindStackChallenge,
    private val exceptionLogger: ExceptionLogger
) {

    fun start() {
        findStackChallenge.execute(false)
            .compose(RXUtils.applyMaybeSchedulers())
            .doOnSubscribe { view.showLoading() }
            .doFinally { ifViewIsAdded { view.hideLoading() } }
            .subscribe({ challenge ->
                ifViewIsAdded { view.showStages(challenge.stages.mapIndexed { index, stage -> ChallengeStage(index + 1, stage.target) }) }
            }, { error ->
                exceptionLogger.log(error)
                ifViewIsAdded { view.showError() }
            })
    }

    private inline fun ifViewIsAdded(block: () -> Unit) {
        if (view.isViewAdded) block()
    }
}
