package com.drabenex.billing.core.domain.service

import io.reactivex.Completable

/**
 * Store connection lifecycle; both operations report only completion or error.
 */
internal interface ConnectionService {

    fun initialize(): Completable
    fun connect(): Completable

}
