/*
 * Rx completion action that forwards to the given fragment presenter's onEventTimeFinished.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.question

import io.reactivex.functions.Action

internal class EventTimeFinishedAction(
    private val fragment: QuestionFragment
) : Action {
    override fun run() {
        fragment.presenter.onEventTimeFinished()
    }
}
