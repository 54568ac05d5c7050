/*
 * onShowButtonRequest reads the toggle, then asks the find action for the challenge and routes the
 * outcome. A challenge goes to showButton. A switched-off toggle or no challenge completes empty
 * into hideButton. An error is logged before hideButton. The user events service records per
 * challenge id whether the button was shown and clicked, and this decides the one-time tracking
 * and the badge.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.button

import com.drabenex.preguntados.sounds.infrastructure.SoundPlayer
import com.drabenex.preguntados.stackchallenge.v2.core.action.FindStackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.domain.StackChallenge
import com.drabenex.preguntados.stackchallenge.v2.core.tracker.StackChallengeTracker
import com.drabenex.preguntados.stackchallenge.v2.infrastructure.service.UserEventsService
import com.drabenex.preguntados.toggles.Tags
import com.drabenex.preguntados.toggles.core.service.FeatureToggleService
import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent
import com.drabenex.preguntados.utils.RXUtils
import com.drabenex.preguntados.utils.exception.ExceptionLogger
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Shows the dashboard button while the stack challenge toggle is on and the player has a challenge,
 * with a badge until the button is clicked for that challenge. Each feature status event asks again.
 */
class StackChallengeButtonPresenter(
    private val view: StackChallengeButtonContract.View,
    private val featureToggleService: FeatureToggleService,
    private val findStackChallenge: FindStackChallenge,
    private val exceptionLogger: ExceptionLogger,
    private val tracker: StackChallengeTracker,
    private val userEventsService: UserEventsService,
    private val soundPlayer: SoundPlayer,
    featureStatus: Observable<FeatureStatusEvent>
) : StackChallengeButtonContract.Presenter {

    /**
     * Holds the feature status subscription and the subscription of every request.
     */
    private val disposables = CompositeDisposable()
    /**
     * Null until a challenge arrives and again after a hide or an error; onButtonClicked reads its
     * id and status.
     */
    private var stackChallenge: StackChallenge? = null

    init {
        // skip(1) ignores the first event this subscriber receives; from the second on, each event
        // triggers a request. Stream errors are only logged.
        disposables.add(featureStatus.skip(1).subscribe({ onShowButtonRequest() }, exceptionLogger::log))
    }

    override fun onShowButtonRequest() {
        // fromCallable reads the toggle at subscription time. filter turns false into an empty
        // Maybe, so the find action is not called and the completion handler hides the button.
        disposables.add(Maybe.fromCallable { featureToggleService.isToggleEnabled(Tags.IS_STACK_CHALLENGE_V2_ENABLED.value) }
            .filter { it }
            .flatMap { findStackChallenge.execute(true) }
            .compose(RXUtils.applyMaybeSchedulers())
            .subscribe(::showButton, ::onError, ::hideButton))
    }

    override fun onButtonClicked() {
        // If no challenge has arrived yet, or the last one was hidden, the click is ignored with
        // no sound and no tracking.
        val challenge = stackChallenge ?: return
        soundPlayer.playButtonFeedback()
        tracker.trackButtonClick(challenge.id, challenge.status)
        // Saved before the view check, so a later showButton for this id hides the badge even if
        // the view is inactive now.
        userEventsService.saveStackChallengeButtonHasBeenClicked(challenge.id)
        ifViewIsActive {
            view.hideStackChallengeNotification()
            view.showStackChallengeView()
        }
    }

    override fun onClickButtonV2() = onButtonClicked()

    /** The dashboard v3 button's click. */
    fun onClick() = onButtonClicked()

    /** The dashboard v3 button's request to show itself if there is a challenge. */
    fun update() = onShowButtonRequest()

    private fun showButton(challenge: StackChallenge) {
        stackChallenge = challenge
        // Tracking and saving happen only the first time for each challenge id; another showButton
        // with the same id skips both.
        if (!userEventsService.hasStackChallengeButtonBeenShown(challenge.id)) {
            tracker.trackButtonShown(challenge.id)
            userEventsService.saveButtonShown(challenge.id)
        }
        ifViewIsActive {
            view.showStackChallengeButton()
            // The badge stays until a click for this id is saved, and a challenge with a new id
            // shows it again.
            if (userEventsService.hasUserClickedStackChallengeButton(challenge.id)) view.hideStackChallengeNotification()
            else view.showStackChallengeNotification()
        }
    }

    private fun hideButton() {
        // Cleared even when the view is inactive, so a click after a hide does nothing.
        stackChallenge = null
        ifViewIsActive { view.hideStackChallengeButton() }
    }

    private fun onError(throwable: Throwable) {
        exceptionLogger.log(throwable)
        hideButton()
    }

    private inline fun ifViewIsActive(block: () -> Unit) {
        if (view.isActive) block()
    }
}
