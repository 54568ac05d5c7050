/*
 * Turns a chosen question into a user event: invoking the action hands the question id to the
 * dispatcher and returns its Completable unchanged.
 */
package com.drabenex.preguntados.elrerio.imageselection.core.action

import com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher.ImageSelectionUserEventDispatcher
import io.reactivex.rxjava3.core.Completable

class SelectQuestionImage(private val imageSelectionUserEventDispatcher: ImageSelectionUserEventDispatcher) {

    operator fun invoke(questionId: String): Completable =
        imageSelectionUserEventDispatcher.dispatchQuestionImageSelected(questionId)
}
