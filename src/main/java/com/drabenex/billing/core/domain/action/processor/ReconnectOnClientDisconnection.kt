package com.drabenex.billing.core.domain.action.processor

import com.drabenex.billing.core.domain.event.ConnectionEvent
import com.drabenex.billing.core.domain.event.ConnectionEventState
import com.drabenex.billing.core.domain.service.ConnectionService
import ht.u_2
import jt.a_2

// When the client is disconnected, tries to reconnect
class ReconnectOnClientDisconnection(
    private val connectionObservable: u_2<ConnectionEvent>,
    private val connectionService: ConnectionService
) : Processor {

    private val subscription = a_2()

    override fun start() {
        // Only Disconnected events trigger connect(). flatMapCompletable starts one reconnect per
        // such event, so repeated disconnections can overlap reconnect attempts.
        cu.a_2.a(
            connectionObservable
                .observeOn(iu.a_2.c())
                .filter { event -> event.state == ConnectionEventState.Disconnected }
                .flatMapCompletable { connectionService.connect() }
                .O(),
            subscription
        )
    }

}
