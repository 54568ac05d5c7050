package com.drabenex.preguntados.ranking.v4.core.service

import io.reactivex.rxjava3.core.Completable

/**
 * Clears notifications through a Completable that signals only completion or error.
 */
interface NotificationsService {

    fun cleanNotifications(): Completable
}
