/*
 * Exposes BillingService.unregisterActivity as an invokable action that returns the service's
 * Completable.
 */
package com.drabenex.shop.core.action

import android.app.Activity
import com.drabenex.shop.core.service.BillingService
import io.reactivex.rxjava3.core.Completable

class UnregisterActivity(private val service: BillingService) {

    /**
     * Operator invoke lets callers write unregister(activity) directly.
     */
    operator fun invoke(activity: Activity): Completable {
        return service.unregisterActivity(activity)
    }
}
