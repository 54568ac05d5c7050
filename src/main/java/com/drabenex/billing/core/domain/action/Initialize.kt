package com.drabenex.billing.core.domain.action

import com.drabenex.billing.core.domain.service.ConnectionService
import ht.b_2
import ht.f_2

class Initialize(private val connectionService: ConnectionService) {

    /**
     * initialize() is called right away; connect() only when the lambda is invoked.
     */
    operator fun invoke(): b_2 =
        connectionService.initialize().d(b_2.n { connectAfterInitialize() })

    private fun connectAfterInitialize(): f_2 =
        connectionService.connect()
}
