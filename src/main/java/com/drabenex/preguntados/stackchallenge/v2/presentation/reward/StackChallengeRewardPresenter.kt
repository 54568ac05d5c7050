/*
 * Drives the stack challenge reward screen. When the view becomes available, it loads the
 * challenge and then either shows the reward info or closes the screen. The collect button runs
 * the collect-reward action and, on success, switches to the progress view. Both flows show
 * loading when subscribed, and every view call made after async work finishes goes through
 * runIfViewActive. Errors are logged and shown as an unknown error, and a failed load also closes
 * the screen.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.reward

import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.stackchallenge.v2.core.action.CollectReward
import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger

class StackChallengeRewardPresenter(private val view: StackChallengeRewardContract.View,
                                    private val collectRewardActon: CollectReward,
                                    private val findStackChallenge: FindStackChallenge,
                                    private val exceptionLogger: ExceptionLogger,
                                    private val soundPlayer: SoundPlayer) : StackChallengeRewardContract.Presenter {

    /**
     * The feedback sound plays before subscribing. A collect error shows the unknown error but
     * leaves the screen open, unlike a failed load.
     */
    override fun onCollectButtonPressed() {
        soundPlayer.playButtonFeedback()
        collectRewardActon
                .execute()
                .compose(RXUtils.applyCompletableSchedulers())
                .doOnSubscribe { view.showLoading() }
                .doOnTerminate { runIfViewActive { view.hideLoading() } }
                .subscribe(::showProgress, ::handleError)
    }

    override fun onViewAvailable() {
        // The three Maybe outcomes map to a found challenge (showReward), an error
        // (handleErrorAndClose) and an empty completion (closeView), so finding no challenge
        // closes the screen.
        findStackChallenge
                .execute()
                .compose(RXUtils.applyMaybeSchedulers())
                .doOnSubscribe {
                    view.showLoading()
                }
                .doOnTerminate {
                    // doOnTerminate runs before onSuccess, onError or onComplete reach the
                    // subscriber, so loading is hidden before the reward is shown or the screen
                    // closes.
                    runIfViewActive { view.hideLoading() }
                }.subscribe(::showReward, ::handleErrorAndClose, ::closeView)
    }

    private fun showProgress() {
        runIfViewActive { view.showProgressView() }
    }

    private fun closeView() {
        runIfViewActive { view.close() }
    }

    private fun showReward(challenge: StackChallenge) {
        // The ovation plays even when the view is inactive or no view model can be built.
        soundPlayer.playTradeOvation()
        runIfViewActive {
            val viewModel = createViewModel(challenge)
            // When createFrom returns null, the screen closes instead of showing reward info.
            if (viewModel != null) {
                view.showRewardInfo(viewModel)
            } else {
                view.close()
            }
        }
    }

    private fun createViewModel(challenge: StackChallenge) =
            RewardViewModel.createFrom(challenge)

    private fun handleError(e: Throwable) {
        logError(e)
    }

    private fun handleErrorAndClose(e: Throwable) {
        logError(e)
        runIfViewActive { view.close() }
    }

    private fun logError(e: Throwable) {
        exceptionLogger.log(e)
        runIfViewActive { view.showUnknownError() }
    }

    /**
     * If the view has gone inactive while async work ran, the block is skipped silently rather
     * than queued.
     */
    private fun runIfViewActive(block: () -> Unit) {
        if (view.isActive()) {
            block()
        }
    }

}
