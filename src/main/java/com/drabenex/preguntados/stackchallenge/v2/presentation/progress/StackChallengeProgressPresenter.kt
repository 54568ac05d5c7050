/*
 * Loads the current stack challenge when the view becomes available and then shows its progress,
 * shows an error, or closes the view if there is no challenge. onViewAvailable applies the
 * schedulers from RXUtils to the find action. It shows loading on subscribe and hides it in
 * doFinally, which runs after a value, an error or an empty completion. Every view call goes
 * through doIfViewIsActive, so results that arrive after the view stops being active are dropped.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.progress

import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

class StackChallengeProgressPresenter(
    private val view: StackChallengeProgressContract.View,
    private val findStackChallenge: FindStackChallenge,
    private val exceptionLogger: ExceptionLogger
) : StackChallengeProgressContract.Presenter {

    override fun onInfoButtonClicked() {
        view.goToInfoView()
    }

    /**
     * The three callbacks cover a found challenge, an error, and completion with no challenge,
     * which closes the view.
     */
    override fun onViewAvailable() {
        findStackChallenge.execute()
            .compose(RXUtils.applyMaybeSchedulers())
            .doOnSubscribe {
                view.showLoading()
            }
            .doFinally(HideLoadingAction())
            .subscribe(Consumer {
                showProgress(it)
            }, Consumer {
                handleError(it)
            }, Action {
                closeView()
            })
    }

    private fun showProgress(challenge: StackChallenge) {
        doIfViewIsActive {
            view.showProgressInfo(ProgressViewModel(challenge))
        }
    }

    /**
     * The error is logged even when the view is no longer active; only the error message is
     * skipped.
     */
    private fun handleError(throwable: Throwable) {
        exceptionLogger.log(throwable)
        doIfViewIsActive {
            view.showUnknownError()
        }
    }

    private fun closeView() {
        doIfViewIsActive {
            view.close()
        }
    }

    private fun doIfViewIsActive(action: () -> Unit) {
        if (view.isActive()) {
            action()
        }
    }

    /**
     * Declared inner so that run can reach the view and doIfViewIsActive.
     */
    private inner class HideLoadingAction : Action {

        override fun run() {
            doIfViewIsActive {
                view.hideLoading()
            }
        }
    }
}
