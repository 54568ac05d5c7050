/*
 * Runs a store purchase, then credits the purchased items to the account, tracking failure or
 * success.
 */
package com.drabenex.preguntados.minishop.v8.core.action

import com.drabenex.preguntados.minishop.module.core.service.ShopService
import com.drabenex.preguntados.minishop.v8.core.domain.PurchaseInfo
import com.drabenex.preguntados.minishop.v8.core.domain.tracker.Tracker
import com.drabenex.preguntados.minishop.v8.core.service.AccountService
import io.reactivex.rxjava3.core.Completable

class Purchase(
    private val shopService: ShopService,
    private val accountService: AccountService,
    private val tracker: Tracker
) {

    operator fun invoke(purchaseInfo: PurchaseInfo): Completable {
        // defer builds the crediting call only after the store purchase completes; doOnError sits
        // before the success step, so a failure in either step is tracked as failed, still
        // propagates, and skips the success tracking.
        return shopService.purchase(purchaseInfo.productId, purchaseInfo.referral)
            .andThen(Completable.defer { creditPurchasedItems(purchaseInfo) })
            .doOnError { tracker.trackFailedPurchase(purchaseInfo, it) }
            .andThen(Completable.fromAction {
                tracker.trackSuccessfulPurchase(purchaseInfo)
            })
    }

    private fun creditPurchasedItems(purchaseInfo: PurchaseInfo) =
        accountService.creditItems(purchaseInfo.items)

}
