/*
 * Charges a credit amount against the inventory service and then the wallet service, exposed as
 * one Completable.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.exception.NotEnoughCreditsException
import com.drabenex.extrachance.core.domain.model.Credits
import com.drabenex.extrachance.core.service.ExtraChanceInventoryService
import com.drabenex.extrachance.core.service.WalletService

import io.reactivex.rxjava3.core.Completable

class ConsumeCredits(private val walletService: WalletService,
                     private val inventoryService: ExtraChanceInventoryService) {

    // Any failure while consuming is reported as not having enough credits
    operator fun invoke(credits: Credits): Completable {
        // andThen subscribes the wallet step only after the inventory step completes, and a fresh
        // Credits with the same balance is passed on, so a balance of 5 charges 5 in both places.
        return inventoryService.consumeCredits(credits.balance)
            .andThen(walletService.consumeCredits(Credits(credits.balance)))
            .onErrorResumeWith(Completable.error(NotEnoughCreditsException()))
    }

}
