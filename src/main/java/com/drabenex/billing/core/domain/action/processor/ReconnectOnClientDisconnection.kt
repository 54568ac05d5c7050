/*
 * Processor whose start subscribes once to the connection event stream, handles events on the io
 * scheduler and turns each Disconnected event into a connect call whose failure is dropped, so the
 * subscription stays alive for later disconnections.
 */
package com.drabenex.billing.core.domain.action.processor

import com.drabenex.billing.core.domain.event.ConnectionEvent
import com.drabenex.billing.core.domain.event.ConnectionEventState
import com.drabenex.billing.core.domain.service.ConnectionService
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

// When the client is disconnected, tries to reconnect
class ReconnectOnClientDisconnection(
    private val connectionObservable: Observable<ConnectionEvent>,
    private val connectionService: ConnectionService
) : Processor {

    private val subscription = CompositeDisposable()

    override fun start() {
        // Each call to start adds another subscription, so calling it twice makes every
        // disconnection trigger two connect calls.
        subscription.add(
            connectionObservable
                .observeOn(Schedulers.io())
                .filter { event -> event.state == ConnectionEventState.Disconnected }
                .flatMapCompletable { connectionService.connect().onErrorComplete() }
                .subscribe()
        )
    }

}
