/*
 * Watches countdown updates and acts only once the countdown is finished: it cancels the
 * presenter's timer, then shows a timeout dialog whose completion tells the presenter the event
 * time ended.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question

import com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown.Countdown
import com.drabenex.preguntados.singlemodetopics.v4.presentation.countdown.TimeoutDialogFragment

internal class CountdownFinishObserver(
    private val fragment: QuestionFragment
) : (Countdown) -> Unit {

    override fun invoke(countdown: Countdown) {
        if (countdown.isFinished()) {
            fragment.presenter.cancelTimer()
            val timeoutDialog = TimeoutDialogFragment.newFragment()
            // Items and errors from the dialog's observable are ignored, and only its completion
            // runs EventTimeFinishedAction.
            timeoutDialog.onCollectedObservable.subscribe(
                io.reactivex.functions.Consumer { },
                io.reactivex.functions.Consumer { },
                EventTimeFinishedAction(fragment)
            )
            timeoutDialog.show(fragment.childFragmentManager, "")
        }
    }
}
