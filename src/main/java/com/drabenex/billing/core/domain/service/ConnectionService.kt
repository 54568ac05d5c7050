/*
 * Exposes client setup as two Completables, initialize and connect.
 */
package com.drabenex.billing.core.domain.service

import io.reactivex.rxjava3.core.Completable

interface ConnectionService {

    fun initialize(): Completable
    fun connect(): Completable

}
