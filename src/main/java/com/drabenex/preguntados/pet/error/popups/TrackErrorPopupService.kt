package com.drabenex.preguntados.pet.error.popups

import ht.b_2

interface TrackErrorPopupService {

    /**
     * Receives only the error's code, never its throwable.
     */
    fun trackError(errorCode: Long): b_2

}
