/*
 * Passes an Activity to the billing service for registration and returns the service's Completable
 * unchanged.
 */
package com.drabenex.shop.core.action

import android.app.Activity
import com.drabenex.shop.core.service.BillingService
import io.reactivex.rxjava3.core.Completable

class RegisterActivity(private val service: BillingService) {
    operator fun invoke(activity: Activity): Completable = service.registerActivity(activity)
}
