package com.drabenex.preguntados.stackchallenge.v1.presentation.button

import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger

/**
 * Shows the button, enabled, while the player has a stack challenge and hides it otherwise (a
 * failure is logged); a click opens the stack challenge screen.
 */
class StackChallengeButtonPresenter(
    private val view: StackChallengeButtonContract,
    private val findStackChallenge: FindStackChallenge,
    private val exceptionLogger: ExceptionLogger
) {

    fun start() {
        findStackChallenge.execute(true)
            .compose(RXUtils.applyMaybeSchedulers())
            .doOnSubscribe { view.disable(); view.showProgress() }
            .doFinally { view.hideProgress() }
            .subscribe({ ifAttached { view.show(); view.enable() } }, { error ->
                exceptionLogger.log(error)
                ifAttached { view.hide() }
            }, { ifAttached { view.hide() } })
    }

    fun onButtonClick() = view.openStackChallenge()

    fun onButtonClicked() = onButtonClick()

    private inline fun ifAttached(block: () -> Unit) {
        if (view.isAttached) block()
    }
}
