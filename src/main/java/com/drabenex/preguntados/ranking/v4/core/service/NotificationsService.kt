package com.drabenex.preguntados.ranking.v4.core.service

import reactive.Completable

interface NotificationsService {

    /**
     * Completable, so callers see only whether the cleanup succeeded or failed.
     */
    fun cleanNotifications(): Completable
}
