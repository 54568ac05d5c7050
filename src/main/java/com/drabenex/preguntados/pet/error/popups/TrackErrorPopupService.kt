/*
 * Reports a popup error by code, signalling completion through a Completable.
 */
package com.drabenex.preguntados.pet.error.popups

import io.reactivex.rxjava3.core.Completable

interface TrackErrorPopupService {

    fun trackError(errorCode: Long): Completable

}
