/*
 * Initializes the connection service, then connects it.
 */
package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.service.ConnectionService
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource

class Initialize(private val connectionService: ConnectionService) {

    /**
     * The defer keeps connect from being called until initialize completes, and an initialize
     * error skips the connect.
     */
    operator fun invoke(): Completable =
        connectionService.initialize().andThen(Completable.defer { connectAfterInitialize() })

    private fun connectAfterInitialize(): CompletableSource =
        connectionService.connect()
}
