package com.drabenex.preguntados.elrerio.imageselection.core.action

import com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher.ImageSelectionUserEventDispatcher
import ht.b_2

class SelectQuestionImage(private val imageSelectionUserEventDispatcher: ImageSelectionUserEventDispatcher) {

    /**
     * Only forwards the chosen question id; the dispatcher's result is returned unchanged.
     */
    operator fun invoke(questionId: String): b_2 =
        imageSelectionUserEventDispatcher.dispatchQuestionImageSelected(questionId)
}
