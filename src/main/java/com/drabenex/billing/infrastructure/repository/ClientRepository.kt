package com.drabenex.billing.infrastructure.repository

import com.android.billingclient.api.d
import ht.b_2
import ht.l_2

internal class ClientRepository {

    /**
     * Null until put is called; a later put replaces the earlier client.
     */
    private var client: d? = null

    fun get(): l_2<d> = l_2.v { client }

    fun put(client: d): b_2 = b_2.A {
        this.client = client
    }
}
