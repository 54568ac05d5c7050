package com.drabenex.preguntados.elrerio.imageselection.infrastructure.usereventdispatcher

import ht.b_2

interface ImageSelectionUserEventDispatcher {

    /**
     * Dispatches the event that the image for questionId was selected.
     */
    fun dispatchQuestionImageSelected(questionId: String): b_2
}
