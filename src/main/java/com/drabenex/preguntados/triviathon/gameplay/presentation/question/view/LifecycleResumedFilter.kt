/*
 * RxJava Predicate that passes only RESUMED lifecycle events; runOnResume puts it before take(1)
 * so it waits for a single resume.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.view

import io.reactivex.functions.Predicate

internal object LifecycleResumedFilter : Predicate<SingleModeQuestionWithImageFragment.LifecycleEvent> {
    override fun test(event: SingleModeQuestionWithImageFragment.LifecycleEvent): Boolean =
        SingleModeQuestionWithImageFragment.LifecycleEvent.RESUMED == event
}
