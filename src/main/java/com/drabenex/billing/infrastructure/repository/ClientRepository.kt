/*
 * Holds at most one BillingClient, reached through deferred Rx calls.
 */
package com.drabenex.billing.infrastructure.repository

import com.android.billingclient.api.BillingClient
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class ClientRepository {

    private var client: BillingClient? = null

    /**
     * Completes empty, without error, until put has run.
     */
    fun get(): Maybe<BillingClient> = Maybe.fromCallable { client }

    fun put(client: BillingClient): Completable = Completable.fromAction {
        this.client = client
    }
}
