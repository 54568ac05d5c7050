/*
 * Charges the coin price of the stored extra chance, first against the inventory service and then
 * against the wallet service.
 */
package com.drabenex.extrachance.core.domain.action

import com.drabenex.extrachance.core.domain.exception.NoExtraChancePriceException
import com.drabenex.extrachance.core.domain.exception.NotEnoughCoinsException
import com.drabenex.extrachance.core.domain.model.Coins
import com.drabenex.extrachance.core.domain.model.ExtraChanceCost
import com.drabenex.extrachance.core.repository.ExtraChanceRepository
import com.drabenex.extrachance.core.service.ExtraChanceInventoryService
import com.drabenex.extrachance.core.service.WalletService

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class ConsumeExtraChance(private val extraChanceRepository: ExtraChanceRepository,
                         private val walletService: WalletService,
                         private val inventoryService: ExtraChanceInventoryService) {

    /**
     * Empty when no extra chance is stored; otherwise its cost in coins.
     */
    fun getCost(): Maybe<ExtraChanceCost> = extraChanceRepository.get().map(CoinsCostMapper)

    /**
     * Read failures become NoExtraChancePriceException; when nothing is stored the Maybe is empty
     * and the Completable finishes without charging anything. A price amount of 30 leads to
     * consumeCoins(30).
     */
    operator fun invoke(): Completable =
        getCost()
            .onErrorResumeWith(Maybe.error(NoExtraChancePriceException()))
            .flatMapCompletable { price -> consumeCoins(price.amount.toLong()) }

    // Any failure while consuming is reported as not having enough coins
    fun consumeCoins(quantity: Long): Completable {
        // The wallet is charged only after the inventory step completes, and both receive the same
        // quantity.
        return inventoryService.consumeCoins(quantity)
            .andThen(walletService.consumeCoins(Coins(quantity)))
            .onErrorResumeWith(Completable.error(NotEnoughCoinsException()))
    }
}
