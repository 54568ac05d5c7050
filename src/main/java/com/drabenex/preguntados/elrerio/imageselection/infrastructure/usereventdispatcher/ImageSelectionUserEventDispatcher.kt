/*
 * Contract for reporting that the user picked a question image, completing asynchronously once the
 * event is dispatched.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher

import io.reactivex.rxjava3.core.Completable

interface ImageSelectionUserEventDispatcher {

    fun dispatchQuestionImageSelected(questionId: String): Completable
}
