/*
 * Buys a product through the shop service, credits its items to the account, then tracks the
 * outcome.
 */
package com.drabenex.preguntados.minishop.v7.core.action

import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.v7.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v7.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v7.core.service.AccountService

import io.reactivex.rxjava3.core.Completable

class Purchase(
    private val shopService: ShopService,
    private val accountService: AccountService,
    private val tracker: Tracker
) {
    /**
     * A failure in either the purchase or the crediting is tracked as failed and passed on, which
     * skips the success tracking.
     */
    operator fun invoke(purchaseInfo: PurchaseInfo): Completable =
        shopService.purchase(purchaseInfo.productId, purchaseInfo.referral)
            .andThen(
                Completable.defer {
                    accountService.creditItems(purchaseInfo.items)
                }
            ).doOnError { tracker.trackFailedPurchase(purchaseInfo) }
            .andThen(Completable.fromCallable { tracker.trackSuccessfulPurchase(purchaseInfo) })

}
